/*
 * Defines the contract between the Reliant internet presenter and its gateway. The outer interface
 * lists the five result callbacks the gateway delivers to, and the nested ReliantInternetGateway
 * lists the five requests the presenter can issue. Each callback takes a response plus a message.
 * The gateway passes a null response with a message on failure, and the response with an empty
 * message on success.
 */
package com.velvivan.imepaymerchant.features.internet.reliant;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.reliant.model.reliableInternetBillfetch.ReliantInternetBillFetchResponse;

public interface ReliantInternetFragmentInteractor extends BaseFragmentInteractor {

    void onReliantBillFetchSuccess(ReliantInternetBillFetchResponse response, String errorMessage);
    void onInsertPaymentRequestComplete(TransactionRecordingModel response,String errorMessage);
    void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage);

    void onTransactionComplete(TransactionResponse response, String errorMessage);
    void onConfirmationTransactionComplete(TransactionConfirmationResponse response, String errorMessage);

    /**
     * Each of the five requests is answered through the matching callback above: bill details,
     * cashback, payment insert, transaction and confirmation.
     */
    interface ReliantInternetGateway extends PrivilegedGatewayInterface {

        void getReliantBillDetails(JsonObject accountDetails);
        void getCashBackInfo(JsonObject params);
        void insertReliantPaymentRequest(JsonObject params);
        void postDataForTransaction(String encryptedMessageBody);
        void postDataForTransactionConfirmation(String transactionId);
    }
}
