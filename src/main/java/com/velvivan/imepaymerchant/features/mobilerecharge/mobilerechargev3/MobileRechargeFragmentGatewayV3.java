/*
 * Connects the V3 mobile recharge interactor to the backend and to locally stored denomination
 * lists. The three post methods each build a JsonObject, enqueue it through the APIClient
 * singleton with a GenericApiResponse listener, and send the outcome back to the interactor given
 * to the constructor. Each listener calls the interactor at once when checkUIState() is true, and
 * otherwise queues the same call with scheduleUITaskToBePerformedLater. Connection failures are
 * also passed to logDebugReport. The deno-list methods parse a JSON string from app storage or
 * Mocker and return the result synchronously.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3;

import com.google.gson.JsonObject;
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

public class MobileRechargeFragmentGatewayV3 extends PrivilegedGateway implements MobileRechargeV3FragmentInteractor.MobileRechargeV3Gateway {

    /**
     * Set once in the constructor and never reassigned. Every callback, network or local, reports
     * to this interactor, so a null here fails on first use.
     */
    private MobileRechargeV3FragmentInteractor mobileRechargeFragmentInteractor;

    public MobileRechargeFragmentGatewayV3(MobileRechargeV3FragmentInteractor presenterInteractor) {
        mobileRechargeFragmentInteractor = presenterInteractor;
    }

    /**
     * Sends a prepared recharge: MSISDN plus an already-built request body string, authorised by
     * finalToken. Success passes the TransactionResponse with an empty error string. A server
     * error passes null plus the message. A connection failure reports no error and instead hands
     * messageBody to the offline transaction path.
     */
    @Override
    public void postDataForMobileRechargeTransaction(String msisdn, String messageBody, String finalToken) {
        JsonObject tData = new JsonObject();
        tData.addProperty("MSISDN", msisdn);
        tData.addProperty("MessageBody", messageBody); // full request body string
        GenericApiResponse<TransactionResponse> transactionRespSender = new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse resp) {
                // The result is delivered now if checkUIState() is true. Otherwise the lambda
                // captures resp and replays the same call later, so the result is kept rather than
                // dropped.
                if (mobileRechargeFragmentInteractor.checkUIState()) {
                    mobileRechargeFragmentInteractor.onRechargeTransactionComplete(resp, "");
                } else {
                    mobileRechargeFragmentInteractor.scheduleUITaskToBePerformedLater(() -> {
                        mobileRechargeFragmentInteractor.onRechargeTransactionComplete(resp, "");
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (mobileRechargeFragmentInteractor.checkUIState()) {
                    mobileRechargeFragmentInteractor.onRechargeTransactionComplete(null, error);
                } else {
                    mobileRechargeFragmentInteractor.scheduleUITaskToBePerformedLater(() -> {
                        mobileRechargeFragmentInteractor.onRechargeTransactionComplete(null, error);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (mobileRechargeFragmentInteractor.checkUIState()) {
                    // The interactor gets the same messageBody that was sent online, not an error
                    // callback.
                    mobileRechargeFragmentInteractor.performRechargePaymentOfflineTransaction(messageBody);
                } else {
                    mobileRechargeFragmentInteractor.scheduleUITaskToBePerformedLater(() -> {
                        mobileRechargeFragmentInteractor.performRechargePaymentOfflineTransaction(messageBody);
                    });
                }
                // Runs after the UI call or its scheduling and uses the transaction format with
                // the request JSON. logDebugReport is not defined in this class; it comes through
                // PrivilegedGateway.
                logDebugReport(ImePayDebugger.ActiveModuleList.MOBILE_RECHARGE_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, tData, error);
            }
        });
        // The request is enqueued rather than run inline, so this method returns before any
        // listener method runs.
        APIClient.getInstance().sendTransactionReq(finalToken, tData).enqueue(transactionRespSender);

    }

    /**
     * Requests cashback info ahead of a recharge. All seven fields are sent as given, with amount
     * as a string. The token goes to getCashBackInfo as a separate argument rather than inside the
     * JSON.
     */
    @Override
    public void postDataForMobileRechargeCashback(String token, String msisdn, String pin, String destinationMsisdn, String keyword, String amount, String product, String referenceId) {
        JsonObject tData = new JsonObject();
        tData.addProperty("MSISDN", msisdn);
        tData.addProperty("Pin", pin);
        tData.addProperty("DestinationMsisdn", destinationMsisdn);
        tData.addProperty("Keyword", keyword);
        tData.addProperty("Amount", amount);
        tData.addProperty("Product", product);
        tData.addProperty("ReferenceId", referenceId);

        GenericApiResponse<CashBackInfoResponse> cashBackInfoResp = new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse resp) {
                if (mobileRechargeFragmentInteractor.checkUIState()) {
                    mobileRechargeFragmentInteractor.onGettingCashbackInfo(resp, "");
                } else {
                    mobileRechargeFragmentInteractor.scheduleUITaskToBePerformedLater(() -> {
                        mobileRechargeFragmentInteractor.onGettingCashbackInfo(resp, "");
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (mobileRechargeFragmentInteractor.checkUIState()) {
                    mobileRechargeFragmentInteractor.onGettingCashbackInfo(null, error);
                } else {
                    mobileRechargeFragmentInteractor.scheduleUITaskToBePerformedLater(() -> {
                        mobileRechargeFragmentInteractor.onGettingCashbackInfo(null, error);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (mobileRechargeFragmentInteractor.checkUIState()) {
                    // On a connection failure, onGettingCashbackInfo is not called; the
                    // interactor's performMobileRecharge() runs with no response passed in.
                    mobileRechargeFragmentInteractor.performMobileRecharge();
                } else {
                    mobileRechargeFragmentInteractor.scheduleUITaskToBePerformedLater(() -> {
                        mobileRechargeFragmentInteractor.performMobileRecharge();
                    });
                }
                // Logged with the JSON debugger format, using the full tData object built above.
                logDebugReport(ImePayDebugger.ActiveModuleList.MOBILE_RECHARGE_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, tData, error);
            }
        });
        APIClient.getInstance().getCashBackInfo(token, tData).enqueue(cashBackInfoResp);


    }

    /**
     * Confirms a pending recharge. The otp argument is sent under TransactionId together with
     * MSISDN, and all three outcomes end in onRechargeConfirmationComplete.
     */
    @Override
    public void postDataForMobileRechargeConfirmation(String otp, String MSISDN, String finalToken) {
        JsonObject tObject = new JsonObject();
        tObject.addProperty("MSISDN", MSISDN);
        tObject.addProperty("TransactionId", otp);
        GenericApiResponse<TransactionConfirmationResponse> confirmationResp = new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse resp) {
                if (mobileRechargeFragmentInteractor.checkUIState()) {
                    mobileRechargeFragmentInteractor.onRechargeConfirmationComplete(resp, "");
                } else {
                    mobileRechargeFragmentInteractor.scheduleUITaskToBePerformedLater(() -> {
                        mobileRechargeFragmentInteractor.onRechargeConfirmationComplete(resp, "");
                    });
                }

            }

            @Override
            public void onError(String error) {
                if (mobileRechargeFragmentInteractor.checkUIState()) {
                    mobileRechargeFragmentInteractor.onRechargeConfirmationComplete(null, error);
                } else {
                    mobileRechargeFragmentInteractor.scheduleUITaskToBePerformedLater(() -> {
                        mobileRechargeFragmentInteractor.onRechargeConfirmationComplete(null, error);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (mobileRechargeFragmentInteractor.checkUIState()) {
                    // A connection failure here has no alternate path: it reports null plus the
                    // error, just as a server error does.
                    mobileRechargeFragmentInteractor.onRechargeConfirmationComplete(null, error);
                } else {
                    mobileRechargeFragmentInteractor.scheduleUITaskToBePerformedLater(() -> {
                        mobileRechargeFragmentInteractor.onRechargeConfirmationComplete(null, error);
                    });
                }
                // Logged with the confirm-transaction format after the interactor is notified or
                // the call is scheduled.
                logDebugReport(ImePayDebugger.ActiveModuleList.MOBILE_RECHARGE_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_CONFIRM_TRANSACTION_FORMAT, tObject, error);
            }
        });
        APIClient.getInstance().confirmTransactionReq(finalToken, tObject).enqueue(confirmationResp);
    }

    /**
     * When isOnline is true, the string stored under ntcPrePaidDenos is used, with Mocker's online
     * list as the default if nothing is stored. When false, Mocker's offline list is used. The
     * parsed response goes to the interactor at once with an empty error, without the checkUIState
     * gate that the network callbacks use.
     */
    @Override
    public void getNTCPrepaidDenoList(boolean isOnline) {
        String s = isOnline ? IMEPAYApplication.getStorage().getString("ntcPrePaidDenos", Mocker.getNtcPrePaidOnlineMockedDenoList()) : Mocker.getNtcPrePaidMockedDenoList();
        DenoAmountListResponse response = Mocker.getDeserializer().fromJson(s, DenoAmountListResponse.class);
        mobileRechargeFragmentInteractor.onGettingNTCPrePaidDenoList(response, "");
    }

    /**
     * Same pattern as the prepaid list, using the ntcPostPaidDenos key and the post-paid Mocker
     * lists.
     */
    @Override
    public void getNTCPostPaidDenoList(boolean isOnline) {
        String s = isOnline ? IMEPAYApplication.getStorage().getString("ntcPostPaidDenos", Mocker.getNtcPostPaidOnlineMockedDenoList()) : Mocker.getNtcPostPaidMockedDenoList();
        DenoAmountListResponse response = Mocker.getDeserializer().fromJson(s, DenoAmountListResponse.class);
        mobileRechargeFragmentInteractor.onGettingNTCPostPaidDenoList(response, "");
    }

    /**
     * Same pattern, using the ncellDenos key and the NCELL Mocker lists.
     */
    @Override
    public void getNCELLDenoList(boolean isOnline) {
        String s = isOnline ? IMEPAYApplication.getStorage().getString("ncellDenos", Mocker.getNCELLOnlineMockedDenoList()) : Mocker.getNCELLMockedDenoList();
        DenoAmountListResponse response = Mocker.getDeserializer().fromJson(s, DenoAmountListResponse.class);
        mobileRechargeFragmentInteractor.onGettingNcellDenoList(response, "");

    }

    @Override
    public void getSmartCellDenoList(boolean isOnline) {
        // Both branches use getSmartMockedDenoList, so isOnline only decides whether the stored
        // smartCellDenoList string is checked first.
        String s = isOnline ? IMEPAYApplication.getStorage().getString("smartCellDenoList", Mocker.getSmartMockedDenoList()) : Mocker.getSmartMockedDenoList();
        DenoAmountListResponse response = Mocker.getDeserializer().fromJson(s, DenoAmountListResponse.class);
        mobileRechargeFragmentInteractor.onGettingSmartCellDenoList(response, "");
    }

    @Override
    public void getCDMAPrepaidDenoList(boolean isOnline) {
        String s = isOnline ? IMEPAYApplication.getStorage().getString("cdmaDenos", Mocker.getCDMAOnlineMockedDenoList()) : Mocker.getCDMAMockedDenoList();
        DenoAmountListResponse response = Mocker.getDeserializer().fromJson(s, DenoAmountListResponse.class);
        mobileRechargeFragmentInteractor.onGettingCDMAPrepaidDenoList(response, "");
    }

    /**
     * Reads the same cdmaDenos key and Mocker lists as getCDMAPrepaidDenoList; only the interactor
     * callback differs.
     */
    @Override
    public void getCDMAPostPaidDenoList(boolean isOnline) {
        String s = isOnline ? IMEPAYApplication.getStorage().getString("cdmaDenos", Mocker.getCDMAOnlineMockedDenoList()) : Mocker.getCDMAMockedDenoList();
        DenoAmountListResponse response = Mocker.getDeserializer().fromJson(s, DenoAmountListResponse.class);
        mobileRechargeFragmentInteractor.onGettingCDMAPostPaidDenoList(response, "");
    }

    @Override
    public void getUTLDenoList(boolean isOnline) {
        // Both branches share getUtlMockedDenoList, so online mode only adds the lookup of the
        // stored utlDenos string.
        String s = isOnline ? IMEPAYApplication.getStorage().getString("utlDenos", Mocker.getUtlMockedDenoList()) : Mocker.getUtlMockedDenoList();
        DenoAmountListResponse response = Mocker.getDeserializer().fromJson(s, DenoAmountListResponse.class);
        mobileRechargeFragmentInteractor.onGettingUTLDenoList(response, "");
    }

}
