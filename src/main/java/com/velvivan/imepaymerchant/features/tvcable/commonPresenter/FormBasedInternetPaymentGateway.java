/*
 * Sends the payment, confirmation, cashback, form-save and package requests through a shared
 * Retrofit API client, each asynchronously with enqueue, and reports the outcome to the interactor
 * given at construction. Every request maps success, server error and connection failure to one
 * interactor callback, with a null response for both kinds of failure. The payment, confirmation
 * and cashback callbacks check the UI state and, if it is not ready, schedule the callback to run
 * later. The form-save and package callbacks call the interactor directly. Connection failures of
 * the payment and cashback requests also file a debug report with the request body.
 */
package com.velvivan.imepaymerchant.features.tvcable.commonPresenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.features.tvcable.metrolink.model.InternetResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

import java.util.List;

import retrofit2.Call;

public class FormBasedInternetPaymentGateway extends PrivilegedGateway implements FormBasedInternetPayementInteractor.FormBasedInternetPayementGatewayInterface {

    /**
     * The presenter that created this gateway; it receives every result and is also asked whether
     * results can be shown now.
     */
    private final FormBasedInternetPayementInteractor interactor;

    public FormBasedInternetPaymentGateway(FormBasedInternetPayementInteractor interactor) {
        this.interactor = interactor;
    }


    /**
     * Builds a body with the user's number and the command text, sends it with the caller's auth
     * token, and delivers a TransactionResponse or an error message to onTransactionComplete.
     */
    @Override
    public void postDataForPayment(String msisdn, String messageBody, String auth) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", messageBody);

        Call<TransactionResponse> call = APIClient.getInstance().sendTransactionReq(auth, jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse response) {
                // If the UI cannot take the result yet, the same call is queued so it still runs
                // once the UI is back, rather than being dropped.
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(response, ""));
                }
            }

            // A server error arrives with no response object, only a message, so the interactor
            // gets null.
            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, errorMessage));
                }
                // Logged after the callback is delivered or scheduled, in transaction format with
                // the request body that failed.
                logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, errorMessage);
            }
        }));

    }

    /**
     * Asks the server for the final state of a transaction by id; the presenter calls it after an
     * ambiguous payment result. Results go to onPaymentConfirmationComplete, and connection
     * failures file no debug report.
     */
    @Override
    public void postDataForsPaymentConfirmation(String transactionId, String msisdn, String auth) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);
        Call<TransactionConfirmationResponse> call = APIClient.getInstance().confirmTransactionReq(auth, jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onPaymentConfirmationComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPaymentConfirmationComplete(response, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onPaymentConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPaymentConfirmationComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onPaymentConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPaymentConfirmationComplete(null, errorMessage));
                }
            }
        }));
    }

    /**
     * Sends the caller's prepared cashback body unchanged and passes the CashBackInfoResponse or
     * error on to onGettingCashbackInfo.
     */
    @Override
    public void postDataForCashback(String auth, JsonObject postParams) {
        Call<CashBackInfoResponse> cashBackInfoCall = APIClient.getInstance().getCashBackInfo(auth, postParams);
        cashBackInfoCall.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse cashBackInfoResponse) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(cashBackInfoResponse, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(cashBackInfoResponse, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMessage));
                }
                // Uses the JSON debugger format, unlike the transaction format of the payment
                // request.
                logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, postParams, errorMessage);
            }
        }));
    }

    /**
     * Unlike the requests above, takes the auth token from the inherited getAuth instead of a
     * parameter.
     */
    @Override
    public void postDataForDataInsert(JsonObject jsonObject) {
        Call<HonsResponse> honsResponseCall = APIClient.getInstance().insertHonsRequestData(getAuth(), jsonObject);
        honsResponseCall.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<HonsResponse>() {
            @Override
            public void onSuccess(HonsResponse honsResponse) {
                // Delivered at once whatever the UI state, so the interactor must cope with a UI
                // that is not ready.
                interactor.onInsertDataComplete(honsResponse, "");
            }

            @Override
            public void onError(String errorMessage) {
                interactor.onInsertDataComplete(null, errorMessage);
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                interactor.onInsertDataComplete(null, errorMessage);
            }
        }));

    }

    /**
     * Also uses the inherited auth token and delivers results without a UI state check.
     */
    @Override
    public void getPackage(JsonObject jsonObject) {
        Call<List<InternetResponse>> fetchPackLookupWithAuthCall = APIClient.getInstance().fetchPackage(getAuth(), jsonObject);
        fetchPackLookupWithAuthCall.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<List<InternetResponse>>() {
            @Override
            public void onSuccess(List<InternetResponse> internetResponse) {
                // Passes null rather than an empty string as the message on success; the presenter
                // tests the list, not the message.
                interactor.onGettingPackage(internetResponse, null);
            }

            @Override
            public void onError(String errorMessage) {
                interactor.onGettingPackage(null, errorMessage);
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                interactor.onGettingPackage(null, errorMessage);
            }
        }));
    }

}
