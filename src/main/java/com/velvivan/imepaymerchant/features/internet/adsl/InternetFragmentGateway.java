/*
 * Performs the ADSL requests and the denomination lookup for the presenter, reporting every
 * outcome to the interactor given at construction. Each network callback first asks
 * interactor.checkUIState(). If that returns true, the callback delivers the result at once.
 * Otherwise it hands a lambda to scheduleUITaskToBePerformedLater. A payment whose connection
 * fails is redirected to the offline SMS path instead of being reported as an error, and
 * connection failures are also passed to logDebugReport. The denomination lists come from storage
 * or Mocker and are delivered synchronously.
 */
package com.velvivan.imepaymerchant.features.internet.adsl;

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

public class InternetFragmentGateway extends PrivilegedGateway implements InternetFragmentInteractor.InternetGateway {

    /**
     * Receives every result from this gateway. In this package that is ADSLFragmentPresenter.
     */
    private final InternetFragmentInteractor interactor;

    public InternetFragmentGateway(InternetFragmentInteractor interactor){
        this.interactor = interactor;
    }

    @Override
    public void postDataForADSLTransaction(String userMsisdn, String messageBody, String auth) {
        // The request holds only the MSISDN and the presenter-built message body, which already
        // contains account, amount, product and PIN.
        JsonObject json = new JsonObject();
        json.addProperty("MSISDN", userMsisdn);
        json.addProperty("MessageBody", messageBody);
        APIClient.getInstance().sendTransactionReq(auth, json).enqueue(
                new GenericApiResponse<>(
                        new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                            @Override
                            public void onSuccess(TransactionResponse data) {
                                // When checkUIState is false, the result goes to
                                // scheduleUITaskToBePerformedLater instead of being delivered now.
                                // The same pattern repeats in every callback below.
                                if (interactor.checkUIState()) {
                                    interactor.onInternetTransactionComplete(data, "");
                                } else {
                                    // The lambda captures the response, so the later call receives
                                    // the same object.
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetTransactionComplete(data, ""));
                                }
                            }

                            @Override
                            public void onError(String message) {
                                if (interactor.checkUIState()) {
                                    interactor.onInternetTransactionComplete(null, message);
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetTransactionComplete(null, message));
                                }
                            }

                            @Override
                            public void onConnectionFailed(String message) {
                                if(interactor.checkUIState()){
                                    // The unsent message body is passed on, so the presenter can
                                    // build the offline SMS from exactly what was meant for the
                                    // server.
                                    interactor.performInternetPaymentOfflineTransaction(messageBody);
                                }else{
                                    interactor.scheduleUITaskToBePerformedLater(
                                            ()-> interactor.performInternetPaymentOfflineTransaction(messageBody)
                                    );
                                }

                                // Logged after the result is delivered or scheduled, using the
                                // transaction debug format and the request JSON.
                                logDebugReport(ImePayDebugger.ActiveModuleList.NTADSL_PAYMENT_MODULE,
                                        ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT,
                                        json, message);
                            }
                        }));
    }

    @Override
    public void postDataForADSLConfirmation(String transactionId, String msisdn, String auth) {
        JsonObject json = new JsonObject();
        json.addProperty("MSISDN", msisdn);
        json.addProperty("TransactionId", transactionId);

        // Called from the presenter only after an ambiguous transaction response, with that
        // response's transaction id.
        APIClient.getInstance().confirmTransactionReq(auth, json).enqueue(
                new GenericApiResponse<>(
                        new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                            @Override
                            public void onSuccess(TransactionConfirmationResponse data) {
                                if (interactor.checkUIState()) {
                                    interactor.onInternetConfirmationComplete(data, "");
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetConfirmationComplete(data, ""));
                                }
                            }

                            @Override
                            public void onError(String message) {
                                if (interactor.checkUIState()) {
                                    interactor.onInternetConfirmationComplete(null, message);
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInternetConfirmationComplete(null, message));
                                }
                            }

                            @Override
                            public void onConnectionFailed(String message) {
                                if (interactor.checkUIState()) {
                                    // Unlike the payment call, a connection failure here is
                                    // reported as a plain error, with no offline fallback.
                                    interactor.onInternetConfirmationComplete(null, message);
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() ->
                                            interactor.onInternetConfirmationComplete(null, message));
                                }
                                logDebugReport(ImePayDebugger.ActiveModuleList.NTADSL_PAYMENT_MODULE,
                                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                                        json, message);
                            }
                        }));
    }

    @Override
    public void getDenoListFromStorage(boolean isOnlineInitialized) {
        String mUnlimitedList;
        // When online is initialized, the stored string under "adslUnlimitedDenos" is used, with
        // the mock list as default if the key is absent. Otherwise the mock list is used directly.
        if (isOnlineInitialized) {
            mUnlimitedList = IMEPAYApplication.getStorage().getString("adslUnlimitedDenos", Mocker.getADSLUnlimitedMockedDenoList());
        } else {
            mUnlimitedList = Mocker.getADSLUnlimitedMockedDenoList();
        }

        DenoAmountListResponse denoAmountListResponse = null;
        String mError = null;
        try {
            // Only JsonSyntaxException is caught. On that failure the response stays null, which
            // makes the presenter show mError as a toast.
            denoAmountListResponse = Mocker.getDeserializer().fromJson(mUnlimitedList, DenoAmountListResponse.class);
            // A successful parse sets mError to "Mocked Data". The presenter reads the error only
            // when a list is null, so this text is not shown.
            mError = "Mocked Data";
        } catch (JsonSyntaxException e) {
            mError = e.getMessage();
        }

        DenoAmountListResponse denoAmountListResponseVolume = null;
        String mVolume = null;
        if (isOnlineInitialized) {
            mVolume = IMEPAYApplication.getStorage().getString("adslVolumeBasedDenos", Mocker.getADSLVolumeBasedMockedDenoList());
        } else {
            mVolume = Mocker.getADSLVolumeBasedMockedDenoList();
        }

        try {
            denoAmountListResponseVolume = Mocker.getDeserializer().fromJson(mVolume, DenoAmountListResponse.class);
        } catch (JsonSyntaxException e) {
            // A volume parse failure overwrites mError, so if both parses fail, the volume list's
            // message is the one reported.
            mError = e.getMessage();
        }

        // Delivered on the caller's thread without the checkUIState check used by the network
        // callbacks.
        interactor.onGettingDenoAmountList(denoAmountListResponse, denoAmountListResponseVolume, mError);
    }

    @Override
    public void postDataForMobileRechargeCashback(String auth, JsonObject jsonObject) {
        // The request JSON is built by the presenter's getCashBackInfo and is passed through
        // unchanged. It is also the JSON logged on connection failure.
        APIClient.getInstance().getCashBackInfo(auth, jsonObject).enqueue(
                new GenericApiResponse<>(
                        new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                            @Override
                            public void onSuccess(CashBackInfoResponse data) {
                                if (interactor.checkUIState()) {
                                    interactor.onGettingCashbackInfo(data, "");
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(data, ""));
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
                                if (interactor.checkUIState()) {
                                    // A connection failure is reported as an error with the
                                    // failure message, just like onError.
                                    interactor.onGettingCashbackInfo(null, message);
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, message));
                                }
                                logDebugReport(ImePayDebugger.ActiveModuleList.NTADSL_PAYMENT_MODULE,
                                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                                        jsonObject, message);
                            }
                        }));
    }
}
