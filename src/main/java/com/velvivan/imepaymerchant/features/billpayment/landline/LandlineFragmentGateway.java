/*
 * Sends the landline top-up, its status confirmation and the cashback lookup as asynchronous API
 * calls, and loads the denomination list from storage. Each API call builds or receives a
 * JsonObject, enqueues it through APIClient and wraps a listener in GenericApiResponse. The
 * listener's success, error and connection-failure branches each hand a result to the interactor.
 * They call it directly when checkUIState returns true, or pass the same call to
 * scheduleUITaskToBePerformedLater when it returns false. Nothing is returned; results travel only
 * through the interactor given to the constructor, and the caller supplies the MSISDN and auth
 * strings.
 */
package com.velvivan.imepaymerchant.features.billpayment.landline;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class LandlineFragmentGateway extends PrivilegedGateway implements LandlineFragmentInteractor.LandlineGateway {

    /**
     * Receives every result from this gateway; the presenter passes itself here, so results flow
     * back to it.
     */
    private final LandlineFragmentInteractor interactor;

    public LandlineFragmentGateway(LandlineFragmentInteractor interactor){
        this.interactor = interactor;
    }

    @Override
    public void postDataForLandlineTransaction(String imeNumber, final String message, String auth) {

        // Request body for the transaction: the sender's MSISDN plus the command string passed as
        // message, which the presenter builds as "ATOP <number> <amount> PSTN <pin>".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", imeNumber);
        jsonObject.addProperty("MessageBody", message);

        // The message body carries the PIN, so it is not written to the log
        Log.d("IMEEXCEPTION", "internet operation: landline transaction");

        // The call is enqueued, so this method returns at once and the outcome arrives later
        // through the listener methods below.
        APIClient.getInstance().sendTransactionReq(auth, jsonObject).enqueue(new GenericApiResponse<>(
                new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {

                    @Override
                    public void onSuccess(TransactionResponse response) {
                        // The result is delivered now when checkUIState is true; otherwise the
                        // same call is wrapped in a lambda for scheduleUITaskToBePerformedLater.
                        // An empty message accompanies a successful response.
                        if (interactor.checkUIState())
                            interactor.onLandlineTransactionComplete(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(()->interactor.onLandlineTransactionComplete(response, ""));
                    }

                    @Override
                    public void onError(String message) {
                        // A server-side error is passed on with a null response, which the
                        // presenter treats as failure and shows this message for.
                        if (interactor.checkUIState())
                            interactor.onLandlineTransactionComplete(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()->interactor.onLandlineTransactionComplete(null, message));
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        // Without a connection the transaction message is sent offline instead
                        if (interactor.checkUIState())
                            interactor.performLandlinePaymentOfflineTransaction(message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()->interactor.performLandlinePaymentOfflineTransaction(message));

                        // The request body is reported after the fallback is dispatched, in
                        // transaction format, whereas the other two calls report in JSON format.
                        logDebugReport(ImePayDebugger.ActiveModuleList.LANDLINE_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject,errorMessage);
                    }

                }
        ));
    }

    @Override
    public void postDataForLandlineConfirmation(String transactionId, String imeNumber, String auth) {

        // Body for the status check: the user's MSISDN and the transaction id taken from the
        // pending transaction reply.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", imeNumber);
        jsonObject.addProperty("TransactionId", transactionId);

        APIClient.getInstance().confirmTransactionReq(auth, jsonObject).enqueue(new GenericApiResponse<>(
                new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {

                    @Override
                    public void onSuccess(TransactionConfirmationResponse response) {
                        if (interactor.checkUIState())
                            interactor.onLandlineConfirmationComplete(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onLandlineConfirmationComplete(response, ""));
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState())
                            interactor.onLandlineConfirmationComplete(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()->interactor.onLandlineConfirmationComplete(null, message));
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        // Unlike the transaction call, a lost connection here is not turned into
                        // an offline payment; it ends the confirmation with a null response and
                        // the failure text.
                        if (interactor.checkUIState())
                            interactor.onLandlineConfirmationComplete(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()->interactor.onLandlineConfirmationComplete(null, message));

                        logDebugReport(ImePayDebugger.ActiveModuleList.LANDLINE_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject,message);
                    }
                }
        ));
    }

    @Override
    public void postDataForMobileRechargeCashback(String auth, final JsonObject jsonObject) {

        // The caller builds the whole body, so this method only forwards it; all three outcomes
        // end in onGettingCashbackInfo, with a null response on error or connection failure.
        APIClient.getInstance().getCashBackInfo(auth, jsonObject).enqueue(new GenericApiResponse<>(
           new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {

               @Override
               public void onSuccess(CashBackInfoResponse response) {
                   if (interactor.checkUIState())
                       interactor.onGettingCashbackInfo(response, "");
                   else
                       interactor.scheduleUITaskToBePerformedLater(()->interactor.onGettingCashbackInfo(response, ""));
               }

               @Override
               public void onError(String message) {
                   if (interactor.checkUIState())
                       interactor.onGettingCashbackInfo(null, message);
                   else
                       interactor.scheduleUITaskToBePerformedLater(()-> interactor.onGettingCashbackInfo(null, message));
               }

               @Override
               public void onConnectionFailed(String message) {
                   if (interactor.checkUIState())
                       interactor.onGettingCashbackInfo(null, message);
                   else
                       interactor.scheduleUITaskToBePerformedLater(()-> interactor.onGettingCashbackInfo(null, message));

                   logDebugReport(ImePayDebugger.ActiveModuleList.LANDLINE_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, message);
               }
           }
        ));
    }

    @Override
    public void  getDenoListFromStorage(boolean useStorage) {
        // With useStorage the list is read from the stored "landlineDenos" string, and the mocked
        // list is the default when that key is absent; without it the mocked list is used
        // directly.
        String mockedDenoList = useStorage? IMEPAYApplication.getStorage().getString("landlineDenos", Mocker.getLandlineMockedDenoList()):Mocker.getLandlineMockedDenoList();
        DenoAmountListResponse denoAmountListResponse = null;
        String errorMessage;

        try {
            // A JsonSyntaxException leaves the response null and sets the message to the parser's
            // text; otherwise the message is "Mocked Data" even when the list came from storage.
            denoAmountListResponse = Mocker.getDeserializer().fromJson(mockedDenoList, DenoAmountListResponse.class);
            errorMessage = "Mocked Data";
        } catch (JsonSyntaxException exception){
            errorMessage = exception.getMessage();
        }

        // Runs synchronously on the calling thread, without the checkUIState guard used by the
        // network callbacks.
        interactor.onGettingDenoAmountList(denoAmountListResponse, errorMessage);
    }
}
