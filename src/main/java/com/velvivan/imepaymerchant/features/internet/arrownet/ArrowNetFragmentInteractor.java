/*
 * Declares the callbacks that receive ArrowNet responses, plus a nested gateway whose methods
 * start each server call. The four posting methods return nothing. The transaction, cashback,
 * recording and confirmation callbacks each take the matching response model along with a value
 * such as the customer id, amount or message. The previous-record lookup is different: it returns
 * an Observable of the raw HTTP response.
 */
package com.velvivan.imepaymerchant.features.internet.arrownet;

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

public interface ArrowNetFragmentInteractor extends BaseFragmentInteractor {

    /**
     * Extends PrivilegedGatewayInterface, and callers pass the PIN directly for the payment and
     * cashback posts.
     */
    interface ArrowNetUserInputGateway extends PrivilegedGatewayInterface {
        void postDataForArrowNetPaymentTransaction(String arrowNetCustomerId, String pin, String payingAmount);

        void postDataForArrowNetPaymentRecording(String mobileNumberOfMerchant, String authToken, String username, String customerName, String customerPhoneNo, String billResponse, String amount, String clientPlan, String packageId, boolean hasDue, boolean acceptAdvancePayment);

        void postDataForArrowNetPaymentConfirmation(final String arrownetUserId, final String amount, final String merchantId);

        void postDataForArrownetCashback(String pin, JsonObject map);

        /**
         * Unlike the posting methods, the caller subscribes to this result and reads the response
         * body itself.
         */
        Observable<Response<ResponseBody>> getArrowNetPreviousRecordDirect(String arrownetUserId, String bankTransactionId, String screenShotUrl);
    }

    void onArrowNetPaymentTransactionComplete(TransactionResponse responseModel, String arrowNetCustomerId);

    void onGettingCashbackInfo(CashBackInfoResponse responseModel, String payingAmount);

    void onArrowNetPaymentRecordingComplete(TransactionRecordingModel recordingModel, String message);

    void onArrowNetPaymentConfirmationComplete(TransactionConfirmationResponse confirmationResponse, String customerId);
}
