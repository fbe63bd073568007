/*
 * Sends WorldLink payment requests for the user-input screen and passes each outcome back to the
 * interactor given at construction. The two record lookups build a JSON body and return the API
 * client's Observable without subscribing, so the caller decides threading and when the request
 * runs. The four post methods build or take a JSON body and enqueue a Retrofit call wrapped in
 * GenericApiResponse. They turn each success, error or connection failure into one interactor
 * callback: the parsed model with an empty message on success, or null with the error text
 * otherwise. Connection failures are also logged with the request body.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink;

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

import retrofit2.Call;
import retrofit2.Response;

public class WorldLinkUserInputFragmentGateway extends PrivilegedGateway implements WorldLinkUserInputFragmentInteractor.WorldLinkUserInputGateway {

    /**
     * Receives every result of the enqueued calls. It also supplies the UI-state check that
     * decides whether a result is delivered now or queued for later.
     */
    private final WorldLinkUserInputFragmentInteractor interactor;

    public WorldLinkUserInputFragmentGateway(WorldLinkUserInputFragmentInteractor interactor) {
        this.interactor = interactor;
    }


    /**
     * Returns the lookup Observable without subscribing, so nothing is sent until the caller
     * subscribes. The body names the customer under the key Username, while the direct variant
     * below uses CustomerId against a different endpoint.
     */
    @Deprecated
    @Override
    public Observable<Response<ResponseBody>> getWorldLinkPreviousRecordFromNetwork(String customerId, String msisdn, String auth) {
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("Username", customerId);
        jsonBody.addProperty("Msisdn", msisdn);
        return APIClient.getInstance().getWorldLinkPaymentDetails(auth, jsonBody);
    }

    @Override
    public Observable<Response<ResponseBody>> getWorldLinkPreviousRecordDirect(String customerId, String msisdn, String auth) {
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("CustomerId", customerId);
        jsonBody.addProperty("Msisdn", msisdn);
        return APIClient.getInstance().getWorldLinkPaymentDetailsDirect(auth, jsonBody);
    }

    /**
     * Sends the prepared message text as MessageBody for the given MSISDN. The result arrives
     * later on the interactor through onWorldLinkPaymentTransactionComplete, and the caller gets
     * nothing back here.
     */
    @Override
    public void postDataForWorldLinkPaymentTransaction(String msisdn, String messageBody, String auth) {
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("MSISDN", msisdn);
        jsonBody.addProperty("MessageBody", messageBody);
        Call<TransactionResponse> request = APIClient.getInstance().sendTransactionReq(auth, jsonBody);
        request.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse data) {
                // When the UI can take updates, the result is delivered straight away. Otherwise
                // the same call is wrapped in a task, so it is not lost while the screen is
                // unavailable. An empty message marks success.
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentTransactionComplete(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentTransactionComplete(data, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    // Server-side errors pass a null response, which callers treat as the failure
                    // signal, together with the message to show.
                    interactor.onWorldLinkPaymentTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentTransactionComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentTransactionComplete(null, message));
                }
                // Only connection failures are logged, using the request body that was sent. This
                // method uses the transaction debug format, while the others use the JSON format.
                logDebugReport(ImePayDebugger.ActiveModuleList.WORLDLINK_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonBody, message);
            }
        }));
    }

    /**
     * Asks the server for the outcome of an earlier transaction by its id. The answer comes back
     * through onWorldLinkPaymentConfirmationComplete with the same null-on-failure convention.
     */
    @Override
    public void postDataForWorldLinkPaymentConfirmation(String transactionId, String msisdn, String auth) {
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("MSISDN", msisdn);
        jsonBody.addProperty("TransactionId", transactionId);
        // The body carries both MSISDN and TransactionId, where the id is whatever the transaction
        // step returned.
        Call<TransactionConfirmationResponse> request = APIClient.getInstance().confirmTransactionReq(auth, jsonBody);
        request.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse data) {
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentConfirmationComplete(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentConfirmationComplete(data, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentConfirmationComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentConfirmationComplete(null, message));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.WORLDLINK_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonBody, message);
            }
        }));
    }

    /**
     * Stores a completed payment. The caller's values go into the body as given, with the amount
     * kept as text and the two flags as JSON booleans. The result returns through
     * onWorldLinkPaymentRecordingComplete.
     */
    @Override
    public void postDataForWorldLinkPaymentRecording(String msisdn, String createdBy, String json, String amount, String paymentId, String customerId, String authHeader, boolean hasDue, boolean acceptAdvancePayment) {

        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("Msisdn", msisdn);
        jsonBody.addProperty("CreatedBy", createdBy);
        jsonBody.addProperty("Json", json);
        jsonBody.addProperty("Amount", amount);
        jsonBody.addProperty("PaymentId", paymentId);
        jsonBody.addProperty("CustomerId", customerId);
        jsonBody.addProperty("HasDue", hasDue);
        jsonBody.addProperty("AcceptAdvancePayment", acceptAdvancePayment);
        Call<TransactionRecordingModel> request = APIClient.getInstance().recordWorldLinkPaymentTransaction(authHeader, jsonBody);
        request.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
            @Override
            public void onSuccess(TransactionRecordingModel data) {
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentRecordingComplete(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentRecordingComplete(data, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentRecordingComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentRecordingComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentRecordingComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentRecordingComplete(null, message));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.WORLDLINK_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonBody, message);
            }
        }));
    }

    /**
     * Sends a caller-built body unchanged to fetch cashback details and reports through
     * onGettingCashbackInfo. On connection failure that same body is logged under the WorldLink
     * module.
     */
    @Override
    public void postDataForMobileRechargeCashback(String authHeader, JsonObject ob) {
        Call<CashBackInfoResponse> request = APIClient.getInstance().getCashBackInfo(authHeader, ob);
        request.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse data) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(data, ""));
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
                logDebugReport(ImePayDebugger.ActiveModuleList.WORLDLINK_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, ob, message);
            }
        }));
    }
}
