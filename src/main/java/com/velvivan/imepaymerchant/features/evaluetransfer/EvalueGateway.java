/*
 * Sends the eValue transfer network requests and passes each result back to the interactor. Each
 * active method builds a Gson JsonObject body, usually from the stored user MSISDN and the auth
 * token supplied by PrivilegedGateway. It then enqueues the call on the shared APIClient, wrapped
 * in a GenericApiResponse listener. Each listener sends success, server error and connection
 * failure to a single interactor callback for that request: a response with an empty message on
 * success, or null with the message on failure. If the interactor reports that the UI is not
 * ready, the callback is queued through scheduleUITaskToBePerformedLater instead of being called
 * at once.
 */
package com.velvivan.imepaymerchant.features.evaluetransfer;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.evaluetransfer.model.EvalueTransferResponse;

import okhttp3.ResponseBody;

public class EvalueGateway extends PrivilegedGateway implements EvalueTransferInteractor.EvalueTransferGateway {

    /**
     * Receives every result. It is set once in the constructor and dereferenced in every callback
     * without a check, so it must be non-null.
     */
    private final EvalueTransferInteractor interactor;

    public EvalueGateway(EvalueTransferInteractor interactor){
        this.interactor = interactor;
    }

    /**
     * The body holds only the user's MSISDN under the key "Msisdn". Other requests in this class
     * use "MSISDN", so each key's casing must be kept exactly as written.
     */
    @Override
    public void getTransferAgentListFromNetwork() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn",getUserMsisdn());

        APIClient.getInstance()
                .getEvalueTransferAgentList(getAuth(), jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<EvalueTransferResponse>() {
                    @Override
                    public void onSuccess(EvalueTransferResponse object) {
                        // checkUIState decides between delivering now and deferring. The deferred
                        // lambda captures the same response, so the result still arrives once the
                        // UI can take it.
                        if (interactor.checkUIState()) {
                            interactor.onGettingTransferAgentListSuccessfully(object,"");

                        }else {

                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onGettingTransferAgentListSuccessfully(object,""));

                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState()) {
                            // Errors reuse the success callback with a null response. The receiver
                            // tells failure from success by the null object and the non-empty
                            // message.
                            interactor.onGettingTransferAgentListSuccessfully(null, errorMessage);

                        }else {

                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onGettingTransferAgentListSuccessfully(null, errorMessage));

                        }
                    }

                    @Override
                    public void onConnectionFailed(String reason) {
                        if (interactor.checkUIState()) {
                            // A connection failure is reported exactly like a server error: a null
                            // response plus the reason text.
                            interactor.onGettingTransferAgentListSuccessfully(null, reason);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingTransferAgentListSuccessfully(null, reason));
                        }
                    }
                }));
    }

    /**
     * Unlike the other requests, the caller supplies both the auth value and the JSON body, so
     * this method does not add the user's MSISDN itself.
     */
    @Override
    public void postDataForEvalueServiceChargeInfo(String auth, JsonObject jsonObject) {
        APIClient.getInstance()
                .getCashBackInfo(auth, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse object) {
                        // Success passes the CashBackInfoResponse with an empty message. Failure
                        // passes null with the error or reason, which is the same contract as the
                        // other callbacks.
                        if (interactor.checkUIState()) {

                            interactor.onGettingEvalueServiceChargeInfoSuccessfully(object,"");
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.
                                    onGettingEvalueServiceChargeInfoSuccessfully(object,""));
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {

                        if (interactor.checkUIState()) {

                            interactor.onGettingEvalueServiceChargeInfoSuccessfully(null, errorMessage);
                        }else {

                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.
                                    onGettingEvalueServiceChargeInfoSuccessfully(null, errorMessage));
                        }

                    }

                    @Override
                    public void onConnectionFailed(String reason) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingEvalueServiceChargeInfoSuccessfully(null, reason);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.
                                    onGettingEvalueServiceChargeInfoSuccessfully(null, reason));
                        }
                    }
                }));
    }

    @Override
    public void postDataForEvalueTransferConfirmation(String bodyMessage) {

    }

    /**
     * bodyMessage goes into "MessageBody" unchanged, so the caller must compose the full
     * transaction message. The user's MSISDN is added under "MSISDN".
     */
    @Override
    public void postDataForEvalueTransaction(String bodyMessage) {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("MSISDN",getUserMsisdn());
        mJsonObject.addProperty("MessageBody",bodyMessage);

        APIClient.getInstance()
                .sendTransactionReq(getAuth(), mJsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse object) {
                        // A successful TransactionResponse is handed on with an empty message,
                        // immediately or deferred depending on the UI state.
                        if (interactor.checkUIState()) {

                            interactor.onEvalueTransferTransactionSuccessful(object,"");
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.
                                    onEvalueTransferTransactionSuccessful(object,""));
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {

                        // A server error arrives at the same transaction callback with a null
                        // response, so a null check is how the receiver detects failure.
                        if (interactor.checkUIState()) {

                            interactor.onEvalueTransferTransactionSuccessful(null, errorMessage);
                        }else {

                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.
                                    onEvalueTransferTransactionSuccessful(null, errorMessage));
                        }

                    }

                    @Override
                    public void onConnectionFailed(String reason) {
                        if (interactor.checkUIState()) {
                            interactor.onEvalueTransferTransactionSuccessful(null, reason);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEvalueTransferTransactionSuccessful(null, reason));
                        }
                    }
                }));
    }

    /**
     * The four fields are sent as given, with amount and pin as strings. No format or range check
     * is done here, so the server's reply is the only validation.
     */
    @Override
    public void postDataToSaveSubAgent(String distributorMSISDN, String amount, String pin) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN",getUserMsisdn());
        jsonObject.addProperty("DistMsisdn",distributorMSISDN);
        jsonObject.addProperty("Amount",amount);
        jsonObject.addProperty("Pin",pin);

        APIClient.getInstance()
                .saveSubAgentToDistEvalueRequest(getAuth(), jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody object) {
                        // The raw okhttp ResponseBody is passed on undecoded. The interactor must
                        // read and close it, and it can be consumed only once.
                        if (interactor.checkUIState()) {

                            interactor.onSubAgentDataSavedSuccessfully(object,"");
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.
                                    onSubAgentDataSavedSuccessfully(object,""));
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {

                        // Errors again go through onSubAgentDataSavedSuccessfully with a null body
                        // and the message, whether delivered now or deferred.
                        if (interactor.checkUIState()) {

                            interactor.onSubAgentDataSavedSuccessfully(null, errorMessage);
                        }else {

                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.
                                    onSubAgentDataSavedSuccessfully(null, errorMessage));
                        }

                    }

                    @Override
                    public void onConnectionFailed(String reason) {
                        if (interactor.checkUIState()) {
                            interactor.onSubAgentDataSavedSuccessfully(null, reason);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSubAgentDataSavedSuccessfully(null, reason));
                        }
                    }
                }));
    }
}
