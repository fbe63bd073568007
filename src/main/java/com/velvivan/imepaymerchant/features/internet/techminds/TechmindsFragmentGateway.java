/*
 * Builds the JSON request bodies for the Techminds internet bill flow, sends them through the
 * shared API client and reports each result back to the interactor. The bill lookup returns an
 * Observable for the caller to handle, while the transaction, confirmation, cashback and recording
 * calls are enqueued and answer through listener callbacks. Each callback first checks the
 * interactor's UI state: when it is ready, the result is delivered at once, otherwise the same
 * delivery is scheduled for later. Success passes the response with an empty message, failures
 * pass null with the message, and connection failures also log the request JSON.
 */
package com.velvivan.imepaymerchant.features.internet.techminds;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class TechmindsFragmentGateway extends PrivilegedGateway implements TechMindsFragmentInteractor.TechmindsGatewayInterface {

    /**
     * Receives the results of the four enqueued calls; set once in the constructor.
     */
    private final TechMindsFragmentInteractor interactor;

    public TechmindsFragmentGateway(TechMindsFragmentInteractor techMindsFragmentInteractor) {
        interactor = techMindsFragmentInteractor;
    }

    @Override
    public Observable<Response<ResponseBody>> getTechmindsBillsDetails(String userName, String appMSISDN, String accessToken) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", appMSISDN);
        jsonObject.addProperty("Username", userName);
        return APIClient.getInstance().getTechmindsPaymentDetails(accessToken, jsonObject);
    }

    /**
     * Sends the payment request, with the Techminds user name as the message body; the result
     * reaches the interactor through onTechmindsPaymentTransactionComplete.
     */
    @Override
    public void postDataForTechmindsPaymentTransaction(String userMSISDN, String techmindsUserName, String accessToken) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", userMSISDN);
        jsonObject.addProperty("MessageBody", techmindsUserName);

        APIClient.getInstance().sendTransactionReq(accessToken, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse transactionResponse) {
                // The UI state is checked when the response arrives, not when the request was
                // sent, so if the UI is not ready by then the same call is queued through
                // scheduleUITaskToBePerformedLater instead of run now.
                if (interactor.checkUIState()) {
                    // On success the message is an empty string, not null.
                    interactor.onTechmindsPaymentTransactionComplete(transactionResponse, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTechmindsPaymentTransactionComplete(transactionResponse, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    // A server error and a connection failure look the same to the interactor: a
                    // null response plus the message.
                    interactor.onTechmindsPaymentTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTechmindsPaymentTransactionComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onTechmindsPaymentTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTechmindsPaymentTransactionComplete(null, message));
                }

                // Only connection failures are logged here, using the transaction format and the
                // request JSON built at the start of this method.
                logDebugReport(ImePayDebugger.ActiveModuleList.TECHMINDS_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject,
                        message);
            }
        }));
    }

    /**
     * Confirms an earlier transaction by its id; the result goes to
     * onTechmindsPaymentConfirmationComplete with the same deliver-now-or-schedule rule.
     */
    @Override
    public void postDataForTechmindsPaymentConfirmation(String transactionId, String userMsisdn, String accessToken) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", userMsisdn);
        jsonObject.addProperty("TransactionId", transactionId);

        APIClient.getInstance().confirmTransactionReq(accessToken, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse transactionConfirmationResponse) {
                if (interactor.checkUIState()) {
                    interactor.onTechmindsPaymentConfirmationComplete(transactionConfirmationResponse, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTechmindsPaymentConfirmationComplete(transactionConfirmationResponse, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onTechmindsPaymentConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTechmindsPaymentConfirmationComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onTechmindsPaymentConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTechmindsPaymentConfirmationComplete(null, message));
                }

                // Unlike the transaction call, this log uses the JSON format.
                logDebugReport(ImePayDebugger.ActiveModuleList.TECHMINDS_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject,
                        message);
            }
        }));
    }

    /**
     * Sends a body built by the caller as it is, instead of building one; the result goes to
     * onGettingCashbackInfo.
     */
    @Override
    public void postDataForTechmindsCashback(String accessToken, JsonObject jsonObject) {
        APIClient.getInstance().getCashBackInfo(accessToken, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse cashBackInfoResponse) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(cashBackInfoResponse, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(cashBackInfoResponse, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, message));
                }
                // jsonObject here is the caller's parameter, so the log shows exactly the body
                // that was sent.
                logDebugReport(ImePayDebugger.ActiveModuleList.TECHMINDS_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject,
                        message);
            }
        }));
    }

    /**
     * Records the payment details on the server; the result goes to
     * onTechmindsPaymentRecordingComplete.
     */
    @Override
    public void postDataForTechmindsPaymentRecording(String userName, String bill, String requestJson, String customerName, String duration, String msisdn, String accessToken) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Username", userName);
        jsonObject.addProperty("Msisdn", msisdn);
        // bill and duration are sent as the strings passed in, with no parsing or checking.
        jsonObject.addProperty("Amount", bill);
        // The same msisdn fills both Msisdn and Customer_Mobile_No.
        jsonObject.addProperty("Customer_Mobile_No", msisdn);
        // addProperty with a String makes requestJson a string value, so it is sent as an escaped
        // string inside this body, not as a nested object.
        jsonObject.addProperty("Request_Json", requestJson);
        jsonObject.addProperty("Customer_Name", customerName);
        jsonObject.addProperty("Duration", duration);

        APIClient.getInstance().insertTechmindsRequestData(accessToken, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
            @Override
            public void onSuccess(TransactionRecordingModel transactionRecordingModel) {
                if (interactor.checkUIState()) {
                    interactor.onTechmindsPaymentRecordingComplete(transactionRecordingModel, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTechmindsPaymentRecordingComplete(transactionRecordingModel, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onTechmindsPaymentRecordingComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTechmindsPaymentRecordingComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onTechmindsPaymentRecordingComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTechmindsPaymentRecordingComplete(null, message));
                }

                logDebugReport(ImePayDebugger.ActiveModuleList.TECHMINDS_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject,
                        message);
            }
        }));
    }
}
