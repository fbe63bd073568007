/*
 * Carries out the network side of TV bill payment for an interactor, which is normally the
 * presenter. Each method builds a JSON body and calls the shared APIClient instance. The bill
 * lookup returns an Observable for the caller to subscribe to and handle. The other four methods
 * enqueue a Retrofit Call through GenericApiResponse, which reports success, error or connection
 * failure. In every callback the interactor gets either the model with an empty message or null
 * with an error message, delivered at once if checkUIState passes and otherwise queued with
 * scheduleUITaskToBePerformedLater. Only connection failures also write a debug report with the
 * request body.
 */
package com.velvivan.imepaymerchant.features.tvcable.merotv;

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

public class MeroTvUserInputGateway extends PrivilegedGateway implements MeroTvUserInputFragmentInteractor.MeroTvUserInputFragmentGateWay {

    /**
     * Receives every enqueued result and decides, through checkUIState, whether results can be
     * applied now or must wait.
     */
    private final MeroTvUserInputFragmentInteractor interactor;

    public MeroTvUserInputGateway(MeroTvUserInputFragmentInteractor onMeroTvUserInputFragmentInteractor) {
        this.interactor = onMeroTvUserInputFragmentInteractor;
    }

    @Override
    public Observable<Response<ResponseBody>> getMeroTvBillData(String smartCardNumber, String msisdn, String auth) {
        JsonObject obj = new JsonObject();
        obj.addProperty("smartcardId", smartCardNumber);
        obj.addProperty("Msisdn", msisdn);


        return APIClient.getInstance().getMeroTvPaymentDetails(auth, obj);

    }


    /**
     * jsonData is the raw bill JSON from the bill lookup, and customerId is sent as the smart card
     * id. The presenter sends the payment message only after this reply carries code 100.
     */
    @Override
    public void postDataForMeroTvPaymentRecording(String createdBy, String jsonData, String customerId, String checkoutId, String checkoutToken, String paymentId, String amount, String merchantMsisdn, String auth, String customerMsisdn) {

        // The presenter passes the same user MSISDN for createdBy and merchantMsisdn, so CreatedBy
        // and Msisdn carry the same value.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CreatedBy", createdBy);
        jsonObject.addProperty("Json", jsonData);
        jsonObject.addProperty("smartcardId", customerId);
        jsonObject.addProperty("checkoutId", checkoutId);
        jsonObject.addProperty("checkoutToken", checkoutToken);
        jsonObject.addProperty("PaymentId", paymentId);
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Msisdn", merchantMsisdn);
        jsonObject.addProperty("CustomerMsisdn", customerMsisdn);

        Call<TransactionRecordingModel> transactionRecordingCall = APIClient.getInstance()
                .recordMeroTvPayment(auth, jsonObject);
        // enqueue returns at once; exactly one of the three listener methods below is called later
        // for this request.
        transactionRecordingCall.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
            @Override
            public void onSuccess(TransactionRecordingModel response) {

                // If the UI can take the result it is applied now; otherwise the same call is
                // queued with the captured arguments instead of being dropped.
                if (interactor.checkUIState()) {
                    interactor.onMeroTvPaymentRecordingComplete(response, "");
                } else {

                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMeroTvPaymentRecordingComplete(response, ""));

                }

            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    // A null model is how the presenter tells failure from success, so
                    // errorMessage is the only detail it gets.
                    interactor.onMeroTvPaymentRecordingComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMeroTvPaymentRecordingComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onMeroTvPaymentRecordingComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMeroTvPaymentRecordingComplete(null, errorMessage));
                }

                // The report uses the JSON format and the request body, which helps trace a
                // recording that never reached the server.
                logDebugReport(ImePayDebugger.ActiveModuleList.MERO_TV_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, errorMessage);

            }

        }));


    }

    /**
     * messageBody is the space-separated payment message built in proceedToPayment.
     */
    @Override
    public void postDataForMeroTvPaymentTransaction(String msisdn, String messageBody, String auth) {
        // Unlike the recording call, the payment details travel as one message string rather than
        // separate keys.
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("MSISDN", msisdn);
        jsonBody.addProperty("MessageBody", messageBody);

        Call<TransactionResponse> res = APIClient.getInstance().sendTransactionReq(auth, jsonBody);


        res.enqueue(new GenericApiResponse<>(new GenericApiResponse
                .GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse response) {

                if (interactor.checkUIState()) {
                    // The presenter checks the response code here and, on success, schedules the
                    // confirmation request.
                    interactor.onMeroTvPaymentTranasactionComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onMeroTvPaymentTranasactionComplete(response, ""));
                }

            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onMeroTvPaymentTranasactionComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onMeroTvPaymentTranasactionComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {

                if (interactor.checkUIState()) {
                    interactor.onMeroTvPaymentTranasactionComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onMeroTvPaymentTranasactionComplete(null, errorMessage));
                }


                // Unlike the other methods, this report uses the transaction format for the
                // message-body request.
                logDebugReport(ImePayDebugger.ActiveModuleList.MERO_TV_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT,
                        jsonBody, errorMessage);

            }
        }));
    }

    /**
     * Asks for the status of a transaction by the id returned from the payment message. The
     * presenter reads both the response code and a separate status code from the reply.
     */
    @Override
    public void postDataForMeroTvPaymentTransactionConfirmation(String transactionId, String msisdn, String auth) {
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("MSISDN", msisdn);
        jsonBody.addProperty("TransactionId", transactionId);

        // The same ready-or-deferred delivery applies. The confirmation callback hides the loading
        // dialog, so a deferred result leaves the dialog showing until it runs.
        Call<TransactionConfirmationResponse> res = APIClient.getInstance().confirmTransactionReq(auth, jsonBody);


        res.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {

            @Override
            public void onSuccess(TransactionConfirmationResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onMeroTvPaymentTransactionConfirmationComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onMeroTvPaymentTransactionConfirmationComplete(response, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onMeroTvPaymentTransactionConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onMeroTvPaymentTransactionConfirmationComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onMeroTvPaymentTransactionConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onMeroTvPaymentTransactionConfirmationComplete(null, errorMessage));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.MERO_TV_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                        jsonBody, errorMessage);

            }
        }));
    }

    @Override
    public void postDataForMobileRechargeCashback(String auth, JsonObject jsonObject) {


        Call<CashBackInfoResponse> res = APIClient.getInstance().getCashBackInfo(auth, jsonObject);
        res.enqueue(new GenericApiResponse<>(new GenericApiResponse
                .GenericApiResponseListener<CashBackInfoResponse>() {

            @Override
            public void onSuccess(CashBackInfoResponse response) {
                if (interactor.checkUIState()) {
                    // The presenter hides the dialog and then shows either the cashback data or
                    // the error for this result.
                    interactor.onGettingCashbackInfo(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onGettingCashbackInfo(response, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onGettingCashbackInfo(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {

                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onGettingCashbackInfo(null, errorMessage));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.MERO_TV_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                        jsonObject, errorMessage);

            }
        }));

    }
}
