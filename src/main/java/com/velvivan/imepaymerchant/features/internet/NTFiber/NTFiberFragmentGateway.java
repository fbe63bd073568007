/*
 * Sends NT fiber payment, confirmation and cashback requests to the API asynchronously, and loads
 * the denomination list from local storage. Each network callback first asks the interactor
 * whether the UI can take a result (checkUIState). If it can, the interactor is called at once; if
 * not, the same call is queued with scheduleUITaskToBePerformedLater so it runs once the UI is
 * ready. Results come back as a response with an empty error string, or as null with an error
 * text. On a connection failure each request also goes to logDebugReport with its JSON body. A
 * failed payment connection is handed to the interactor's offline path rather than reported as an
 * error.
 */
package com.velvivan.imepaymerchant.features.internet.NTFiber;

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

public class NTFiberFragmentGateway extends PrivilegedGateway implements NTFiberFragmentInteractor.InternetGateway {

    /**
     * Receives every result from this gateway; the presenter passes itself in here, so callbacks
     * go back to it.
     */
    private final NTFiberFragmentInteractor interactor;


    public NTFiberFragmentGateway(NTFiberFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForNTFiberTransaction(String accNo, String message, String authorization) {
        // Body carries the caller's MSISDN and the full payment message text, which the presenter
        // builds as "ATOP <pin> <amount> FTTH <userData>".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN",accNo);
        jsonObject.addProperty("MessageBody",message);

        // enqueue returns at once; the listener methods below run later, when the reply or failure
        // arrives.
        APIClient.getInstance().sendTransactionReq(authorization, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse apiResponse) {
                if (interactor.checkUIState()) {
                    // The empty string marks success, since the response itself is non-null.
                    interactor.onInternetTransactionComplete(apiResponse, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetTransactionComplete(apiResponse, ""));
                }
            }

            @Override
            public void onError(String errorResponse) {
                if (interactor.checkUIState()) {
                    interactor.onInternetTransactionComplete(null, errorResponse);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetTransactionComplete(null, errorResponse));
                }
            }

            // No reply could be obtained, so the raw message text (not the JSON body) goes to the
            // offline path, where the presenter encrypts it into an SMS payload.
            @Override
            public void onConnectionFailed(String throwable) {
                if (interactor.checkUIState()) {
                    interactor.performInternetPaymentOfflineTransaction(message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.performInternetPaymentOfflineTransaction(message));
                }
                // Uses the transaction debugger format, while the confirmation and cashback
                // requests log with the JSON format.
                logDebugReport(ImePayDebugger.ActiveModuleList.NTADSL_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT,
                        jsonObject,
                        throwable);

            }
        }));
    }

    @Override
    public void postDataForNTFiberConfirmation(String transactionId, String merchantMSISDN, String authorization) {
        // The first argument is sent as TransactionId, alongside the merchant's MSISDN.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN",merchantMSISDN);
        jsonObject.addProperty("TransactionId",transactionId);

        APIClient.getInstance().confirmTransactionReq(authorization, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse apiResponse) {
                if (interactor.checkUIState()) {
                    interactor.onInternetConfirmationComplete(apiResponse, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetConfirmationComplete(apiResponse, ""));
                }
            }

            @Override
            public void onError(String errorResponse) {
                if (interactor.checkUIState()) {
                    interactor.onInternetConfirmationComplete(null, errorResponse);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetConfirmationComplete(null, errorResponse));
                }
            }

            @Override
            public void onConnectionFailed(String throwable) {
                // Unlike the payment request, a failed confirmation connection has no offline
                // fallback; the failure text is delivered as an ordinary error.
                if (interactor.checkUIState()) {
                    interactor.onInternetConfirmationComplete(null, throwable);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetConfirmationComplete(null, throwable));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.NTADSL_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                        jsonObject,
                        throwable);

            }
        }));
    }

    @Override
    public void getDenoListFromStorage() {

        // Runs synchronously on the caller's thread and calls the interactor directly, without the
        // UI-state check used for network replies.
        DenoAmountListResponse denoAmountListResponse = null;
        String err = "";
        // Reads the "ffthDenos" entry and passes the Mocker list as the fallback value for
        // getString.
        String json = IMEPAYApplication.getStorage().getString("ffthDenos", Mocker.getNTFiberMockedDenoList());

        try {
            // On a successful parse, err holds "Mocked Data" next to a non-null response; the
            // presenter reads err only when the response is null.
            denoAmountListResponse = Mocker.getDeserializer().fromJson(json, DenoAmountListResponse.class);
            err = "Mocked Data";
        }catch (JsonSyntaxException se) {
            // On malformed JSON the response stays null and the parser's message becomes the error
            // shown to the user.
            err = se.getMessage();
        }
        interactor.onGettingDenoAmountList(denoAmountListResponse, err);

    }

    @Override
    public void postDataForMobileRechargeCashback(String authorization, JsonObject jsonObject) {
        // The caller builds the whole request body; it is sent unchanged and also used in the
        // failure log.
        APIClient.getInstance().getCashBackInfo(authorization, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse apiResponse) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(apiResponse, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(apiResponse, ""));
                }

            }

            @Override
            public void onError(String errorResponse) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorResponse);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null,errorResponse));
                }

            }

            @Override
            public void onConnectionFailed(String throwable) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, throwable);
                }else{
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null,throwable));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.NTADSL_PAYMENT_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                        jsonObject,
                        throwable);
            }
        }));


    }
}
