/*
 * Declares the callbacks a gateway uses to hand results back and the gateway operations a
 * presenter can start; each callback receives either a model with an empty message or null with an
 * error message.
 */
package com.velvivan.imepaymerchant.features.internet.loop;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.loop.model.loopInternetBillfetch.LoopInternetBillFetchResponse;

public interface LoopInternetFragmentInteractor extends BaseFragmentInteractor {
    /**
     * Called for both bill-fetch success and failure despite its name; a null model means the
     * fetch failed.
     */
    void onLoopBillFetchSuccess(LoopInternetBillFetchResponse responseModel, String error);

    void onGettingCashbackInfo(CashBackInfoResponse responseModel, String responseMessage);

    void onInsertPaymentRequestComplete(TransactionRecordingModel responseBody, String error);

    void onTransactionComplete(TransactionResponse responseModel, String responseMessage);

    void onConfirmationTransactionComplete(TransactionConfirmationResponse responseModel, String responseMessage);

    interface LoopInternetGateway extends PrivilegedGatewayInterface{
        void getLoopBillDetails(JsonObject jsonObject);

        void getCashBackInfo(JsonObject jsonObject);

        void insertLoopPaymentRequest(JsonObject requestEntity);

        /**
         * Takes the whole space-separated transaction message, which the gateway sends as
         * MessageBody.
         */
        void postDataForTransaction(String hyper_text);

        /**
         * Takes the transaction id returned in the reply to postDataForTransaction.
         */
        void postDataForTransactionConfirmation(String t_id);
    }
}
