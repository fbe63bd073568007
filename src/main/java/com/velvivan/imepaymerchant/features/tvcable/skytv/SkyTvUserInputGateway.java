/*
 * Builds the JSON bodies for the Sky TV requests and sends them through the shared APIClient. The
 * bill lookup returns its Observable for the caller to subscribe. The recording, transaction,
 * confirmation and cashback calls are enqueued with GenericApiResponse and report back through the
 * interactor. Each enqueued call has three callbacks: onSuccess passes the response with an empty
 * message, while onError and onConnectionFailed pass null with the message, so a null response is
 * how the interactor tells failure from success. Connection failures are also written to the debug
 * report together with the request body that was sent.
 */
package com.velvivan.imepaymerchant.features.tvcable.skytv;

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
 * Issues the Sky TV network calls and hands every result back through the interactor. In every
 * callback, when checkUIState() is false, the same call is queued with
 * scheduleUITaskToBePerformedLater instead of being run at once, so a result is not delivered
 * while that check fails.
 */
public class SkyTvUserInputGateway extends PrivilegedGateway implements SkyTvUserInputFragmentInteractor.SkyTvUserInputFragmentGateWay {
    /**
     * The presenter passes itself here, so results land in its on* methods.
     */
    private final SkyTvUserInputFragmentInteractor interactor;

    public SkyTvUserInputGateway(SkyTvUserInputFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Observable<Response<ResponseBody>> getSkyTvBillData(String auth, String msisdn, String cusID, String cardID) {
        JsonObject params = new JsonObject();
        params.addProperty("Msisdn", msisdn);
        params.addProperty("customerId", cusID);
        params.addProperty("SmartcardId", cardID);
        return APIClient.getInstance().getSkyTvBillDetails(auth, params);
    }

    @Override
    public void postDataForSkyTvPaymentRecording(String smartCardID, String cusID, double amount, String imagePath, String cardID, String plan, String userMsisdn, String toString, String custMobNum, String auth, String toString1) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("SmartCardId", smartCardID);
        jsonObject.addProperty("PaymentCode", cusID);
        // Amount is added as a JSON number here, while the cashback request receives it as text
        // from the presenter.
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Json", imagePath);
        jsonObject.addProperty("CustomerId", cardID);
        jsonObject.addProperty("Plan", plan);
        jsonObject.addProperty("Msisdn", userMsisdn);
        jsonObject.addProperty("CustomerName", toString);
        jsonObject.addProperty("Request", custMobNum);
        jsonObject.addProperty("CustomerMsisdn", toString1);
        APIClient.getInstance().insertWebsurferRequestData(auth, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
                    @Override
                    public void onSuccess(TransactionRecordingModel response) {
                        // The lambda captures response, so a delivery that is queued for later
                        // still carries this result.
                        if (interactor.checkUIState())
                            interactor.onSkyTvPaymentRecordingComplete(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSkyTvPaymentRecordingComplete(response, ""));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState())
                            interactor.onSkyTvPaymentRecordingComplete(null, errorMessage);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSkyTvPaymentRecordingComplete(null, errorMessage));
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState())
                            interactor.onSkyTvPaymentRecordingComplete(null, errorMessage);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSkyTvPaymentRecordingComplete(null, errorMessage));
                        // Logging comes after delivery or queueing and runs whatever the UI state;
                        // jsonObject is the same body that was sent.
                        logDebugReport(ImePayDebugger.ActiveModuleList.SKY_TV_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, errorMessage);
                    }
                }));
    }

    @Override
    public void postDataForSkyTvPaymentTransaction(String userMsisdn, String transactionBody, String auth) {
        JsonObject object = new JsonObject();
        object.addProperty("MSISDN", userMsisdn);
        // MessageBody carries the whole space-separated payment message built by the presenter, so
        // amount, mobile, name, reference and PIN all travel in this one string.
        object.addProperty("MessageBody", transactionBody);
        APIClient.getInstance().sendTransactionReq(auth, object)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        // This result goes to onSkyTvPaymentTransactionComplete, which chooses
                        // between confirming now, confirming after a delay, or showing an error.
                        if (interactor.checkUIState())
                            interactor.onSkyTvPaymentTransactionComplete(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSkyTvPaymentTransactionComplete(response, ""));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState())
                            interactor.onSkyTvPaymentTransactionComplete(null, errorMessage);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSkyTvPaymentTransactionComplete(null, errorMessage));
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState())
                            interactor.onSkyTvPaymentTransactionComplete(null, errorMessage);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSkyTvPaymentTransactionComplete(null, errorMessage));
                        // This call alone logs with the transaction format; the other enqueued
                        // calls use the JSON format.
                        logDebugReport(ImePayDebugger.ActiveModuleList.SKY_TV_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, object, errorMessage);
                    }
                }));
    }

    @Override
    public void postDataForSkyTvPaymentTransactionConfirmation(String transactionId, String toString, String auth) {
        JsonObject object = new JsonObject();
        object.addProperty("MSISDN", toString);
        object.addProperty("TransactionId", transactionId);
        APIClient.getInstance().confirmTransactionReq(auth, object)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse response) {
                        // Confirmation results end the payment flow in the presenter, which hides
                        // the dialog and then checks the status code.
                        if (interactor.checkUIState())
                            interactor.onSkyTvPaymentTransactionConfirmationComplete(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSkyTvPaymentTransactionConfirmationComplete(response, ""));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState())
                            interactor.onSkyTvPaymentTransactionConfirmationComplete(null, errorMessage);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSkyTvPaymentTransactionConfirmationComplete(null, errorMessage));
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState())
                            interactor.onSkyTvPaymentTransactionConfirmationComplete(null, errorMessage);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSkyTvPaymentTransactionConfirmationComplete(null, errorMessage));
                        logDebugReport(ImePayDebugger.ActiveModuleList.SKY_TV_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, object, errorMessage);
                    }
                }));
    }

    @Override
    public void postDataForSkyTvCashBackInfo(String auth, JsonObject jsonObject) {
        // The body is sent as given, with no keys added here; the presenter builds it in
        // getSkyTvCashBackInfo.
        APIClient.getInstance().getCashBackInfo(auth, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse response) {
                        if (interactor.checkUIState())
                            interactor.onGettingSkyTvCashBackInfo(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingSkyTvCashBackInfo(response, ""));
                    }


                    @Override
                    public void onError(String errorMessage) {
                        // Passing null makes onGettingSkyTvCashBackInfo show errorMessage instead
                        // of reading amounts.
                        if (interactor.checkUIState())
                            interactor.onGettingSkyTvCashBackInfo(null, errorMessage);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingSkyTvCashBackInfo(null, errorMessage));
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState())
                            interactor.onGettingSkyTvCashBackInfo(null, errorMessage);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingSkyTvCashBackInfo(null, errorMessage));
                        logDebugReport(ImePayDebugger.ActiveModuleList.SKY_TV_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, errorMessage);
                    }
                }));
    }
}
