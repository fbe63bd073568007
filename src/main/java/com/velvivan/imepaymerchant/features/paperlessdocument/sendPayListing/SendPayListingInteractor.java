/*
 * Defines how the listing gateway reports back to its owner, and the one gateway operation that
 * owner can invoke.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.sendPayListing;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.features.paperlessdocument.modal.sendPayListingResponse.SendPayListingResponse;

public interface SendPayListingInteractor extends BaseFragmentInteractor {

    /**
     * The gateway calls this with the parsed listing and an empty message on success, or with null
     * and an error message on failure.
     */
    void onLoadSendPayDocumentListComplete(SendPayListingResponse response, String message);

    interface SendPayListingGatewayInterface extends PrivilegedGatewayInterface {
        /**
         * Receives a request body that already holds the filter fields; the gateway adds the
         * user's number before sending.
         */
        void loadSendPayMoneyDocumentList(JsonObject requestObject);
    }
}
