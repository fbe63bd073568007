/*
 * Declares the interactor side of the ViaNet input flow, with the gateway it drives nested inside.
 * The gateway methods start network work, and the four on... methods receive their results. As
 * ViaNetUserInputFragmentGateway calls them, each callback gets either a response with an empty
 * message or null with an error message.
 */
package com.velvivan.imepaymerchant.features.internet.vianet;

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

public interface ViaNetUserInputFragmentInteractor extends BaseFragmentInteractor {

    interface ViaNetUserInputGateway extends PrivilegedGatewayInterface {
        /**
         * The only gateway call that returns a value; the four post methods report back only
         * through the callbacks below.
         */
        Observable<Response<ResponseBody>> getViaNetPreviousRecordFromNetwork(String customerId, String msisdn, String token);
        void postDataForViaNetPaymentTransaction(String msisdn, String messageBody, String token);
        void postDataForViaNetPaymentRecording(String msisdn, String createdBy, String json, String amount, String paymentId, String customerId, String token);
        void postDataForViaNetPaymentConfirmation(String transactionId, String msisdn, String token);
        void postDataForMobileRechargeCashback(String token, JsonObject cashBackInfo);
    }


    /**
     * The gateway may call this at once or from a task queued with
     * scheduleUITaskToBePerformedLater, so an implementation cannot rely on either timing.
     */
    void onGettingCashbackInfo(CashBackInfoResponse cashbackInfoResponse, String errorMsg);
    void onVianetPaymentTransactionComplete(TransactionResponse transactionResponse, String errorMsg);
    void onVianetPaymentRecordingComplete(TransactionRecordingModel transactionRecordingModel,
                                             String errorMsg);
    void onVianetPaymentConfirmationComplete(TransactionConfirmationResponse recharge, String errorMsg);
}
