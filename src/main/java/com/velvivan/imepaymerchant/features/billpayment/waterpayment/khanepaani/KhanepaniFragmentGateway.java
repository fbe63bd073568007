/*
 * Carries the water bill screen's requests to the network and to local storage, and returns every
 * result to one interactor. The post methods enqueue a request through APIClient wrapped in
 * GenericApiResponse. In each callback they ask interactor.checkUIState(): when it is true the
 * result is delivered at once, otherwise the same delivery is handed to
 * scheduleUITaskToBePerformedLater. Those callbacks pass the response with an empty message on
 * success, or null with an error text on failure. The previous-record lookup instead returns an
 * Observable, leaving subscription and threading to the caller.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model.KhanePaniLocationModel;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model.KhanepaniRecordingModel;
import com.velvivan.imepaymerchant.views.utils.Mocker;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class KhanepaniFragmentGateway extends PrivilegedGateway implements KhanepaniUserInputFragmentInteractor.KhanepaniUserInputGateway {

    /**
     * Single receiver of every result, also consulted for the UI-state check and for deferred
     * scheduling in every callback; it is final, so one gateway serves one interactor.
     */
    private final KhanepaniUserInputFragmentInteractor interactor;

    public KhanepaniFragmentGateway(KhanepaniUserInputFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    /** Reads the saved khanepani location data from storage**/
    @Override
    public void getKhanepaniLocationDataFromStorage() {
        // Reads the saved location JSON stored under the key khanepaniOfficeCode, defaulting to an
        // empty string when nothing was stored.
        String modelString = IMEPAYApplication.getStorage().getString("khanepaniOfficeCode", "");
        KhanePaniLocationModel khanePaniLocationModel =null;
        // This text is passed along unchanged whenever parsing does not throw, including when the
        // parse succeeds; only a JsonSyntaxException replaces it with the exception message.
        String errorMessage="Mocked Data";

        // A parse failure leaves the model null while the message is never empty, so the
        // interactor has to test the model, not the message, to tell success from failure.
        try {
            khanePaniLocationModel =
                    Mocker.getDeserializer().fromJson(modelString, KhanePaniLocationModel.class);
        } catch (JsonSyntaxException e) {
            errorMessage=e.getMessage();
        }
        // Called synchronously on the current thread, without the checkUIState gate used by the
        // network callbacks.
        interactor.onGettingKhanepaniLocationDataFromStorage(khanePaniLocationModel,errorMessage);

    }

    /** Fetches khanepani previous records made by the user**/
    @Override
    public Observable<Response<ResponseBody>> getKhanepaniPreviousRecordFromNetwork(String msisdn,String customerId, String khanepaniOfficeCode, String authToken) {
        // The body keys are CustomerId, Msisdn and OfficeCode; addProperty with a null value
        // stores a JSON null rather than omitting the key.
        JsonObject params = new JsonObject();
        params.addProperty("CustomerId",customerId);
        params.addProperty("Msisdn",msisdn);
        params.addProperty("OfficeCode",khanepaniOfficeCode);

        // Returns the Observable without subscribing, so no request is sent until the caller
        // subscribes.
        return APIClient.getInstance().getKhanePaniPaymentDetails(authToken,params);
    }

    /** Posts data for the khanepani payment corresponding to user input**/
    @Override
    public void postDataForKhanepaniPaymentTransaction(String senderMSISDN, String msgBody, String merchantToken) {

        // The transaction request carries only the sender MSISDN and the prepared message body;
        // msgBody is also kept for the offline fallback below.
        JsonObject object = new JsonObject();
        object.addProperty("MSISDN", senderMSISDN);
        object.addProperty("MessageBody", msgBody);
        APIClient.getInstance().sendTransactionReq(merchantToken, object)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {

                    @Override
                    public void onSuccess(TransactionResponse response) {
                        // Delivers the result immediately if checkUIState allows it, otherwise
                        // queues the identical call for later, so the result reaches the
                        // interactor either way.
                        if (interactor.checkUIState())
                            interactor.onKhanepaniPaymentTransactionComplete(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onKhanepaniPaymentTransactionComplete(response, ""));
                    }

                    @Override
                    public void onError(String message) {
                        // Server-side errors pass the listener's message through with a null
                        // response, leaving the interactor to show it.
                        if (interactor.checkUIState())
                            interactor.onKhanepaniPaymentTransactionComplete(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onKhanepaniPaymentTransactionComplete(null, message));
                    }

                    // Unlike the other requests, a lost connection here does not report failure;
                    // it hands the same msgBody to the interactor's offline transaction path
                    // instead.
                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState())
                            interactor.performKhanepaniPaymentOfflineTransaction(msgBody);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.performKhanepaniPaymentOfflineTransaction(msgBody));
                    }


                }));
    }


    /** Posts data for the khanepani payment confirmation awaiting user action**/
    @Override
    public void postDataForKhanepaniPaymentConfirmation(String transactionId, String senderMSISDN, String merchantToken) {
        JsonObject object = new JsonObject();
        object.addProperty("MSISDN", senderMSISDN);
        object.addProperty("TransactionId", transactionId);

        APIClient.getInstance().confirmTransactionReq(merchantToken, object)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {

                    @Override
                    public void onSuccess(TransactionConfirmationResponse response) {
                        if (interactor.checkUIState())
                            interactor.onKhanepaniPaymentConfirmationComplete(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onKhanepaniPaymentConfirmationComplete(response, ""));
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState())
                            interactor.onKhanepaniPaymentConfirmationComplete(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onKhanepaniPaymentConfirmationComplete(null, message));
                    }

                    // Error and connection failure both end in
                    // onKhanepaniPaymentConfirmationComplete with a null response, so the
                    // interactor cannot tell them apart by the arguments.
                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState())
                            interactor.onKhanepaniPaymentConfirmationComplete(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onKhanepaniPaymentConfirmationComplete(null, message));
                    }


                }));


    }

    /** Posts data for khanepani payment recording**/
    @Override
    public void postDataForKhanepaniPaymentRecording(KhanepaniRecordingModel recordingModel, String merchantToken) {

        // The whole recording model becomes a JSON tree through the shared deserializer;
        // getAsJsonObject throws IllegalStateException when that tree is not a JSON object, so
        // recordingModel must serialize to an object.
        JsonElement dataElement = Mocker.getDeserializer().toJsonTree(recordingModel);
        JsonObject recordingObject = dataElement.getAsJsonObject();

        APIClient.getInstance().recordKhanePaniPaymentTransaction(merchantToken, recordingObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {

                    @Override
                    public void onSuccess(TransactionRecordingModel response) {
                        if (interactor.checkUIState())
                            interactor.onKhanepaniPaymentRecordingComplete(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onKhanepaniPaymentRecordingComplete(response, ""));
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState())
                            interactor.onKhanepaniPaymentRecordingComplete(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onKhanepaniPaymentRecordingComplete(null, message));
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState())
                            interactor.onKhanepaniPaymentRecordingComplete(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onKhanepaniPaymentRecordingComplete(null, message));
                    }


                }));


    }

    /** Posts data for cashback info corresponding to current user input**/
    @Override
    public void postDataForMobileRechargeCashback(String merchantToken, JsonObject object) {
        // The request body is built by the caller and sent as is; results arrive through
        // onGettingCashbackInfo with the same success and failure convention.
        APIClient.getInstance().getCashBackInfo(merchantToken, object)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {

                    @Override
                    public void onSuccess(CashBackInfoResponse response) {
                        if (interactor.checkUIState())
                            interactor.onGettingCashbackInfo(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(response, ""));
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState())
                            interactor.onGettingCashbackInfo(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, message));
                    }

                    // Connection failures are reported like server errors, with a null response
                    // and the message.
                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState())
                            interactor.onGettingCashbackInfo(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, message));
                    }


                }));
    }

}
