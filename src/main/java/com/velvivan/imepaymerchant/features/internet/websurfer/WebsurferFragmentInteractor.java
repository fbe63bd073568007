/*
 * Declares the result callbacks a Websurfer payment presenter receives, one per step: payment
 * transaction, confirmation, recording and cashback lookup. Each callback carries a response
 * object and an error message. The nested gateway interface lists the matching network operations.
 * Its post methods return nothing, while the previous-record lookup returns an Observable of the
 * raw Retrofit response for the caller to subscribe to and read.
 */
package com.velvivan.imepaymerchant.features.internet.websurfer;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface WebsurferFragmentInteractor extends BaseFragmentInteractor {
    void onWebsurferPaymentTransactionComplete(TransactionResponse transactionResponse, String errorMessage);
    void onWebsurferPaymentConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMessage);
    void onWebsurferPaymentRecordingComplete(TransactionRecordingModel response, String error);
    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage);


    /**
     * Besides these methods, the presenter calls getUserMsisdn, getAuth and logDebugReport on this
     * gateway, which come in through PrivilegedGatewayInterface.
     */
    interface WebsurferGatewayInterface extends PrivilegedGatewayInterface {
        void postDataForWebsurferPaymentTransaction(String msisdn, String command, String auth);
        void postDataForWebsurferPaymentConfirmation(String transactionId, String msisdn, String auth);
        /**
         * Eleven positional strings; callers must keep this order, since swapping two strings
         * still compiles.
         */
        void postDataForWebsurferPaymentRecording(String msisdn, String customerUsername, String customerMSISDN, String billResponse, String amount, String paymentCode, String customerId, String auth, String plan, String customerName, String requestType);
        void postDataForWebsurferCashback(String auth, JsonObject jsonObject);
        Observable<Response<ResponseBody>> getWebsurferPreviousRecord(String customerId, String customerUsername, String msisdn, String auth);
    }
}
