/*
 * Defines the view side of the send/pay document listing screen and the presenter call that drives
 * it.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.sendPayListing;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.features.paperlessdocument.modal.sendPayListingResponse.SendPayListingResponse;

public interface SendPayListingContract extends BaseFragmentContract {

    /**
     * Receives the parsed listing on success, or null with a user-facing message when the request
     * fails.
     */
    void onLoadSendPayDocumentListComplete(SendPayListingResponse response, String message);

    interface SendPayListingPresenterInterface extends BasePresenterInterface {
        /**
         * All filters arrive as strings, and the presenter puts them into the request unchanged.
         */
        void loadSendPayMoneyDocumentList(String fromDate, String toDate, String ttransactionType, String offset);
    }
}
