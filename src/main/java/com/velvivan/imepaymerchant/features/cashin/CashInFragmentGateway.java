/*
 * Sends the cash-in requests built by the presenter to the remote API and routes each outcome back
 * to the interactor. Every network callback first calls interactor.checkUIState(); when that
 * returns false, the same interactor call is wrapped in a Runnable and handed to
 * scheduleUITaskToBePerformedLater instead of running at once. Connection failures take three
 * different paths. A failed transaction request switches to the offline message route, a failed
 * cashback lookup goes straight on to the transaction, and a failed confirmation is reported as an
 * error. All three paths also file a debug report. The denomination list is read locally and
 * returned in the same call.
 */
package com.velvivan.imepaymerchant.features.cashin;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Mocker;

/**
 * logDebugReport is not declared here, so it is inherited through PrivilegedGateway.
 */
public class CashInFragmentGateway extends PrivilegedGateway implements CashInFragmentInteractor.CashInGateway {
    /**
     * Receives every result; in this feature it is the presenter that constructed this gateway.
     */
    private final CashInFragmentInteractor interactor;

    public CashInFragmentGateway(CashInFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForCashInTransaction(String msisdn, String messageBody, String auth) {
        // The request body has only two fields, because the message body string already packs the
        // keyword, destination, amount and PIN as built by the presenter's getMessageBody.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", messageBody);

        // The message body carries the PIN, so it is kept out of the log
        Log.d("IMEEXCEPTION", "internet operation");
        // The request is queued, and the listener below is invoked later with exactly one of the
        // three outcomes.
        APIClient.getInstance()
                .sendTransactionReq(auth, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse data) {
                        // Success passes an empty message; the presenter then branches on the
                        // response code, not on the message.
                        if (interactor.checkUIState())
                            interactor.onCashInTransactionComplete(data, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onCashInTransactionComplete(data, ""));
                    }

                    @Override
                    public void onError(String message) {
                        // A server-side error gives null data plus the error text, which the
                        // presenter shows as it is.
                        if (interactor.checkUIState())
                            interactor.onCashInTransactionComplete(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onCashInTransactionComplete(null, message));
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        // Unlike an error, a connection failure is not returned as a result;
                        // messageBody is handed over so the presenter can offer the offline route.
                        if (interactor.checkUIState())
                            interactor.performCashInOfflineTransaction(messageBody);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.performCashInOfflineTransaction(messageBody));
                        // The report is filed after dispatch, whether the interactor call ran now
                        // or was deferred; this path uses the transaction debugger format, while
                        // the other two paths use the JSON format.
                        logDebugReport(ImePayDebugger.ActiveModuleList.LANDLINE_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, message);
                    }
                }));
    }

    @Override
    public void postDataForCashInConfirmation(String transactionId, String msisdn, String auth) {
        // Confirmation is keyed by the transaction id that came back with the ambiguous response
        // code.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);

        APIClient.getInstance()
                .confirmTransactionReq(auth, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse data) {
                        if (interactor.checkUIState())
                            interactor.onCashInConfirmationComplete(data, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onCashInConfirmationComplete(data, ""));
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState())
                            interactor.onCashInConfirmationComplete(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onCashInConfirmationComplete(null, message));
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        // There is no offline fallback for confirmation, so a connection failure
                        // is shown like any other error, with the connection message as its text.
                        if (interactor.checkUIState())
                            interactor.onCashInConfirmationComplete(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onCashInConfirmationComplete(null, message));
                        logDebugReport(ImePayDebugger.ActiveModuleList.LANDLINE_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, message);
                    }

                }));
    }

    @Override
    public void postDataForCashInCashback(String auth, JsonObject cashInObject) {
        // The body arrives ready-made from the presenter, with MSISDN, Pin, DestinationMsisdn,
        // Keyword, Amount and an empty ReferenceId.
        APIClient.getInstance()
                .getCashBackInfo(auth, cashInObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse data) {
                        if (interactor.checkUIState())
                            interactor.onGettingCashbackInfo(data, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onGettingCashbackInfo(data, ""));
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState())
                            interactor.onGettingCashbackInfo(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()->  interactor.onGettingCashbackInfo(null, message));
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        // Losing the connection here does not stop the flow. The transaction is
                        // attempted anyway without cashback details, and if that request also
                        // cannot connect it falls back to the offline route.
                        if (interactor.checkUIState())
                            interactor.perfromTransaction();
                        else
                            interactor.scheduleUITaskToBePerformedLater(interactor::perfromTransaction);
                        logDebugReport(ImePayDebugger.ActiveModuleList.LANDLINE_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, cashInObject, message);
                    }
                }));
    }

    @Override
    public void getDenoListFromStorage() {
        // The deno list comes from bundled mock data
        String mockData = Mocker.getCashInMockedDenoList();
        // Stays null if parsing throws, and the presenter treats null as failure.
        DenoAmountListResponse response = null;
        String STATUS = "";
        try{
            response = Mocker.getDeserializer().fromJson(mockData, DenoAmountListResponse.class);
            // This label is passed along on success, but the presenter ignores the message
            // whenever data is non-null.
            STATUS = "Mocked Data";
        } catch (JsonSyntaxException e){
            STATUS = e.getMessage();
        }
        // Runs directly on the calling thread, without the UI-state check that the network
        // callbacks use.
        interactor.onGettingDenoAmountList(response, STATUS);
    }
}
