/*
 * Builds a JSON body for each form request, or forwards one the presenter built, and sends it with
 * APIClient. Each of the three GenericApiResponse outcomes maps to one interactor callback:
 * success passes the response with an empty or null error, while a server error or a connection
 * failure passes null with the message. Payment, confirmation and cashback take auth from the
 * caller, while the insert and package calls use getAuth(). Connection failures on payment and
 * cashback are also written to the debug report.
 */
package com.velvivan.imepaymerchant.features.InternetPayment;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

import java.util.List;

/**
 * Sends the form's requests through APIClient and passes every outcome to the interactor. Payment
 * and confirmation results, and every cashback outcome, are delivered at once only while
 * checkUIState() holds. Otherwise they are queued with scheduleUITaskToBePerformedLater, so the
 * view is not touched while unusable.
 */
public class FormBasedInternetPaymentGateway extends PrivilegedGateway implements FormBasedInternetPayementInteractor.FormBasedInternetPayementGatewayInterface {

    /**
     * The presenter that created this gateway; every result goes back through it, and its UI-state
     * check decides when.
     */
    private final FormBasedInternetPayementInteractor interactor;

    public FormBasedInternetPaymentGateway(FormBasedInternetPayementInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * MSISDN identifies the paying user and Message is the space-separated command the presenter
     * built; both go into the body unchanged.
     */
    @Override
    public void postDataForPayment(String MSISDN,String Message, String auth){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", MSISDN);
        jsonObject.addProperty("MessageBody", Message);

        // The request is queued rather than run inline; its result comes back only through the
        // listener below.
        APIClient.getInstance()
                .sendTransactionReq(auth,jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        // checkUIState() is read when the response arrives, not when the request
                        // was sent. A result that lands while the screen is unusable waits in the
                        // queue until the interactor runs it.
                        if (interactor.checkUIState()) {
                            interactor.onTransactionComplete(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                // The lambda captures response, so the queued call delivers the
                                // same object later.
                                interactor.onTransactionComplete(response, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState()) {
                            // Server errors and connection failures reach the same callback; a
                            // null response with the message tells the presenter the request
                            // failed.
                            interactor.onTransactionComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onTransactionComplete(null, errorMessage);
                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onTransactionComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onTransactionComplete(null, errorMessage);
                            });
                        }

                        // Logged with the request body after the callback is delivered or queued,
                        // so the report shows what was sent when the connection failed. Server
                        // errors are not logged.
                        logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, errorMessage);
                    }
                }));
    }

    /**
     * Used by the presenter after an ambiguous payment reply; the body names the transaction to
     * check and the user's MSISDN.
     */
    @Override
    public void postDataForsPaymentConfirmation(String transactionId, String MSISDN, String auth) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", MSISDN);
        jsonObject.addProperty("TransactionId", transactionId);

        APIClient.getInstance()
                .confirmTransactionReq(auth,jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse response) {
                        if (interactor.checkUIState()) {
                            // Success here means only that the confirmation request went through;
                            // the presenter reads the response and status codes to decide the
                            // outcome.
                            interactor.onPaymentConfirmationComplete(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onPaymentConfirmationComplete(response, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onPaymentConfirmationComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onPaymentConfirmationComplete(null, errorMessage);
                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        // Unlike payment and cashback, a connection failure here is passed on
                        // without a debug report.
                        if (interactor.checkUIState()) {
                            interactor.onPaymentConfirmationComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onPaymentConfirmationComplete(null, errorMessage);
                            });
                        }

                    }
                }));
    }

    /**
     * The body comes from the presenter and is sent as is; this method only decides how the result
     * is delivered.
     */
    @Override
    public void postDataForCashback(String auth, JsonObject object) {
        APIClient.getInstance()
                .getCashBackInfo(auth,object)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse response) {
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
                        // Logged in the JSON debug format, whereas a payment failure uses the
                        // transaction format.
                        logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, object, errorMessage);
                    }
                }));
    }

    /**
     * The customer-details insert skips the UI-state check, so each outcome reaches the interactor
     * directly, whatever state the screen is in.
     */
    @Override
    public void postDataForDataInsert(JsonObject object) {
        APIClient.getInstance()
                .insertHonsRequestData(getAuth(),object)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<HonsResponse>() {
                    @Override
                    public void onSuccess(HonsResponse response) {
                        interactor.onInsertDataComplete(response,"");
                    }

                    @Override
                    public void onError(String errorMessage) {
                        interactor.onInsertDataComplete(null,errorMessage);
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        interactor.onInsertDataComplete(null,errorMessage);
                    }
                }));
    }

    /**
     * Like the insert, package results go to the interactor without the UI-state check.
     */
    @Override
    public void getPackage(JsonObject object) {
        APIClient.getInstance()
                .internetFetchPackage(getAuth(),object)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<List<InternetResponse>>() {
                    @Override
                    public void onSuccess(List<InternetResponse> response) {
                        // Success passes null as the error rather than an empty string. The
                        // presenter tests only the list for null, so the error value is not read
                        // on this path.
                        interactor.onGettingPackage(response,null);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        interactor.onGettingPackage(null,errorMessage);
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        interactor.onGettingPackage(null,errorMessage);
                    }
                }));
    }
}
