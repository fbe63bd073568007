/*
 * Declares the model layer of the Mero TV flow: a gateway that issues the network requests, and
 * four callbacks that receive their results. Bill lookup returns an Observable of the raw HTTP
 * response. The payment, recording, confirmation and cashback requests return nothing. Each
 * callback pairs a parsed model with an error message.
 */
package com.velvivan.imepaymerchant.features.tvcable.merotv;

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

public interface MeroTvUserInputFragmentInteractor extends BaseFragmentInteractor {

    interface MeroTvUserInputFragmentGateWay extends PrivilegedGatewayInterface {
        /**
         * The result is the raw ResponseBody wrapped in a Response, so parsing is left to the
         * subscriber. The auth value is passed on every call.
         */
        Observable<Response<ResponseBody>> getMeroTvBillData(String smartCardNumber, String msisdn, String auth);

        /**
         * The post methods return nothing. Results come back through the callbacks on the
         * enclosing interface.
         */
        void postDataForMeroTvPaymentTransaction(String msisdn, String messageBody, String auth);

        /**
         * Recording sends both the merchant and the customer msisdn, along with the checkout ID,
         * checkout token and payment ID.
         */
        void postDataForMeroTvPaymentRecording(String createdBy,
                                               String jsonData, String customerId,
                                               String checkoutId, String checkoutToken,
                                               String paymentId, String amount, String merchantMsisdn, String auth,
                                               String customerMsisdn);

        /**
         * Confirmation identifies the payment only by its transaction ID, plus the msisdn and
         * auth.
         */
        void postDataForMeroTvPaymentTransactionConfirmation(String transactionId, String msisdn, String auth);

        /**
         * The cashback request body is a prebuilt JsonObject. Its result arrives in
         * onGettingCashbackInfo together with an error message.
         */
        void postDataForMobileRechargeCashback(String auth, JsonObject jsonObject);
    }

    /**
     * The callbacks mirror the post methods one to one: payment, recording, confirmation and
     * cashback.
     */
    void onMeroTvPaymentTranasactionComplete(TransactionResponse transactionResponse, String errorMessage);

    void onMeroTvPaymentRecordingComplete(TransactionRecordingModel transactionRecordingResponse, String errorMessage);

    void onMeroTvPaymentTransactionConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMessage);

    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfo, String errorMessage);
}
