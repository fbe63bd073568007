/*
 * Declares the contract between this feature's interactor and its gateway. The nested gateway
 * interface lists the outgoing requests. Most of them take an auth string, plus either a Gson
 * JsonObject body or plain identifiers such as a transaction id and msisdn. The outer interface
 * lists the callbacks. Each callback receives one typed response, or for one of them a raw OkHttp
 * ResponseBody, together with an error message string. Every gateway method returns void, so
 * results can only come back through a separate callback.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.interactors;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.TicketsResponse;

import okhttp3.ResponseBody;

public interface ManakamanaInteractor extends BaseFragmentInteractor {
    interface ManakamanaGateway extends PrivilegedGatewayInterface {
        void getReviewScreenData(String auth, JsonObject reqObject);

        void performManakamanaPaymentTransaction(String auth, JsonObject manakamanaPaymentRequestModelAsJsonObject);


        void postDataForManakamanaPaymentConfirmation(String transactionId, String msisdn, String auth);


        void postForManakamanaTickets(String auth, String msisdn);

        /**
         * Unlike the other gateway calls, this takes no auth string; the whole booking entity,
         * including its ticket list, is passed as the single argument.
         */
        void performTicketDetailsRecording(BookTicketsRequestEntity bookTicketsRequestEntity);
    }



    void onGettingReviewInfo(CashBackInfoResponse indraCashBackInfoResponse, String errorMessage);

    void onManakamanaPaymentConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMessage);

    void onTransactionComplete(TransactionResponse transactionResponse, String errorMessage);

    void onTIcketDetailRecordingSuccess(ResponseBody responseBody, String errorMessage);

    void onTicketRetrieveComplete(TicketsResponse ticketsResponse, String errorMessage);
}
