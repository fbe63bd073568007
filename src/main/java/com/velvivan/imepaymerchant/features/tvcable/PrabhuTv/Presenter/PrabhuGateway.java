/*
 * Sends the Prabhu TV bill-payment requests to the server and hands each reply back to the
 * interactor. Each method builds or receives a JSON body, gets a Retrofit call from the shared
 * APIClient instance, and enqueues it so the reply arrives asynchronously through a
 * GenericApiResponse listener. Every listener branch follows one rule: when
 * interactor.checkUIState() is true the interactor callback runs at once, otherwise the same call
 * goes to scheduleUITaskToBePerformedLater. Success passes the response and an empty string, while
 * error and connection failure pass null and the message.
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDenoResponse;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDetailResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

import retrofit2.Call;

/**
 * Holds only the interactor. Auth and MSISDN values come from the inherited PrivilegedGateway
 * helpers getAuth and getUserMsisdn, except in the confirmation request, where the caller supplies
 * them.
 */
public class PrabhuGateway extends PrivilegedGateway implements PrabhuInteractor.PrabhuFragmentGateway {

    /**
     * Receives every reply. It is set once in the constructor and never replaced.
     */
    private final PrabhuInteractor interactor;

    public PrabhuGateway(PrabhuInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForPrabhuPaymentTransaction(String prabhuPaymentDetails) {

        // The details string is stored unparsed as MessageBody beside the user's MSISDN. The
        // caller must pass it already serialized, because this method never inspects it.
        JsonObject initiatePaymentInJsonObject = new JsonObject();
        initiatePaymentInJsonObject.addProperty("MSISDN", getUserMsisdn());
        initiatePaymentInJsonObject.addProperty("MessageBody", prabhuPaymentDetails);

        // Because the call is enqueued rather than executed, this method returns before any reply,
        // and the interactor hears back only through the listener below.
        Call<TransactionResponse> call = APIClient.getInstance().sendTransactionReq(getAuth(),initiatePaymentInJsonObject);

        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse data) {
                // When the UI is not ready, the same callback is handed to
                // scheduleUITaskToBePerformedLater instead of being dropped. This keeps a reply
                // that lands during that time from being discarded.
                if (interactor.checkUIState()) {
                    interactor.onPrabhuPaymentTransactionComplete(data, "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPrabhuPaymentTransactionComplete(data, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    // A null response with the message is how the interactor can tell failure from
                    // success. Success always passes an empty string.
                    interactor.onPrabhuPaymentTransactionComplete(null, message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPrabhuPaymentTransactionComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if(interactor.checkUIState()){
                    interactor.onPrabhuPaymentTransactionComplete(null, message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPrabhuPaymentTransactionComplete(null, message);
                    });
                }
                // Only connection failures are logged here, together with the full request body
                // and the failure message. Server-side errors reported through onError are not
                // logged.
                logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, initiatePaymentInJsonObject, message);
            }
        }));

    }

    @Override
    public void postDataForPrabhuPaymentConfirmation(String transID, String msisdn, String authKey) {
        // Unlike the payment request, the MSISDN and auth key both come from the caller rather
        // than from the inherited helpers. The body holds just those two fields: the MSISDN and
        // the transaction id to confirm.
        JsonObject object = new JsonObject();
        object.addProperty("MSISDN", msisdn);
        object.addProperty("TransactionId", transID);

        Call<TransactionConfirmationResponse> call = APIClient.getInstance().confirmTransactionReq(authKey, object);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse data) {
                if(interactor.checkUIState()){
                    // The confirmation result goes to a separate callback from the payment result,
                    // so the interactor can handle the two stages apart.
                    interactor.onPrabhuPaymentConfirmationComplete(data, "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPrabhuPaymentConfirmationComplete(data, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onPrabhuPaymentConfirmationComplete(null, message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPrabhuPaymentConfirmationComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if(interactor.checkUIState()){
                    interactor.onPrabhuPaymentConfirmationComplete(null, message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPrabhuPaymentConfirmationComplete(null, message);
                    });
                }
            }
        }));
    }

    @Override
    public void postDataForCashback(String authToken, JsonObject data) {
        // The caller supplies both the token and the prepared body, and this method adds nothing
        // to either.
        Call<CashBackInfoResponse> call = APIClient.getInstance().getCashBackInfo(authToken, data);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse data) {
                if (interactor.checkUIState()) {
                    // The raw CashBackInfoResponse is passed on unchanged. Any conversion into
                    // what the view needs happens in the interactor.
                    interactor.onGettingCashbackInfo(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(data, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(null, message);
                    });
                }
                // Here data is the request JsonObject parameter, not a response. The onSuccess
                // parameter with the same name is out of scope inside this method, so the request
                // body is what gets logged in JSON format, with the message.
                logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, data, message);
            }
        }));
    }

    @Override
    public void postDataToInsertPaymentDetails(JsonObject object) {
        // Sends the payment details to be recorded, using the inherited auth value. Unlike the
        // payment and cashback requests, none of the three outcome branches below logs anything.
        Call<TransactionRecordingModel> call = APIClient.getInstance().insertPrabhuDetails(getAuth(), object);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>(){
            @Override
            public void onSuccess(TransactionRecordingModel data) {
                if(interactor.checkUIState()){
                    // The TransactionRecordingModel reaches onInsertDetailsComplete as is, or null
                    // with the message on failure.
                    interactor.onInsertDetailsComplete(data, "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onInsertDetailsComplete(data, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onInsertDetailsComplete(null, message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onInsertDetailsComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if(interactor.checkUIState()){
                    interactor.onInsertDetailsComplete(null, message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onInsertDetailsComplete(null, message);
                    });
                }
            }
        }));
    }

    @Override
    public void postDataToGetBills(JsonObject object) {
        // Bill lookup uses a body built by the caller and the inherited auth value. The bill
        // details, or null, go to onGettingBillDetails.
        Call<PrabhuDetailResponse> call = APIClient.getInstance().getPrabhuBills(getAuth(), object);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<PrabhuDetailResponse>() {
            @Override
            public void onSuccess(PrabhuDetailResponse data) {
                if(interactor.checkUIState()){
                    interactor.onGettingBillDetails(data, "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingBillDetails(data, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onGettingBillDetails(null, message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingBillDetails(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if(interactor.checkUIState()){
                    interactor.onGettingBillDetails(null, message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingBillDetails(null, message);
                    });
                }
            }
        }));

    }

    @Override
    public void postDataForDenos(JsonObject object) {
        // Asks for the denominations available for a product, using a body prepared by the caller.
        Call<PrabhuDenoResponse> call = APIClient.getInstance().getDenosByProduct(getAuth(), object);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<PrabhuDenoResponse>(){

            @Override
            public void onSuccess(PrabhuDenoResponse data) {
                if(interactor.checkUIState()){
                    // A successful denomination reply goes to onGettingDenos, under the same
                    // UI-state check as every other callback.
                    interactor.onGettingDenos(data, "");
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingDenos(data, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()){
                    interactor.onGettingBillDetails(null, message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingBillDetails(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if(interactor.checkUIState()){
                    interactor.onGettingBillDetails(null, message);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingBillDetails(null, message);
                    });
                }
            }
        }));
    }


}
