/*
 * Declares the data-access gateway for this payment flow and the callbacks through which results
 * come back. The bill lookup returns an RxJava Observable of the raw Retrofit response. The other
 * gateway methods return nothing, so their results can only arrive through callbacks such as the
 * outer interface's methods, most of which carry the PIN forward for the next step.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model.KhanePaniLocationModel;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model.KhanepaniRecordingModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface KhanepaniUserInputFragmentInteractor extends BaseFragmentInteractor {
    interface KhanepaniUserInputGateway extends PrivilegedGatewayInterface {
        /**
         * The subscriber gets the HTTP response with its unparsed body; user name and session ID
         * are supplied on each call.
         */
        Observable<Response<ResponseBody>> getKhanepaniPreviousRecordFromNetwork(String code, String neaLocation, String userName, String sessionID);

        void getKhanepaniLocationDataFromStorage();

        void postDataForKhanepaniPaymentTransaction(String pin, String khanepaaniOutputData, String moduleType);

        void postDataForKhanepaniPaymentRecording(KhanepaniRecordingModel recordingModel, String pin);

        void postDataForKhanepaniPaymentConfirmation(String randomData, String verifyString, String pin);

        void postDataForMobileRechargeCashback(String pin, JsonObject jsonObject);
    }

    /**
     * Receives the stored locations together with a message.
     */
    void onGettingKhanepaniLocationDataFromStorage(KhanePaniLocationModel khanePaniLocationModel, String message);

    void onKhanepaniPaymentRecordingComplete(TransactionRecordingModel response, String pin);

    void onKhanepaniPaymentConfirmationComplete(TransactionConfirmationResponse response, String pin);

    void onKhanepaniPaymentTransactionComplete(TransactionResponse response, String pin);

    /**
     * Takes only the PIN, with no recording or payment data.
     */
    void performKhanepaniPaymentOfflineTransaction(String pin);

    void onGettingCashbackInfo(CashBackInfoResponse response, String pin);
}
