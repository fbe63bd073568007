/*
 * Links the gateway to the presenter. The nested interface lists the four network requests the
 * presenter may start, and the four outer methods are the callbacks through which the gateway
 * returns each result. Each callback receives a response or null, plus a message that is empty on
 * success and holds the error text on failure.
 */
package com.velvivan.imepaymerchant.features.internet.fiberCommunication.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public interface FiberWorldCommunicationInteractor extends BaseFragmentInteractor {

    interface FiberWorldCommunicationGatewayInterface extends PrivilegedGatewayInterface {
        void postDataForCashbackInfo(JsonObject jsonObject);
        /**
         * The presenter fills receiverMsisdn with the logged-in user's MSISDN and token with the
         * gateway's own auth token.
         */
        void postDataForConfirmation(String transactionId, String receiverMsisdn, String token);
        void postDataForTransaction(JsonObject jsonObject);
        void postInsertFiberWorldCommunicationDetails(JsonObject jsonObject);
    }

    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String message);
    void onTransactionComplete(TransactionResponse transactionResponse, String message);
    void onConfirmationComplete(TransactionConfirmationResponse confirmationResponse, String message);
    void onInsertFiberWorldCommunicationSuccess(TransactionRecordingModel transactionRecordingModel, String message);

}
