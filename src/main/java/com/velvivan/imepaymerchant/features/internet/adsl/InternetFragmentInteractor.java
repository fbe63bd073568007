/*
 * Defines the two sides of the ADSL flow. The outer interface holds the callbacks that the gateway
 * uses to return results to the presenter. InternetGateway lists the requests the presenter can
 * make. Each request method answers through one matching callback.
 */
package com.velvivan.imepaymerchant.features.internet.adsl;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public interface InternetFragmentInteractor extends BaseFragmentInteractor {

    /**
     * On success the message is empty and the response non-null. On failure the response is null
     * and the message carries the error text.
     */
    void onInternetTransactionComplete(TransactionResponse transactionResponse, String message);

    void onInternetConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String message);

    /**
     * Called after a connection failure with the message body that could not be sent.
     */
    void performInternetPaymentOfflineTransaction(String messageBody);

    void onGettingCashbackInfo(CashBackInfoResponse data, String message);

    /**
     * The first list holds unlimited plans and the second volume-based plans. Either may be null
     * when parsing failed.
     */
    void onGettingDenoAmountList(DenoAmountListResponse denoAmountListResponse,
                                 DenoAmountListResponse denoAmountListResponseVolume, String mError);

    /**
     * Carries the presenter's requests to network or storage. The transaction and confirmation
     * calls need the auth value obtained through the privileged gateway.
     */
    interface InternetGateway extends PrivilegedGatewayInterface{
        void postDataForADSLTransaction(String msisdn, String messageBody, String auth);
        void postDataForADSLConfirmation(String transactionId, String separatedMsisdn, String auth);
        void getDenoListFromStorage(boolean isOnline);
        void postDataForMobileRechargeCashback(String auth, JsonObject jsonObject);
    }
}
