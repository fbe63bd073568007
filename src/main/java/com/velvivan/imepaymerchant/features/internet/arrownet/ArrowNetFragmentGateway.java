/*
 * Sends the ArrowNet bill-payment requests to the server and hands each result back to the
 * interactor. One method returns the bill lookup as an Observable for the caller to subscribe to.
 * The other four build or take a JSON body, enqueue a Retrofit call wrapped in GenericApiResponse,
 * and route success, error and connection failure to a matching interactor callback. Each callback
 * checks interactor.checkUIState() and either calls the interactor at once or queues the same call
 * with scheduleUITaskToBePerformedLater. Success passes the response with an empty message, and
 * failures pass null with the error text. Connection failures also log the request body.
 */
package com.velvivan.imepaymerchant.features.internet.arrownet;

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

public class ArrowNetFragmentGateway extends PrivilegedGateway implements ArrowNetFragmentInteractor.ArrowNetUserInputGateway {

    /**
     * Receives every result and is set once in the constructor.
     */
    private final ArrowNetFragmentInteractor interactor;

    public ArrowNetFragmentGateway(ArrowNetFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Observable<Response<ResponseBody>> getArrowNetPreviousRecordDirect(String username, String mobileNo, String authToken) {
        JsonObject tRequest = new JsonObject();
        tRequest.addProperty("Username", username);
        tRequest.addProperty("Msisdn", mobileNo);

        return APIClient.getInstance().getArrowNetPaymentDetails(authToken, tRequest);
    }

    @Override
    public void postDataForArrowNetPaymentTransaction(String subscriberNo, String amount, String authToken) {
        JsonObject tRequest = new JsonObject();
        tRequest.addProperty("MSISDN", subscriberNo);
        tRequest.addProperty("MessageBody", amount);

        APIClient.getInstance().sendTransactionReq(authToken, tRequest)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        // When checkUIState() reports that the screen can be updated, the result
                        // goes straight to the interactor. Otherwise the same call is queued, so
                        // the result is delivered later rather than dropped.
                        if (interactor.checkUIState()) {
                            interactor.onArrowNetPaymentTransactionComplete(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onArrowNetPaymentTransactionComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (interactor.checkUIState()) {
                            // On error the response is null and msg carries the reason, so the
                            // interactor must check for null.
                            interactor.onArrowNetPaymentTransactionComplete(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onArrowNetPaymentTransactionComplete(null, msg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onArrowNetPaymentTransactionComplete(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onArrowNetPaymentTransactionComplete(null, msg));

                        }
                        // Logged after the result is delivered. This method uses the transaction
                        // debug format, while the other three posting methods use the JSON format.
                        logDebugReport(ImePayDebugger.ActiveModuleList.ARROWNET_PAYMENT_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, tRequest, msg);

                    }
                }));
    }

    @Override
    public void postDataForArrownetCashback(String authToken, JsonObject cashbackRequest) {
        // The caller builds the cashback body, and it is sent unchanged. The same object is logged
        // on connection failure.
        APIClient.getInstance().getCashBackInfo(authToken, cashbackRequest)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse response) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(response, ""));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, msg));

                        }
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, msg));
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.ARROWNET_PAYMENT_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, cashbackRequest, msg);
                    }
                }));
    }

    @Override
    public void postDataForArrowNetPaymentConfirmation(String pin, String subscriberNo, String authToken) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", subscriberNo);
        // The value passed as pin goes into "TransactionId", beside the subscriber number in
        // "MSISDN".
        jsonObject.addProperty("TransactionId", pin);

        APIClient.getInstance().confirmTransactionReq(authToken, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse response) {
                        if (interactor.checkUIState()) {
                            interactor.onArrowNetPaymentConfirmationComplete(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onArrowNetPaymentConfirmationComplete(response, ""));
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onArrowNetPaymentConfirmationComplete(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onArrowNetPaymentConfirmationComplete(null, msg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onArrowNetPaymentConfirmationComplete(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onArrowNetPaymentConfirmationComplete(null, msg));
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.ARROWNET_PAYMENT_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, msg);
                    }
                }));
    }

    @Override
    public void postDataForArrowNetPaymentRecording(String mobileNumberOfMerchant, String authToken, String username, String customerName, String customerPhoneNo, String billResponse, String amount, String clientPlan, String packageId, boolean hasDue, boolean acceptAdvancePayment) {
        JsonObject tRequest = new JsonObject();
        tRequest.addProperty("Msisdn", mobileNumberOfMerchant);
        tRequest.addProperty("CustomerName", customerName);
        tRequest.addProperty("CustomerMsisdn", customerPhoneNo);
        tRequest.addProperty("Username", username);
        // The bill JSON is added as a string property, so it is sent as one escaped text value,
        // not as a nested object.
        tRequest.addProperty("Json", billResponse);
        tRequest.addProperty("Amount", amount);
        tRequest.addProperty("PlanName", clientPlan);
        // packageId is sent under "Duration". The two flags are added as JSON booleans.
        tRequest.addProperty("Duration", packageId);
        tRequest.addProperty("HasDue", hasDue);
        tRequest.addProperty("AcceptAdvancePayment", acceptAdvancePayment);
        APIClient.getInstance().recordArrowNetPaymentTransaction(authToken, tRequest)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
                    @Override
                    public void onSuccess(TransactionRecordingModel response) {
                        if (interactor.checkUIState()) {
                            interactor.onArrowNetPaymentRecordingComplete(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onArrowNetPaymentRecordingComplete(response, ""));
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onArrowNetPaymentRecordingComplete(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onArrowNetPaymentRecordingComplete(null, msg));
                        }

                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onArrowNetPaymentRecordingComplete(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onArrowNetPaymentRecordingComplete(null, msg));

                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.ARROWNET_PAYMENT_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, tRequest, msg);
                    }
                }));
    }
}
