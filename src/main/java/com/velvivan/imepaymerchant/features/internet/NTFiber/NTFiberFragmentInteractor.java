/*
 * Defines the contract between the NT fiber presenter and its gateway. The nested InternetGateway
 * lists the requests the gateway performs; the outer methods are the callbacks it invokes with
 * either a response and an empty string, or null and an error text.
 */
package com.velvivan.imepaymerchant.features.internet.NTFiber;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public interface NTFiberFragmentInteractor extends BaseFragmentInteractor {

    interface InternetGateway extends PrivilegedGatewayInterface {

        void postDataForNTFiberTransaction(String mobileNo,String message,String authorization);

        /**
         * The gateway sends the first argument as TransactionId, whatever its name.
         */
        void postDataForNTFiberConfirmation(String message, String merchantMSISDN, String authorization);

        void getDenoListFromStorage();

        void postDataForMobileRechargeCashback(String authorization, JsonObject params);
    }

    void onInternetTransactionComplete(TransactionResponse transactionResponse, String errorResponse);


    void onGettingDenoAmountList(DenoAmountListResponse denoAmountListResponse, String error);

    /**
     * Receives the unencrypted payment message after a connection failure.
     */
    void performInternetPaymentOfflineTransaction(String transactionRequest);

    void onInternetConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String s);


    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String s);

}
