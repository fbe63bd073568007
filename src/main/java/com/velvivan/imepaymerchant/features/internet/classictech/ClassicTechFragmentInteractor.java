/*
 * Declares the contract between the classic tech presenter and its network gateway: the four
 * callbacks take the result of each request, with a null response and an error message when it
 * failed, and the nested gateway interface lists the calls that start those requests. Only the
 * bill lookup hands back an RxJava Observable of the raw HTTP response; the other gateway methods
 * return nothing, so their results can come back only through the callbacks.
 */
package com.velvivan.imepaymerchant.features.internet.classictech;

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

/**
 * Interactor for the classic tech fragment
 */
public interface ClassicTechFragmentInteractor extends BaseFragmentInteractor {

    /**
     * The presenter reads a null response as a failure and shows the error text; otherwise it
     * branches on the response code.
     */
    void onClassicTechPaymentTransactionComplete(TransactionResponse response, String error);

    void onClassicTechPaymentConfirmationComplete(TransactionConfirmationResponse response, String error);

    void onClassicTechPaymentRecordingComplete(TransactionRecordingModel response, String error);

    void onGettingCashbackInfo(CashBackInfoResponse response, String error);

    interface ClassicTechGatewayInterface extends PrivilegedGatewayInterface {

        Observable<Response<ResponseBody>> getClassicTechBillsDetails(String username, String msisdn, String auth);

        void postDataForClassicTechPaymentTransaction(String userMsisdn, String data, String auth);

        void postDataForClassicTechPaymentConfirmation(String transactionId, String userMsisdn, String auth);

        void postDataForClassicTechPaymentRecording(String username, String amount, String requestJson, String customerName, String month, String packageName, String token, String msisdn, String auth);

        void postDataForClassicTechCashback(String auth, JsonObject data);
    }

}
