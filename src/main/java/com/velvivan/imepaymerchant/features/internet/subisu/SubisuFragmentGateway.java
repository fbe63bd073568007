/*
 * Moves data for the Subisu screen between local storage or the remote API and the interactor that
 * created it. The two read methods parse stored JSON into operator and amount lists with Gson, and
 * the three post methods send the payment, confirmation and cashback requests asynchronously.
 * Every network callback, whether success, error or lost connection, is delivered to the
 * interactor at once when checkUIState returns true, or else wrapped and passed to
 * scheduleUITaskToBePerformedLater. A lost connection turns the payment into an offline fallback
 * and the cashback query into a direct payment, while a lost confirmation is reported as an error.
 */
package com.velvivan.imepaymerchant.features.internet.subisu;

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
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class SubisuFragmentGateway extends PrivilegedGateway implements SubisuFragmentInteractor.SubisuCableGateway {
    /**
     * Receives every result; in the presenter shown here this is the presenter itself, so
     * callbacks land on the object that issued the request.
     */
    private final SubisuFragmentInteractor interactor;

    public SubisuFragmentGateway(SubisuFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void getSubisuOperatorDataFromStorage() {
        // These starting values matter: if parsing throws, the response stays null and the
        // exception text becomes the message, which the interactor shows instead of a list.
        String jsonOutput = "";
        String errorMessage = "";
        MerchantListResponse merchantListResponse = null;
        try {
            // Reads the stored operator list, passing Mocker's list as the default value; only
            // JsonSyntaxException is caught, so any other runtime failure propagates to the
            // caller.
            jsonOutput = IMEPAYApplication.getStorage().getString("tvOperatorMerchantList", Mocker.getTvOperatorMockedMerchantList());
            merchantListResponse = Mocker.getDeserializer().fromJson(jsonOutput, MerchantListResponse.class);
            // The message is set on success too, but the presenter ignores it whenever the
            // response is non-null.
            errorMessage = "Mocked Data";
        } catch (JsonSyntaxException exception) {
            errorMessage = exception.getMessage();
        }
        // Delivered synchronously on the caller's thread, with no UI-state check, unlike the
        // network results below.
        interactor.onGettingTvOperatorDataFromStorage(merchantListResponse, errorMessage);
    }

    @Override
    public void getSubisuOperatorDenoListFromStorage() {
        String jsonOutput = "";
        DenoAmountListResponse denoAmountListResponse = null;
        String errorMessage = "";
        try {
            // Same pattern as the operator list, under a different storage key and default.
            jsonOutput = IMEPAYApplication.getStorage().getString("tvOperatorDenos", Mocker.getSubisuTvOperatorMockedDenoList());
            denoAmountListResponse = Mocker.getDeserializer().fromJson(jsonOutput, DenoAmountListResponse.class);
            errorMessage = "Mocked Data";
        } catch (JsonSyntaxException exception) {
            errorMessage = exception.getMessage();
        }
        interactor.onGettingDenoListFromStorage(denoAmountListResponse, errorMessage);
    }

    @Override
    public void postDataForSubisuOperatorTransaction(String userMsisdn, String messageBody, String auth) {
        // Final so the anonymous callback can hand this same request body to logDebugReport when
        // the connection fails.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", userMsisdn);
        jsonObject.addProperty("MessageBody", messageBody);
        // enqueue returns at once and the listener runs later, so the UI-state check is made at
        // callback time, not when the request is sent.
        APIClient.getInstance().sendTransactionReq(auth, jsonObject).enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse response) {
                // When checkUIState is false the same call is wrapped in a lambda and scheduled
                // rather than dropped.
                if (interactor.checkUIState()) {
                    interactor.onTvOperatorTransactionComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTvOperatorTransactionComplete(response, "");
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (interactor.checkUIState()) {
                    // A null response together with the error text tells the interactor the
                    // request failed.
                    interactor.onTvOperatorTransactionComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTvOperatorTransactionComplete(null, error);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    // No response arrived, so the already-built message body is handed to the
                    // offline path instead of an error; the debug report below is logged whatever
                    // the UI state.
                    interactor.performTvCablePaymentOfflineTransaction(messageBody);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.performTvCablePaymentOfflineTransaction(messageBody);
                    });
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.SUBISU_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, error);
            }
        }));
    }

    @Override
    public void postDataForSubisuOperatorConfirmation(String transactionId, String userMsisdn, String auth) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", userMsisdn);
        jsonObject.addProperty("TransactionId", transactionId);
        APIClient.getInstance().confirmTransactionReq(auth, jsonObject).enqueue(new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onTvOperatorConfirmationComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTvOperatorConfirmationComplete(response, "");
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (interactor.checkUIState()) {
                    interactor.onTvOperatorConfirmationComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTvOperatorConfirmationComplete(null, error);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    // Unlike the payment, a lost connection here ends as an ordinary error with no
                    // offline path.
                    interactor.onTvOperatorConfirmationComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTvOperatorConfirmationComplete(null, error);
                    });
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.SUBISU_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, error);
            }
        }));
    }

    @Override
    public void postDataForMobileRechargeCashback(String auth, JsonObject jsonObject) {
        // The request body is built by the caller; this method only adds the auth and sends it.
        APIClient.getInstance().getCashBackInfo(auth, jsonObject).enqueue(new GenericApiResponse<CashBackInfoResponse>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(response, "");
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(null, error);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    // When the cashback lookup cannot reach the server, the interactor goes
                    // straight to the payment and no cashback result is shown.
                    interactor.performMobileRecharge();
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.performMobileRecharge();
                    });
                }
                // Logged in JSON format, whereas the payment failure uses the transaction format.
                logDebugReport(ImePayDebugger.ActiveModuleList.SUBISU_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, error);
            }
        }));
    }
}
