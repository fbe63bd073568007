/*
 * Declares the model-side callbacks for the Sky TV flow and, nested inside, the gateway that makes
 * the network calls. Bill data comes back as an Observable of the raw response, while recording,
 * transaction, confirmation and cashback calls return nothing and are expected to report through
 * the matching callbacks on this interface. Each callback pairs a parsed response with a message
 * or error string.
 */
package com.velvivan.imepaymerchant.features.tvcable.skytv;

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

public interface SkyTvUserInputFragmentInteractor extends BaseFragmentInteractor {

    interface SkyTvUserInputFragmentGateWay extends PrivilegedGatewayInterface {
        /**
         * Returns the raw HTTP response body unparsed, so the caller decides how to read it.
         */
        Observable<Response<ResponseBody>> getSkyTvBillData(String baseUrl, String queryString, String pin, String amount);
        void postDataForSkyTvPaymentRecording(String smartCardId, String paymentCode, double amount, String json, String customerId, String plan, String customerName, String request, String pin, String mobileNumber, String extra);
        void postDataForSkyTvPaymentTransaction(String url, String paymentActionUrl, String body);
        void postDataForSkyTvPaymentTransactionConfirmation(String url, String transactionConfirmationUrl, String body);
        /**
         * Sends the cashback request as a Gson JsonObject together with the PIN.
         */
        void postDataForSkyTvCashBackInfo(String pin, JsonObject object);
    }
    void onSkyTvPaymentRecordingComplete(TransactionRecordingModel response, String responseMessage);
    void onSkyTvPaymentTransactionComplete(TransactionResponse response, String error);
    void onSkyTvPaymentTransactionConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String error);
    void onGettingSkyTvCashBackInfo(CashBackInfoResponse response, String message);
}
