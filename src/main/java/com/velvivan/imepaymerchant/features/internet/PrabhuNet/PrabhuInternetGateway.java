/*
 * Sends the Prabhu internet requests through the shared APIClient: payment transaction, payment
 * confirmation, cashback lookup, inserting payment details and bill lookup. It passes each
 * asynchronous result back to the interactor. Every callback follows the same rule. If
 * interactor.checkUIState() is true the matching interactor method runs at once; otherwise the
 * identical call is queued with scheduleUITaskToBePerformedLater. Success passes the result with
 * an empty error, while errors and connection failures pass null with the message. Confirmation
 * and cashback use an auth value from the caller; the other three use getAuth() from
 * PrivilegedGateway. Only transaction and cashback connection failures are also passed to
 * logDebugReport.
 */
package com.velvivan.imepaymerchant.features.internet.PrabhuNet;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model.PrabhuInternetResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

public class PrabhuInternetGateway extends PrivilegedGateway implements PrabhuInternetInteractor.PrabhuFragmentGateway {
    /**
     * Receives every result. It is also asked whether the UI can take a result now or needs it
     * queued.
     */
    private final PrabhuInternetInteractor interactor;

    public PrabhuInternetGateway(PrabhuInternetInteractor internetInteractor) {
        this.interactor = internetInteractor;
    }

    @Override
    public void postDataForPrabhuPaymentTransaction(String MessageBody) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("MessageBody", MessageBody);
        APIClient.getInstance()
                .sendTransactionReq(getAuth(), jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse result) {
                        if (interactor.checkUIState()) {
                            interactor.onPrabhuPaymentTransactionComplete(result, "");
                        } else {
                            // When checkUIState() is false the result is not dropped. The same
                            // call is queued, so the interactor still gets it once scheduled tasks
                            // run.
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPrabhuPaymentTransactionComplete(result, ""));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (interactor.checkUIState()) {
                            // Server errors and connection failures reach the interactor the same
                            // way, as a null result with a message, so it cannot tell them apart
                            // from the arguments alone.
                            interactor.onPrabhuPaymentTransactionComplete(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPrabhuPaymentTransactionComplete(null, msg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onPrabhuPaymentTransactionComplete(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPrabhuPaymentTransactionComplete(null, message));
                        }
                        // Logging runs after the result is delivered or queued. It records the
                        // request body and failure message under the module and format tags shown.
                        logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, message);
                    }
                }));
    }

    @Override
    public void postDataForPrabhuPaymentConfirmation(String transactionId, String MSISDN, String auth) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", MSISDN);
        jsonObject.addProperty("TransactionId", transactionId);
        APIClient.getInstance().confirmTransactionReq(auth, jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse result) {
                        if (interactor.checkUIState()) {
                            // Confirmation results go to onPrabhuPaymentConfirmationComplete, a
                            // callback separate from the transaction one.
                            interactor.onPrabhuPaymentConfirmationComplete(result, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPrabhuPaymentConfirmationComplete(result, ""));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onPrabhuPaymentConfirmationComplete(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPrabhuPaymentConfirmationComplete(null, msg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onPrabhuPaymentConfirmationComplete(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPrabhuPaymentConfirmationComplete(null, message));
                        }
                    }
                }));
    }

    @Override
    public void postDataForCashback(String auth, JsonObject jsonObject) {
        APIClient.getInstance()
                .getCashBackInfo(auth, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse result) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(result, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(result, ""));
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
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, message));
                        }
                        // Logged in JSON format, unlike the transaction failure, which uses the
                        // transaction format.
                        logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, message);
                    }
                }));
    }

    @Override
    public void postDataToInsertPaymentDetails(JsonObject jsonObject) {
        APIClient.getInstance()
                .insertPrabhuInternetDetails(getAuth(),jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
                    @Override
                    public void onSuccess(TransactionRecordingModel result) {
                        if (interactor.checkUIState()) {
                            interactor.onInsertDetailsComplete(result, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertDetailsComplete(result, ""));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onInsertDetailsComplete(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertDetailsComplete(null, msg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onInsertDetailsComplete(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertDetailsComplete(null, message));
                        }
                    }
                }));
    }

    @Override
    public void postDataToGetBills(JsonObject jsonObject) {
        APIClient.getInstance()
                .getPrabhuInternetBills(getAuth(),jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<PrabhuInternetResponse>() {
                    @Override
                    public void onSuccess(PrabhuInternetResponse result) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingBillDetails(result, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBillDetails(result, ""));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingBillDetails(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBillDetails(null, msg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState()) {
                            // Connection failures here are delivered or queued like any error, but
                            // unlike the transaction and cashback calls they are not logged.
                            interactor.onGettingBillDetails(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBillDetails(null, message));
                        }
                    }
                }));
    }
}
