/*
 * Declares the callbacks the presenter uses to pass ticket, review, recording and payment results
 * to the screen. It also nests the presenter interface the screen calls to start each of those
 * requests.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.chandragiri.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.TicketsResponse;

public interface ChandragiriContract extends BaseFragmentContract {

    /**
     * The presenter calls this only when the tickets ResponseCode equals "100", and always passes
     * an empty message.
     */
    void onRetrieveTicketsSuccess(TicketsResponse ticketsResponse, String message);

    /**
     * The presenter takes chargePayer from the same response it passes here.
     */
    void onGettingReviewInfo(CashBackInfoResponse cashBackInfoResponse, int chargePayer);

    /**
     * isError is false when recording returned ResponseCode "100", and true otherwise.
     */
    void onRecordingTicketsDetailSuccess(String message, boolean isError);

    void onChandagiriPaymentComplete(TransactionResponse response);

    interface ChandragiriPresenterInterface extends BasePresenterInterface {
        void getChandragiriTickets();
        /**
         * The pin and amount go straight into the review request body, next to the user's MSISDN.
         */
        void getReviewScreenData(String pin, String amount);
        void performTicketDetailsRecording(BookTicketsRequestEntity bookTicketsRequestEntity);
        /**
         * The payment message is built from the customer details and reference id stored by an
         * earlier performTicketDetailsRecording, so that recording must succeed first.
         */
        void performChandagiriPaymentTransaction(String amount, String Pin);
    }
}
