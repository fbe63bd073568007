/*
 * Sends the ViaNet requests through APIClient and reports each outcome to the interactor. The
 * previous-record lookup hands back its Observable untouched. The transaction, recording,
 * confirmation and cash-back calls each enqueue a request and route its result to one interactor
 * callback per request type. Every callback first asks interactor.checkUIState(): if true the
 * result is delivered at once, otherwise the same delivery is passed to
 * scheduleUITaskToBePerformedLater. Success sends the response with an empty message, while error
 * and connection failure send null with the message, and only connection failures are also logged.
 */
package com.velvivan.imepaymerchant.features.internet.vianet;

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

/**
 * Gets logDebugReport from PrivilegedGateway; apart from the interactor it keeps no state, so each
 * call builds a fresh body.
 */
public class ViaNetUserInputFragmentGateway extends PrivilegedGateway implements ViaNetUserInputFragmentInteractor.ViaNetUserInputGateway {
    /**
     * Receiver of every result, set once in the constructor, so results always go back to the
     * interactor the gateway was built with.
     */
    private final ViaNetUserInputFragmentInteractor interactor;

    public ViaNetUserInputFragmentGateway(ViaNetUserInputFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * @param customerID the customer id of the user for requesting previous transaction details
     * @param createdBy  phone number of the user who made the request
     * @param authToken  auth token required to authorise the user
     * @return returns an observable in which the result of the post request is received in the
     * form of a Response object
     */
    @Override
    public Observable<Response<ResponseBody>> getViaNetPreviousRecordFromNetwork(String customerID, String createdBy, String authToken) {
        // No subscriber or callback is attached here, so reading the response and any error is
        // left to whoever subscribes to the returned Observable.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CustomerId", customerID);
        // createdBy is sent under the Msisdn key, e.g. customerID 1001 and createdBy 9800000000
        // give {"CustomerId":"1001","Msisdn":"9800000000"}.
        jsonObject.addProperty("Msisdn", createdBy);
        return APIClient.getInstance().geViaNetPaymentDetails(authToken, jsonObject);
    }

    /**
     * requests the backend to make the transaction with the payment gateway and the backend returns
     * the result of the transaction to be showed to the user
     * @param msisdn the account registered number to be associated with the transaction
     * @param messageBody message body of the transaction to be made
     * @param token auth token required to authorise the user
     */
    @Override
    public void postDataForViaNetPaymentTransaction(String msisdn, String messageBody, String token) {
        JsonObject jsonBody = new JsonObject();
        // JSON keys are case-sensitive, so the upper-case MSISDN here is a different key from the
        // Msisdn used by the lookup and recording bodies.
        jsonBody.addProperty("MSISDN", msisdn);
        jsonBody.addProperty("MessageBody", messageBody);
        // enqueue returns at once and the listener below runs only when the reply or failure
        // arrives, which is why each branch checks the UI state at that later moment.
        APIClient.getInstance().sendTransactionReq(token, jsonBody)
                .enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse transactionResponse) {
                        // The UI check is made again for each result; when it fails, the identical
                        // call is wrapped in a task and its timing is left to the interactor.
                        if (interactor.checkUIState()) {
                            // An empty string, not null, marks success in the error argument.
                            interactor.onVianetPaymentTransactionComplete(transactionResponse, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onVianetPaymentTransactionComplete(transactionResponse, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState()) {
                            // A null response with the error text tells the interactor the request
                            // failed.
                            interactor.onVianetPaymentTransactionComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onVianetPaymentTransactionComplete(null, errorMessage);

                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onVianetPaymentTransactionComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onVianetPaymentTransactionComplete(null, errorMessage);

                            });
                        }
                        // Logged after the result is delivered or queued, whatever the UI state,
                        // with the request body and in the transaction format; the other calls in
                        // this class log in the JSON format.
                        logDebugReport(ImePayDebugger.ActiveModuleList.VIANET_PAYMENT_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT,
                                jsonBody,
                                errorMessage);
                    }
                }));

    }

    @Override
    public void postDataForViaNetPaymentRecording(String msisdn, String createdBy, String json, String amount, String paymentId, String customerId, String token) {
        // Six fields go into one body, and msisdn and createdBy are separate keys here, unlike in
        // the lookup.
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("Msisdn", msisdn);
        jsonBody.addProperty("CreatedBy", createdBy);
        jsonBody.addProperty("Json", json);
        // amount is a String, so addProperty writes it as a JSON string, for example "500", not as
        // a number.
        jsonBody.addProperty("Amount", amount);
        jsonBody.addProperty("PaymentId", paymentId);
        jsonBody.addProperty("CustomerId", customerId);
        // Same delivery rule as the transaction call, with results going to
        // onVianetPaymentRecordingComplete.
        APIClient.getInstance().recordVianetPaymentTransaction(token, jsonBody).enqueue(new GenericApiResponse<TransactionRecordingModel>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
            @Override
            public void onSuccess(TransactionRecordingModel transactionRecordingModel) {
                if (interactor.checkUIState()) {
                    interactor.onVianetPaymentRecordingComplete(transactionRecordingModel, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onVianetPaymentRecordingComplete(transactionRecordingModel, "");

                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onVianetPaymentRecordingComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onVianetPaymentRecordingComplete(null, errorMessage);

                    });
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onVianetPaymentRecordingComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onVianetPaymentRecordingComplete(null, errorMessage);

                    });
                }
                // A connection failure here logs the whole body, the json field included.
                logDebugReport(ImePayDebugger.ActiveModuleList.VIANET_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                        jsonBody,
                        errorMessage);
            }
        }));
    }

    @Override
    public void postDataForViaNetPaymentConfirmation(String transactionId, String msisdn, String token) {
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("MSISDN", msisdn);
        // transactionId is sent exactly as given, with no check in this method.
        jsonBody.addProperty("TransactionId", transactionId);
        // Results go to onVianetPaymentConfirmationComplete using the same success and failure
        // convention.
        APIClient.getInstance().confirmTransactionReq(token, jsonBody)
                .enqueue(new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse transactionConfirmationResponse) {
                        if (interactor.checkUIState()) {
                            interactor.onVianetPaymentConfirmationComplete(transactionConfirmationResponse, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onVianetPaymentConfirmationComplete(transactionConfirmationResponse, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onVianetPaymentConfirmationComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onVianetPaymentConfirmationComplete(null, errorMessage);

                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onVianetPaymentConfirmationComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onVianetPaymentConfirmationComplete(null, errorMessage);

                            });
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.VIANET_PAYMENT_MODULE,
                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                                jsonBody,
                                errorMessage);
                    }
                }));
    }

    @Override
    public void postDataForMobileRechargeCashback(String token, JsonObject cashBackInfo) {
        // Unlike the other posts, the body arrives ready-built from the caller and is sent
        // unchanged.
        APIClient.getInstance().getCashBackInfo(token, cashBackInfo).enqueue(new GenericApiResponse<CashBackInfoResponse>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse response) {
                // Immediate delivery when checkUIState is true and a queued task otherwise, with
                // null and the message on both failure paths.
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(response, "");
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(null, errorMessage);

                    });
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(null, errorMessage);
                    });
                }
                // Logs the caller-supplied body under the VIANET_PAYMENT_MODULE entry in JSON
                // format.
                logDebugReport(ImePayDebugger.ActiveModuleList.VIANET_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                        cashBackInfo,
                        errorMessage);
            }
        }));
    }
}
