/*
 * Defines the contract between a Manakamana ticketing view and its presenter: the nested presenter
 * interface lists the four requests the view can make, and the outer interface, which extends the
 * base fragment contract, lists the callbacks through which results come back to the view.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.contracts;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.TicketsResponse;

public interface ManakamanaContract extends BaseFragmentContract {
    interface ManakamanaPresenterInterface extends BasePresenterInterface {
        void getManakamanaTickets();

        void getReviewScreenData(String pin, String amount);

        void performTicketDetailsRecording(BookTicketsRequestEntity request);

        /**
         * Takes the amount before the PIN, the reverse of getReviewScreenData's parameter order,
         * so callers must not swap them.
         */
        void performManakamanaPaymentTransaction(String totalAmount, String pin);
    }

    void onRetrieveTicketsSuccess(TicketsResponse ticketsResponse, String errorMessage);

    void onGettingReviewInfo(CashBackInfoResponse response);

    /**
     * The outcome is carried by the error flag, with the message describing it either way.
     */
    void onRecordingTicketsDetailSuccess(String message, boolean error);

    void onManakamanaPaymentComplete(TransactionResponse response);
}
