/*
 * Declares the link between presenter and gateway for broker payments. The nested interface lists
 * the requests a gateway must send, and the outer methods are the callbacks through which it hands
 * back each reply. Each callback receives either a response with an empty message, or a null
 * response with the error text.
 */
package com.velvivan.imepaymerchant.features.brokerPayment.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.brokerPayment.model.BrokerPaymentListResponse;

public interface BrokerPaymentInteractor extends BaseFragmentInteractor {

    interface BrokerPaymentGatewayInterface extends PrivilegedGatewayInterface{
        void postDataForCashbackInfo(JsonObject requestData);
        /**
         * Takes auth explicitly, while the other requests are built from JSON alone.
         */
        void postDataForConfirmation(String transactionId, String msisdn, String auth);
        void postDataForTransaction(JsonObject requestData);
        void postForBrokerList(JsonObject jsonObject);
        void brokerPaymentRequest(JsonObject jsonObject);
    }

    void onGettingCashbackInfo(CashBackInfoResponse response, String message);
    void onConfirmationComplete(TransactionConfirmationResponse response, String message);
    void onTransactionComplete(TransactionResponse response, String message);
    void onGettingBrokerList(BrokerPaymentListResponse response,String message);
    void onBrokerPaymentRequestSuccess(TransactionResponse response, String message);
}
