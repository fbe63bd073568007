/*
 * Declares the contract between the Prabhu Net presenter side and its network layer. The nested
 * gateway posts bill, insert, cashback, confirmation and transaction requests, and the outer
 * methods deliver each result together with a message.
 */
package com.velvivan.imepaymerchant.features.internet.PrabhuNet;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model.PrabhuInternetResponse;

public interface PrabhuInternetInteractor extends BaseFragmentInteractor {
    /**
     * Each post method has a matching result callback below; the cashback, confirmation and
     * transaction calls carry the PIN.
     */
    interface PrabhuFragmentGateway extends PrivilegedGatewayInterface{
        void postDataForPrabhuPaymentConfirmation(String id, String pin, String otp);
        void postDataForPrabhuPaymentTransaction(String pin);
        void postDataToGetBills(JsonObject jsonObject);
        void postDataToInsertPaymentDetails(JsonObject jsonObject);
        void postDataForCashback(String pin, JsonObject jsonObject);
    }

    /**
     * Each callback pairs a result model with a message text, one callback per request type.
     */
    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String message);
    void onPrabhuPaymentConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String message);
    void onPrabhuPaymentTransactionComplete(TransactionResponse transactionResponse, String message);
    void onGettingBillDetails(PrabhuInternetResponse prabhuInternetResponse, String message);
    void onInsertDetailsComplete(TransactionRecordingModel transactionRecordingModel, String message);

}
