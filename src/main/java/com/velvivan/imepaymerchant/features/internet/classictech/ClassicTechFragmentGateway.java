/*
 * Sends the ClassicTech internet-payment requests and passes each result to the interactor given
 * in the constructor. The bill lookup returns an Observable of the raw HTTP response and leaves
 * scheduling and parsing to the caller. The other four methods build a JSON body, enqueue a
 * Retrofit call and wrap the callback in a GenericApiResponse listener with three outcomes. Each
 * outcome is forwarded to the interactor at once if the UI is ready, or deferred through
 * scheduleUITaskToBePerformedLater otherwise. On connection failure the request body is also
 * logged with logDebugReport, inherited from PrivilegedGateway.
 */
package com.velvivan.imepaymerchant.features.internet.classictech;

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

public class ClassicTechFragmentGateway extends PrivilegedGateway implements ClassicTechFragmentInteractor.ClassicTechGatewayInterface {
    /**
     * Receives every result. A successful call passes the response with an empty error string, and
     * a failed one passes null with a message.
     */
    private final ClassicTechFragmentInteractor interactor;

    public ClassicTechFragmentGateway(ClassicTechFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Observable<Response<ResponseBody>> getClassicTechBillsDetails(final String username, final String msisdn, final String token){

        // The body sends the caller's MSISDN together with the customer username.
        JsonObject object = new JsonObject();

        object.addProperty("Msisdn", msisdn);
        object.addProperty("Username", username);

        // Nothing is subscribed here, so the request starts only when the caller subscribes.
        return APIClient.getInstance().getClassicTechPaymentDetails(token, object);
    }


    @Override
    public void postDataForClassicTechPaymentTransaction(final String msisdn, final String transactionString, final String token) {
        // The body is final so the connection-failure callback can log it.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", transactionString);

        Call<TransactionResponse> call = APIClient.getInstance().sendTransactionReq(token, jsonObject);
        // Each of the three listener methods forwards the same result type to the same interactor
        // method and differs only in whether the response is null.
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(final TransactionResponse response) {
                // Receivers tell success from failure by whether the response is null, not by the
                // error string.
                if (interactor.checkUIState())
                    interactor.onClassicTechPaymentTransactionComplete(response, "");
                else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onClassicTechPaymentTransactionComplete(response,"")
                    );
                }
            }

            @Override
            public void onError(final String errorMsg) {
                // A server-side error reaches the interactor as a null response with the
                // listener's message.
                if (interactor.checkUIState())
                    interactor.onClassicTechPaymentTransactionComplete(null, errorMsg);
                else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onClassicTechPaymentTransactionComplete(null, errorMsg)
                    );
                }
            }

            @Override
            public void onConnectionFailed(String errorMsg) {
                if (interactor.checkUIState()) {
                    interactor.onClassicTechPaymentTransactionComplete(null, errorMsg);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onClassicTechPaymentTransactionComplete(null, errorMsg)
                    );
                }

                // Logs the request in the transaction format, which includes the MessageBody
                // string sent.
                logDebugReport(ImePayDebugger.ActiveModuleList.CLASSIC_TECH_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, errorMsg);
            }
        }));
    }

    @Override
    public void postDataForClassicTechPaymentConfirmation(String transactionId, final String msisdn, final String token) {
        // The confirmation looks up an earlier transaction by its id for this MSISDN.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);

        Call<TransactionConfirmationResponse> call = APIClient.getInstance().confirmTransactionReq(token, jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(final TransactionConfirmationResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onClassicTechPaymentConfirmationComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onClassicTechPaymentConfirmationComplete(response, "")
                    );
                }
            }

            @Override
            public void onError(final String errorMsg) {
                if (interactor.checkUIState()) {
                    interactor.onClassicTechPaymentConfirmationComplete(null, errorMsg);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onClassicTechPaymentConfirmationComplete(null, errorMsg)
                    );
                }
            }

            @Override
            public void onConnectionFailed(String errorMsg) {
                if (interactor.checkUIState()) {
                    interactor.onClassicTechPaymentConfirmationComplete(null, errorMsg);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onClassicTechPaymentConfirmationComplete(null, errorMsg)
                    );
                }

                // Unlike the transaction request, the confirmation request is logged in the JSON
                // format.
                logDebugReport(ImePayDebugger.ActiveModuleList.CLASSIC_TECH_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, errorMsg);
            }
        }));
    }

    @Override
    public void postDataForClassicTechCashback(String token, final JsonObject jsonObject) {
        Call<CashBackInfoResponse> call = APIClient.getInstance().getCashBackInfo(token, jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(final CashBackInfoResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onGettingCashbackInfo(response, "")
                    );
                }
            }

            @Override
            public void onError(final String errorMsg) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorMsg);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onGettingCashbackInfo(null, errorMsg)
                    );
                }
            }

            @Override
            public void onConnectionFailed(String errorMsg) {
                // This path hands the result to the interactor immediately only when
                // checkUIState() is true, and queues it otherwise.
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorMsg);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onGettingCashbackInfo(null, errorMsg)
                    );
                }

                logDebugReport(ImePayDebugger.ActiveModuleList.CLASSIC_TECH_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, errorMsg);
            }
        }));
    }

    @Override
    public void postDataForClassicTechPaymentRecording(String username, String amount, String requestJson, String customerName, String month, String packageName, String token, String msisdn, String auth) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Username",username);
        jsonObject.addProperty("Amount",amount);
        jsonObject.addProperty("Request_Json",requestJson);
        jsonObject.addProperty("Customer_Name",customerName);
        // The month argument is sent under the "Month" key.
        jsonObject.addProperty("Month",month);
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("package", packageName);
        jsonObject.addProperty("Token", token);

        // The result goes to onClassicTechPaymentRecordingComplete, whichever of the three
        // outcomes occurs.
        Call<TransactionRecordingModel> call = APIClient.getInstance().insertClassicTechRequestData(auth, jsonObject);

        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
            @Override
            public void onSuccess(final TransactionRecordingModel response) {
                if (interactor.checkUIState()) {
                    interactor.onClassicTechPaymentRecordingComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onClassicTechPaymentRecordingComplete(response, "")
                    );
                }
            }

            @Override
            public void onError(final String errorMsg) {
                if (interactor.checkUIState()) {
                    interactor.onClassicTechPaymentRecordingComplete(null, errorMsg);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onClassicTechPaymentRecordingComplete(null, errorMsg)
                    );
                }
            }

            @Override
            public void onConnectionFailed(String errorMsg) {
                if (interactor.checkUIState()) {
                    interactor.onClassicTechPaymentRecordingComplete(null, errorMsg);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onClassicTechPaymentRecordingComplete(null, errorMsg)
                    );
                }
                // Only connection failures are logged here. Server errors are only forwarded to
                // the interactor.
                logDebugReport(ImePayDebugger.ActiveModuleList.CLASSIC_TECH_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, errorMsg);
            }
        }));
    }
}
