/*
 * Builds JSON request bodies for five calls: a bill lookup, a payment transaction, its
 * confirmation, a cashback query and the recording of a payment. Each call goes through the shared
 * APIClient. The lookup returns its Observable to the caller. The other four are enqueued and
 * report to one interactor callback each, passing the response and "" on success, or null and the
 * error text on failure. A result is delivered at once when interactor.checkUIState() is true;
 * otherwise it is queued with scheduleUITaskToBePerformedLater. Connection failures are also
 * passed to logDebugReport together with the request body.
 */
package com.velvivan.imepaymerchant.features.internet.websurfer;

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

public class WebsurferFragmentGateway extends PrivilegedGateway implements WebsurferFragmentInteractor.WebsurferGatewayInterface {

    /**
     * The interactor receives every asynchronous result; it is fixed at construction.
     */
    private final WebsurferFragmentInteractor interactor;


    public WebsurferFragmentGateway(WebsurferFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Observable<Response<ResponseBody>> getWebsurferPreviousRecord(String customerId, String customerUsername, String msisdn, String auth) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("CustomerId", customerId);
        jsonObject.addProperty("Username", customerUsername);

        return APIClient.getInstance().getWebsurferPaymentDetails(auth, jsonObject);
    }

    @Override
    public void postDataForWebsurferPaymentTransaction(String msisdn, String command, String auth) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", command);
        APIClient.getInstance().sendTransactionReq(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse object) {
                // The immediate path and the deferred path pass the same arguments, so the
                // interactor sees the same data either way.
                if (interactor.checkUIState()) {
                    interactor.onWebsurferPaymentTransactionComplete(object, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWebsurferPaymentTransactionComplete(object, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onWebsurferPaymentTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWebsurferPaymentTransactionComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onWebsurferPaymentTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWebsurferPaymentTransactionComplete(null, message));
                }
                // The log call runs after the result is dispatched or queued. Only this method
                // logs in transaction format; the other three use JSON format.
                logDebugReport(ImePayDebugger.ActiveModuleList.WEBSURFER_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, message);
            }

        }));
    }

    @Override
    public void postDataForWebsurferPaymentConfirmation(String transactionId, String msisdn, String auth) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);

        APIClient.getInstance().confirmTransactionReq(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse object) {
                if (interactor.checkUIState()) {
                    interactor.onWebsurferPaymentConfirmationComplete(object, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWebsurferPaymentConfirmationComplete(object, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onWebsurferPaymentConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWebsurferPaymentConfirmationComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onWebsurferPaymentConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWebsurferPaymentConfirmationComplete(null, message));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.WEBSURFER_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, message);
            }

        }));
    }

    @Override
    public void postDataForWebsurferCashback(String auth, JsonObject jsonObject) {
        APIClient.getInstance().getCashBackInfo(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse object) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(object, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(object, ""));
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
                logDebugReport(ImePayDebugger.ActiveModuleList.WEBSURFER_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, message);
            }

        }));
    }

    @Override
    public void postDataForWebsurferPaymentRecording(String msisdn, String customerUsername, String customerMSISDN, String billResponse, String amount, String paymentCode, String customerId, String auth, String plan, String customerName, String requestType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("CustomerMsisdn", customerMSISDN);
        jsonObject.addProperty("Username", customerUsername);
        jsonObject.addProperty("PaymentCode", paymentCode);
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Json", billResponse);
        jsonObject.addProperty("CustomerId", customerId);
        jsonObject.addProperty("Plan", plan);
        jsonObject.addProperty("CustomerName", customerName);
        jsonObject.addProperty("Request", requestType);


        // Results go to onWebsurferPaymentRecordingComplete, with the same immediate-or-deferred
        // delivery as the other calls.
        APIClient.getInstance().insertWebsurferRequestData(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
            @Override
            public void onSuccess(TransactionRecordingModel object) {
                if (interactor.checkUIState()) {
                    interactor.onWebsurferPaymentRecordingComplete(object, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWebsurferPaymentRecordingComplete(object, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onWebsurferPaymentRecordingComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWebsurferPaymentRecordingComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onWebsurferPaymentRecordingComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWebsurferPaymentRecordingComplete(null, message));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.WEBSURFER_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, message);
            }

        }));
    }
}
