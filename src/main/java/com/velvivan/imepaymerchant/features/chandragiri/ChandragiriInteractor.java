/*
 * Defines the two-way link between the presenter and the network gateway. The outer methods are
 * result callbacks that the gateway calls, each with either a response or null plus a message
 * giving the failure reason. The nested ChandragiriGateway lists the requests the presenter can
 * start. The gateway also relies on checkUIState and scheduleUITaskToBePerformedLater from
 * BaseFragmentInteractor to choose between delivering a result at once or scheduling it.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.chandragiri.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.TicketsResponse;

import okhttp3.ResponseBody;

public interface ChandragiriInteractor extends BaseFragmentInteractor {

    void onTicketRetrieveComplete(TicketsResponse ticketsResponse, String message);
    void onGettingReviewInfo(CashBackInfoResponse cashBackInfoResponse, String message);
    /**
     * Takes the raw body because the recording reply is parsed by hand. It is also called on
     * failure, with null.
     */
    void onTIcketDetailRecordingSuccess(ResponseBody responseBody, String message);
    void onTransactionComplete(TransactionResponse response, String message);
    void onChandragiriPaymentConfirmationComplete(TransactionConfirmationResponse response, String message);

    /**
     * Through PrivilegedGatewayInterface it also offers the getAuth and getUserMsisdn calls the
     * presenter uses.
     */
    interface ChandragiriGateway extends PrivilegedGatewayInterface {
        void postForChandragiriTickets(String auth, String msisdn);
        void getReviewScreenData(String auth, JsonObject jsonObject);
        void performTicketDetailsRecording(BookTicketsRequestEntity bookTicketsRequestEntity);
        void performChandagiriPaymentTransaction(String auth, JsonObject jsonObject);
        void postDataForChadragiriPaymentConfirmation(String transactionId, String msisdn, String authorisation);
    }
}
