/*
 * Sends the Virtual Net requests to the server and hands each outcome back to the interactor it
 * was built with. Each method builds a JSON body, or takes one ready-made, and enqueues it on the
 * shared APIClient, where a GenericApiResponse listener splits the result into success, server
 * error and lost connection. Most callbacks first ask interactor.checkUIState(). When that is
 * false, the call is wrapped in a task through scheduleUITaskToBePerformedLater so it runs once
 * the screen can take it. Every lost connection is also logged through logDebugReport with the
 * request body and message.
 */
package com.velvivan.imepaymerchant.features.internet.virtualnet;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

public class VirtualNetFragmentGateway extends PrivilegedGateway implements VirtualNetFragmentInteractor.VirtualNetFragmentGatewayInterface {

    /**
     * Receives every result; the presenter passes itself here, so results flow straight back into
     * it.
     */
    private final VirtualNetFragmentInteractor interactor;

    public VirtualNetFragmentGateway(VirtualNetFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Records the customer's details for a Virtual Net payment before any payment is sent, and the
     * HonsResponse it returns reaches the screen through the interactor. Success passes an empty
     * message, and an error passes a null body with the server's text. Both of these go to the
     * interactor directly, and only a lost connection goes through the UI-state check.
     */
    @Override
    public void postDataForVirtualNetDataInsert(String msisdn, String auth, String customerId, String customerName, String customerMsisdn, String amount, String remarks) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("CustomerMsisdn", customerMsisdn);
        jsonObject.addProperty("CustomerId", customerId);
        jsonObject.addProperty("CustomerName", customerName);
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Remarks", remarks);
        // This fixed merchant code tags the record as Virtual Net; the same code is sent as
        // DestinationCode in the cash-back query.
        jsonObject.addProperty("MerchantCode", "VIRNET");
        // insertHonsRequestData answers with a HonsResponse, the same model the Hons feature uses.
        APIClient.getInstance().insertHonsRequestData(auth, jsonObject).enqueue(new GenericApiResponse<>
                (new GenericApiResponse.GenericApiResponseListener<HonsResponse>() {
                    @Override
                    public void onSuccess(HonsResponse honsResponse) {
                        interactor.onInsertVirtualNetDataSuccess(honsResponse, "");
                    }

                    @Override
                    public void onError(String s) {
                        interactor.onInsertVirtualNetDataFail(null, s);
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        // A lost connection fails the insert: the payment message needs the
                        // reference id the insert returns, so there is nothing to send offline yet.
                        if (interactor.checkUIState()) {
                            interactor.onInsertVirtualNetDataFail(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertVirtualNetDataFail(null, message));
                        }
                        // Logs the request body in JSON form together with the failure message.
                        logDebugReport(ImePayDebugger.ActiveModuleList.VIRTUAL_NET_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, message);
                    }
                }));
    }

    /**
     * Sends the space-separated payment command as MessageBody under the user's MSISDN. A server
     * reply, successful or not, goes to onVirtualNetTransactionComplete, where the presenter reads
     * its response code. An error passes a null body and the message instead.
     */
    @Override
    public void postDataForVirtualNetPayment(String msisdn, String messageBody, String auth) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", messageBody);
        APIClient.getInstance().sendTransactionReq(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse body) {
                if (interactor.checkUIState()) {
                    interactor.onVirtualNetTransactionComplete(body, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onVirtualNetTransactionComplete(body, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onVirtualNetTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onVirtualNetTransactionComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                // A lost connection does not report a failure here: the interactor turns the
                // message into an encrypted offline payment prompt.
                if (interactor.checkUIState()) {
                    interactor.performOfflineTransaction(message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.performOfflineTransaction(message));
                }
                // Uses the transaction debug format, unlike the JSON format the other three
                // requests log with.
                logDebugReport(ImePayDebugger.ActiveModuleList.VIRTUAL_NET_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, message);
            }
        }));
    }

    /**
     * Asks the server for the final state of a transaction whose first reply carried the ambiguous
     * code; the presenter calls this after a delay with that transaction id.
     */
    @Override
    public void postDataForVirtualNetPaymentConfirmation(String transactionId, String msisdn, String auth) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);
        APIClient.getInstance().confirmTransactionReq(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse body) {
                if (interactor.checkUIState()) {
                    interactor.onVirtualNetPaymentConfirmationComplete(body, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onVirtualNetPaymentConfirmationComplete(body, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onVirtualNetPaymentConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onVirtualNetPaymentConfirmationComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                // Unlike the payment call, a lost connection here has no offline fallback and
                // reaches the interactor as a null body with the message, exactly like a server
                // error.
                if (interactor.checkUIState()) {
                    interactor.onVirtualNetPaymentConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onVirtualNetPaymentConfirmationComplete(null, message));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.VIRTUAL_NET_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, message);
            }
        }));
    }

    /**
     * Takes the request body ready-made from the presenter, which fills in MSISDN, Pin, Amount and
     * DestinationCode. Success, error and lost connection all end in onGettingCashbackInfo, with a
     * null body on both failures.
     */
    @Override
    public void postDataForVirtualNetCashback(String auth, JsonObject jsonObject) {
        APIClient.getInstance().getCashBackInfo(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse body) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(body, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(body, ""));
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
                    interactor.onGettingCashbackInfo(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, message));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.VIRTUAL_NET_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, message);
            }
        }));
    }
}
