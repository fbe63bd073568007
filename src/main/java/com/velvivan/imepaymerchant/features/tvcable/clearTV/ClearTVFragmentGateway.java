/*
 * Does the data work for the TV payment screen and reports every result back through the
 * interactor it was built with. Two methods read cached JSON from app storage and parse it with
 * Gson. Four methods post JSON requests through the shared API client, each with three callbacks:
 * success, server error and lost connection. Every callback first asks the interactor whether the
 * UI can take the result now; if not, it wraps the same call in a lambda for
 * scheduleUITaskToBePerformedLater. Failures come back as a null payload plus a message, and
 * connection failures are also logged through the inherited logDebugReport.
 */
package com.velvivan.imepaymerchant.features.tvcable.clearTV;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class ClearTVFragmentGateway extends PrivilegedGateway implements ClearTVFragmentInteractor.CleraTVGateway {

    /**
     * Receives every result; the presenter passes itself in, so results go straight back to it.
     */
    private final ClearTVFragmentInteractor interactor;

    public ClearTVFragmentGateway(ClearTVFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void getSubisuOperatorDataFromStorage() {
        // When the key "tvOperatorMerchantList" has no stored value, the list from Mocker is
        // parsed instead.
        String merchantListData = IMEPAYApplication.getStorage().getString("tvOperatorMerchantList", Mocker.getTvOperatorMockedMerchantList());
        // Stays null if parsing fails, which the interactor treats as the failure signal and shows
        // the message instead.
        MerchantListResponse merchantListResponse = null;
        String message;
        try {
            merchantListResponse = Mocker.getDeserializer().fromJson(merchantListData, MerchantListResponse.class);
            message = "Mocked Data";
        } catch (JsonSyntaxException exception) {
            // Only JsonSyntaxException is caught here; its message becomes the text passed on with
            // the null response.
            message = exception.getMessage();
        }
        interactor.onGettingTvOperatorDataFromStorage(merchantListResponse, message);
    }

    @Override
    public void getSubisuOperatorDenoListFromStorage() {
        // Same pattern as the merchant list, with the key "tvOperatorDenos" and a different
        // fallback from Mocker.
        String denoListData = IMEPAYApplication.getStorage().getString("tvOperatorDenos", Mocker.getSubisuTvOperatorMockedDenoList());
        DenoAmountListResponse denoAmountListResponse = null;
        String message;
        try {
            denoAmountListResponse = Mocker.getDeserializer().fromJson(denoListData, DenoAmountListResponse.class);
            message = "Mocked Data";
        } catch (JsonSyntaxException exception) {
            message = exception.getMessage();
        }
        // Called in both cases, so the interactor sees either the parsed list with "Mocked Data"
        // or null with the parse error.
        interactor.onGettingDenoListFromStorage(denoAmountListResponse, message);
    }

    @Override
    public void postDataForSubisuOperatorTransaction(String msisdn, String messageBody, String authToken) {
        // The request body pairs the user's MSISDN with the plain payment command text as
        // MessageBody.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", messageBody);

        // The call is enqueued, so this method returns at once and one of the three callbacks
        // below fires later.
        APIClient.getInstance().sendTransactionReq(authToken, jsonObject).enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse responsePayload) {
                // If checkUIState is true the result is delivered now; otherwise the same call
                // goes to scheduleUITaskToBePerformedLater so it is not dropped. An empty message
                // marks success.
                if (interactor.checkUIState()) {
                    interactor.onTvOperatorTransactionComplete(responsePayload, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorTransactionComplete(responsePayload, ""));
                }
            }

            @Override
            public void onError(String message) {
                // A server-side error reaches the interactor as a null payload plus the error
                // text.
                if (interactor.checkUIState()) {
                    interactor.onTvOperatorTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorTransactionComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                // No connection: fall back to the offline (SMS) transaction with the same message body
                if (interactor.checkUIState()) {
                    interactor.performTvCablePaymentOfflineTransaction(messageBody);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.performTvCablePaymentOfflineTransaction(messageBody));
                }
                // The transaction request is logged in the transaction format, whereas the other
                // three requests log in JSON format.
                logDebugReport(ImePayDebugger.ActiveModuleList.SUBISU_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, message);
            }
        }));
    }

    @Override
    public void postDataForSubisuOperatorConfirmation(String transactionId, String msisdn, String authToken) {
        // The presenter calls this after the ambiguous response code, posting only the MSISDN and
        // the TransactionId to check.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);

        // Responses are delivered with the same now-or-later check as the transaction request.
        APIClient.getInstance().confirmTransactionReq(authToken, jsonObject).enqueue(new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse responsePayload) {
                if (interactor.checkUIState()) {
                    interactor.onTvOperatorConfirmationComplete(responsePayload, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorConfirmationComplete(responsePayload, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onTvOperatorConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorConfirmationComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                // Unlike the transaction request there is no offline fallback here: a lost
                // connection is reported the same way as a server error.
                if (interactor.checkUIState()) {
                    interactor.onTvOperatorConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorConfirmationComplete(null, message));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.SUBISU_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, message);
            }
        }));
    }

    @Override
    public void postDataForMobileRechargeCashback(String authToken, JsonObject jsonObject) {
        // The JSON body is built by the caller; this method only chooses how each outcome reaches
        // the interactor.
        APIClient.getInstance().getCashBackInfo(authToken, jsonObject).enqueue(new GenericApiResponse<CashBackInfoResponse>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse responsePayload) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(responsePayload, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(responsePayload, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                // A lost connection does not report an error. Instead it tells the interactor to
                // go ahead with the transaction, using the message body the presenter has already
                // stored.
                if (interactor.checkUIState()) {
                    interactor.performMobileRecharge();
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.performMobileRecharge());
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.SUBISU_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, message);
            }
        }));
    }

    @Override
    public void postInsertSubisuPaymentRequest(String authToken, JsonObject jsonObject) {
        // Records the payment request before the transaction itself; the returned model carries
        // the reference id used in the transaction.
        APIClient.getInstance().postInsertSubisuPaymentRequest(authToken, jsonObject).enqueue(new GenericApiResponse<TransactionRecordingModel>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
            @Override
            public void onSuccess(TransactionRecordingModel responsePayload) {
                if (interactor.checkUIState()) {
                    interactor.onInsertSubisuPaymentSuccess(responsePayload, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertSubisuPaymentSuccess(responsePayload, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onInsertSubisuPaymentSuccess(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertSubisuPaymentSuccess(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                // All three outcomes go to onInsertSubisuPaymentSuccess, so that one method must
                // tell success from failure by whether the payload is null.
                if (interactor.checkUIState()) {
                    interactor.onInsertSubisuPaymentSuccess(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertSubisuPaymentSuccess(null, message));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.SUBISU_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, message);
            }
        }));
    }
}
