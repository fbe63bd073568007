/*
 * Sends the WiMAX top-up request, its follow-up status confirmation and the cashback lookup
 * through the API client, and loads the denomination list from local storage. Each network call
 * builds a JSON body, enqueues it, and sends every outcome back to the interactor. When
 * checkUIState reports that the UI is not ready, the same call is scheduled to run later instead.
 * Success passes the reply with an empty message, and errors pass null with the message. A
 * connection failure on the top-up hands the SMS body to the interactor for offline payment, while
 * the other two calls report it as an error; all three log the failed request.
 */
package com.velvivan.imepaymerchant.features.internet.wimax;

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

public class WimaxFragmentGateway extends PrivilegedGateway implements WimaxFragmentInteractor.InternetGateway {
    /**
     * Receives every result from this gateway; the presenter passes itself in, so these callbacks
     * land in the presenter.
     */
    private final WimaxFragmentInteractor interactor;


    public WimaxFragmentGateway(WimaxFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * The presenter passes the user's MSISDN as wimaxAccNumber, and smsBody carries the account,
     * amount and pin as one keyword string.
     */
    @Override
    public void postDataForWimaxTransaction(String wimaxAccNumber, final String smsBody, String auth) {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("MSISDN",wimaxAccNumber);
        jsonObject.addProperty("MessageBody",smsBody);
        // GenericApiResponse turns the call's outcome into exactly one of onSuccess, onError or
        // onConnectionFailed; which one fires is decided inside that class.
        APIClient.getInstance().sendTransactionReq(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(final TransactionResponse value) {
                // The value is final and captured by the lambda, so a deferred run delivers the
                // same reply once the UI is ready again.
                if(interactor.checkUIState()){
                    interactor.onInternetTransactionComplete(value,"");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetTransactionComplete(value,""));
                }
            }

            @Override
            public void onError(final String message) {
                if(interactor.checkUIState()){
                    interactor.onInternetTransactionComplete(null,message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetTransactionComplete(null,message));
                }
            }

            @Override
            public void onConnectionFailed(final String message) {
                if(interactor.checkUIState()){
                    // A connection failure is not shown as an error here; the same smsBody goes to
                    // the offline path, which encrypts it into an SMS prompt.
                    interactor.performInternetPaymentOfflineTransaction(smsBody);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.performInternetPaymentOfflineTransaction(smsBody));
                }
                // Logging runs after the UI handling and records the request body together with
                // the failure message.
                logDebugReport(ImePayDebugger.ActiveModuleList.NTADSL_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT,jsonObject,message);

            }
        }));
    }

    @Override
    public void postDataForWimaxConfirmation(String trxId, String wimaxAccNumber, String auth) {
        // The confirmation names the transaction by the id returned in the first reply, together
        // with the sender MSISDN.
        JsonObject requestJsonObject=new JsonObject();
        requestJsonObject.addProperty("MSISDN",wimaxAccNumber);
        requestJsonObject.addProperty("TransactionId",trxId);
        APIClient.getInstance().confirmTransactionReq(auth, requestJsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(final TransactionConfirmationResponse value) {
                if(interactor.checkUIState()){
                    interactor.onInternetConfirmationComplete(value,"");
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetConfirmationComplete(value,""));
                }
            }

            @Override
            public void onError(final String message) {
                if(interactor.checkUIState()){
                    interactor.onInternetConfirmationComplete(null,message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetConfirmationComplete(null,message));
                }
            }

            @Override
            public void onConnectionFailed(final String message) {
                if(interactor.checkUIState()){
                    // Unlike the top-up, a connection failure here reports null with the message,
                    // so the presenter shows an error and no offline path is offered.
                    interactor.onInternetConfirmationComplete(null,message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetConfirmationComplete(null,message));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.NTADSL_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,requestJsonObject,message);

            }
        }));
    }

    @Override
    public void getDenoListFromStorage() {
        // Reads the JSON stored under "wimaxDenos", falling back to Mocker's list when nothing is
        // stored.
        String storedDenos=IMEPAYApplication.getStorage().getString("wimaxDenos",Mocker.getWimaxMockedDenoList());
        DenoAmountListResponse denoAmountListResponse=null;
        // The message stays "Mocked Data" when parsing succeeds; the presenter shows the message
        // only when the response is null, so in that case it is ignored.
        String errorMessage="Mocked Data";
        try {
            denoAmountListResponse=Mocker.getDeserializer().fromJson(storedDenos,DenoAmountListResponse.class);
        } catch (JsonSyntaxException e) {
            // On malformed JSON the response stays null and the exception text reaches the
            // presenter, which shows it as a toast.
            errorMessage=e.getMessage();
        }
        // Delivered at once on the calling thread, without the UI-state check that the network
        // callbacks use.
        interactor.onGettingDenoAmountList(denoAmountListResponse,errorMessage);
    }

    @Override
    public void postDataForMobileRechargeCashback(String auth, final JsonObject jsonObject) {
        APIClient.getInstance().getCashBackInfo(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(final CashBackInfoResponse value) {
                if(interactor.checkUIState()){
                    interactor.onGettingCashbackInfo(value,"");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(value,""));
                }
            }

            @Override
            public void onError(final String message) {
                if(interactor.checkUIState()){
                    interactor.onGettingCashbackInfo(null,message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null,message));
                }
            }

            @Override
            public void onConnectionFailed(final String message) {
                if(interactor.checkUIState()){
                    interactor.onGettingCashbackInfo(null,message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null,message));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.NTADSL_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,jsonObject,message);

            }
        }));
    }

}
