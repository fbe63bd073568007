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

/**
 * Network side of the Mero TV flow. The gateway starts requests, and the methods below receive
 * their results.
 */
public interface MeroTvUserInputFragmentInteractor extends BaseFragmentInteractor {

    interface MeroTvUserInputFragmentGateWay extends PrivilegedGatewayInterface {
        /**
         * Returns the raw HTTP response, so status checks and body parsing are left to the
         * subscriber.
         */
        Observable<Response<ResponseBody>> getMeroTvBillData(String customerId, String accountId, String tokenID);

        /**
         * The post methods return nothing. Results come back through the callbacks on the
         * enclosing interface, and requestTag labels each request.
         */
        void postDataForMeroTvPaymentTransaction(String checkOutId, String checkOutToken, String requestTag);

        void postDataForMeroTvPaymentRecording(String jsonString,
                                               String customerId, String checkoutId,
                                               String checkOutToken, String paymentId,
                                               String amount, String pin, String customerMobileNumber, String customerName,
                                               String requestTag);

        void postDataForMeroTvPaymentTransactionConfirmation(String checkoutId, String checkOutToken, String requestTag);

        /**
         * The cashback request body is a prebuilt JsonObject. Its result arrives in
         * onGettingCashbackInfo together with a request tag.
         */
        void postDataForMobileRechargeCashback(String requestTag, JsonObject milestoneSet);
    }

    void onMeroTvPaymentTranasactionComplete(TransactionResponse transactionResponse, String checkOutIdCashback);

    void onMeroTvPaymentRecordingComplete(TransactionRecordingModel transactionRecordingResponse, String checkOutIdHistory);

    void onMeroTvPaymentTransactionConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String checkOutIdConfirmPayment);

    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfo, String requestTag);
}
