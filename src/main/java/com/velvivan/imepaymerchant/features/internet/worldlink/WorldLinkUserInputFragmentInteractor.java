/*
 * Connects the WorldLink user-input logic with its gateway. The nested gateway interface lists the
 * requests, and the four outer methods are the callbacks through which the gateway hands each
 * result back. A result is either a model with an empty message on success, or a null model with
 * an error text on failure. The UI-state check and deferred-task scheduling that the gateway
 * relies on come from BaseFragmentInteractor, since they are not declared here.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink;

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

public interface WorldLinkUserInputFragmentInteractor extends BaseFragmentInteractor {

    interface WorldLinkUserInputGateway extends PrivilegedGatewayInterface {


        /**
         * The two record lookups return Observables for the caller to subscribe to. The post
         * methods return nothing and answer through the callbacks below.
         */
        Observable<Response<ResponseBody>> getWorldLinkPreviousRecordFromNetwork(String customerId, String msisdn, String auth);

        Observable<Response<ResponseBody>> getWorldLinkPreviousRecordDirect(String customerId, String msisdn, String auth);

        void postDataForWorldLinkPaymentTransaction(String msisdn, String messageBody, String auth);

        void postDataForWorldLinkPaymentConfirmation(String transactionId, String msisdn, String auth);

        void postDataForWorldLinkPaymentRecording(String msisdn, String createdBy, String json, String amount, String paymentId, String customerId, String authHeader, boolean hasDue, boolean acceptAdvancePayment);

        void postDataForMobileRechargeCashback(String authHeader, JsonObject ob);


    }

    void onWorldLinkPaymentTransactionComplete(TransactionResponse response, String message);

    void onWorldLinkPaymentRecordingComplete(TransactionRecordingModel response, String message);

    void onWorldLinkPaymentConfirmationComplete(TransactionConfirmationResponse response, String message);

    void onGettingCashbackInfo(CashBackInfoResponse response, String message);
}
