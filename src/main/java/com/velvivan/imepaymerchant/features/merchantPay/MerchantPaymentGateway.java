/*
 * Sends merchant-payment requests to the server and passes each outcome back to the interactor.
 * Each of the four posting methods builds or receives a JSON body, enqueues it through the API
 * client and wraps a listener for three cases: success, server error and connection failure. Every
 * case first asks interactor.checkUIState(). If that is true, it calls the interactor at once;
 * otherwise it hands the same call to scheduleUITaskToBePerformedLater. Every connection failure
 * also passes the request body and the message to logDebugReport, which is inherited from
 * PrivilegedGateway.
 */
package com.velvivan.imepaymerchant.features.merchantPay;

import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.ApiInterface;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.MerchantCashoutWithCashbackResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

/**
 * Each instance reports to the one interactor it was built with, because the field is final and
 * set only in the constructor.
 */
public class MerchantPaymentGateway extends PrivilegedGateway implements MerchantPaymentFragmentInteractor.MerchantGateway {
    // Member Fields
    private final MerchantPaymentFragmentInteractor interactor;
    /**
     * Used for the transaction and cashback-payment calls; the confirmation and cashback-info
     * methods call APIClient.getInstance() again instead of reading this field.
     */
    private final ApiInterface apiClient;

    // Constructor
    public MerchantPaymentGateway( MerchantPaymentFragmentInteractor interactor) {
        this.interactor = interactor;
        this.apiClient = APIClient.getInstance();
    }


    /**
     * Success passes the response with an empty message, and server errors pass null data with the
     * message. A connection failure reports no failure at all; it switches to the offline
     * transaction path with the same transactionRequest.
     */
    @Override
    public void postDataForMerchantPaymentTransactionWithoutCashback( String userMsisdn, String transactionRequest , String authToken) {
        // Creating Request JSON Object
        JsonObject jsonBody = new JsonObject();

        // Key casing differs between endpoints: this body uses MSISDN and MessageBody, while the
        // cashback payment sends Msisdn. The whole transaction request travels as one string under
        // MessageBody.
        jsonBody.addProperty("MSISDN",userMsisdn);
        jsonBody.addProperty("MessageBody",transactionRequest);

        // Creating API Call and Posting
        apiClient.sendTransactionReq(authToken, jsonBody).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse data) {
                // When the interactor reports it cannot take the result now, the identical call is
                // queued instead of being made, so each outcome is delivered in one of the two
                // ways and never both.
                if(interactor.checkUIState()){
                    interactor.onMerchantPaymentTransactionCompleteWithoutCashback(data,"");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(()->interactor.onMerchantPaymentTransactionCompleteWithoutCashback(data,""));
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onMerchantPaymentTransactionCompleteWithoutCashback(null,message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(()->interactor.onMerchantPaymentTransactionCompleteWithoutCashback(null,message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                // Writes the raw request string to logcat under the tag MessageBody before the
                // request falls back to the offline path.
                Log.d("MessageBody", "onConnectionFailed: "+transactionRequest);

                if(interactor.checkUIState()){
                    // Hands the unchanged request string to the offline path; no error message
                    // reaches the interactor in this case.
                    interactor.performMerchantPaymentOfflineTransaction(transactionRequest);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(()->interactor.performMerchantPaymentOfflineTransaction(transactionRequest));
                }
                // Uses DEBUGGER_TRANSACTION_FORMAT, while the other three methods log with
                // DEBUGGER_JSON_FORMAT.
                logDebugReport(ImePayDebugger.ActiveModuleList.PAY_TO_MERCHANT_MODULE , ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT , jsonBody , message);
            }
        }));

    }

    /**
     * Server errors reach the interactor as null data with the server's message, and connection
     * failures as null data with an empty message.
     */
    @Override
    public void postDataForMerchantPaymentTransactionWithCashback( String merchantCode, String amount, String remarks, String cashbackAmount, String walletPin, String userMsisdn, String authToken) {
        // Creating Request JSON Object
        JsonObject jsonBody = new JsonObject();

        // Amounts are sent as the strings given, with no parsing or range check here. remarks is
        // sent under Reference and the wallet PIN under Pin.
        jsonBody.addProperty("Msisdn",userMsisdn);
        jsonBody.addProperty("MerchantCode",merchantCode);
        jsonBody.addProperty("PaymentAmount", amount);
        jsonBody.addProperty("CashbackAmount", cashbackAmount);
        jsonBody.addProperty("Reference", remarks);
        jsonBody.addProperty("Pin", walletPin);


        apiClient.merchantCashoutWithCashback(authToken,jsonBody).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<MerchantCashoutWithCashbackResponse>() {
            @Override
            public void onSuccess(MerchantCashoutWithCashbackResponse data) {
                if(interactor.checkUIState()){
                    interactor.onMerchantPaymentTransactionWithCashbackComplete(data,"");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(()->interactor.onMerchantPaymentTransactionWithCashbackComplete(data,""));
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onMerchantPaymentTransactionWithCashbackComplete(null,message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(()->interactor.onMerchantPaymentTransactionWithCashbackComplete(null,message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if(interactor.checkUIState()){
                    // Because a success also carries an empty message, the interactor can tell
                    // this case from success only by the null data. Unlike the payment without
                    // cashback, no offline fallback is tried.
                    interactor.onMerchantPaymentTransactionWithCashbackComplete(null,"");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(()->interactor.onMerchantPaymentTransactionWithCashbackComplete(null,""));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.PAY_TO_MERCHANT_MODULE , ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT , jsonBody , message);
            }
        }));
    }


    @Override
    public void postDataForMerchantPaymentConfirmation(String transactionId, String userMsisdn, String authToken) {
        // Creating Request JSON Object
        JsonObject jsonBody = new JsonObject();

        jsonBody.addProperty("MSISDN",userMsisdn);
        jsonBody.addProperty("TransactionId",transactionId);

        // Creating API Call and Posting
        APIClient.getInstance().confirmTransactionReq( authToken,jsonBody).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse data) {
                if(interactor.checkUIState()){
                    interactor.onMerchantPaymentConfirmationComplete(data,"");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(()->interactor.onMerchantPaymentConfirmationComplete(data,""));
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onMerchantPaymentConfirmationComplete(null,message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(()->interactor.onMerchantPaymentConfirmationComplete(null,message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if(interactor.checkUIState()){
                    interactor.onMerchantPaymentConfirmationComplete(null,message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(()->interactor.onMerchantPaymentConfirmationComplete(null,message));
                }
                // Logged only after the interactor call has been made or queued; the body holds
                // just the MSISDN and the transaction id.
                logDebugReport(ImePayDebugger.ActiveModuleList.PAY_TO_MERCHANT_MODULE , ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT , jsonBody , message);
            }
        }));
    }

    @Override
    public void postDataForCashback(String authToken, JsonObject jsonObject) {
        APIClient.getInstance().getCashBackInfo(authToken,jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse data) {
                if(interactor.checkUIState()){
                    interactor.onGettingCashbackInfo(data,"");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(()->interactor.onGettingCashbackInfo(data,""));
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onGettingCashbackInfo(null,message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(()->interactor.onGettingCashbackInfo(null,message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if(interactor.checkUIState()){
                    // On a connection failure no cashback error is reported; the interactor's
                    // perfromTransaction is called instead.
                    interactor.perfromTransaction();
                }else{
                    interactor.scheduleUITaskToBePerformedLater(()->interactor.perfromTransaction());

                }

                // Logs the caller's jsonObject exactly as it was passed in, because this method
                // builds no body of its own.
                logDebugReport(ImePayDebugger.ActiveModuleList.PAY_TO_MERCHANT_MODULE , ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT , jsonObject , message);
            }
        }));
    }
}
