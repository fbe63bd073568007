/*
 * Sends this feature's requests to the server through APIClient and hands each outcome back to the
 * PokharaNetFragmentInteractor it was built with. Each method builds or takes a JsonObject body
 * and enqueues one asynchronous call. It wraps a listener in GenericApiResponse, whose three
 * branches (success, error, connection failure) all end in one interactor callback, with a null
 * response on both failure paths. Payment, confirmation and cashback results first ask
 * checkUIState and otherwise pass the same call to scheduleUITaskToBePerformedLater; insert
 * results skip that check. Only connection failures go to logDebugReport, together with the
 * request body.
 */
package com.velvivan.imepaymerchant.features.internet.pokharanet;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.pokharanet.model.PokharaNetResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

public class PokharaNetFragmentGateway extends PrivilegedGateway implements PokharaNetFragmentInteractor.PokharaFragmentGatewayInterface {
    /**
     * Receiver of every result; the presenter passes itself in here, so each callback lands back
     * in PokharaNetFragmentPresenter.
     */
    private final PokharaNetFragmentInteractor interactor;

    public PokharaNetFragmentGateway(PokharaNetFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Auth is passed to the API call as its own argument and is not put in the body. MerchantCode
     * is always Constants.CODE_POKHARA, so callers cannot choose it, and amount is sent as the
     * string it arrives as, without parsing.
     */
    @Override
    public void postDataForPokharaDataInsert(String msisdn, String Auth, String customerId, String customerName, String amount, String remarks) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("CustomerId", customerId);
        jsonObject.addProperty("CustomerName", customerName);
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Remarks", remarks);
        jsonObject.addProperty("MerchantCode", Constants.CODE_POKHARA);

        // Success calls onInsertPokharaDataSuccess with an empty message. Error and connection
        // failure both call onInsertPokharaDataFail with a null response, so the receiver sees the
        // same shape for both failure kinds and gets only the message text.
        APIClient.getInstance().insertPokharaRequestData(Auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<PokharaNetResponse>() {
            @Override
            public void onSuccess(PokharaNetResponse response) {
                interactor.onInsertPokharaDataSuccess(response, "");
            }

            @Override
            public void onError(String errorMessage) {
                interactor.onInsertPokharaDataFail(null, errorMessage);
            }

            @Override
            public void onConnectionFailed(String serverErrorMessage) {
                interactor.onInsertPokharaDataFail(null, serverErrorMessage);
                // Logged after the interactor has been told, with the request body exactly as
                // built above.
                logDebugReport(ImePayDebugger.ActiveModuleList.POKHARA_NET_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, serverErrorMessage);
            }
        }));
    }

    @Override
    public void postDataForPokharaPayment(String msisdn, String messageBody, String auth) {
        // The body carries only the MSISDN and the prepared command string; the amount, customer
        // details and PIN travel inside MessageBody, which the presenter builds.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", messageBody);

        // Every outcome goes to onPokharaTransactionComplete, which uses the response code to
        // decide whether a confirmation is needed; a null response with text marks any failure.
        APIClient.getInstance().sendTransactionReq(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse response) {
                // When checkUIState is false, the same callback is wrapped in a lambda for
                // scheduleUITaskToBePerformedLater instead of running now. This pattern repeats in
                // every branch of the payment, confirmation and cashback listeners.
                if (interactor.checkUIState()) {
                    interactor.onPokharaTransactionComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPokharaTransactionComplete(response, "");
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onPokharaTransactionComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPokharaTransactionComplete(null, errorMessage);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String serverErrorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onPokharaTransactionComplete(null, serverErrorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPokharaTransactionComplete(null, serverErrorMessage);
                    });
                }
                // This call alone logs in DEBUGGER_TRANSACTION_FORMAT; the other three use
                // DEBUGGER_JSON_FORMAT.
                logDebugReport(ImePayDebugger.ActiveModuleList.POKHARA_NET_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, serverErrorMessage);
            }
        }));
    }

    @Override
    public void postDataForPokharaPaymentConfirmation(String transactionId, String msisdn, String auth) {
        // transactionId is the id taken from the earlier transaction response; the presenter calls
        // this only after an ambiguous payment result.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);

        // All three outcomes end in onPokharaPaymentConfirmationComplete, which maps the status
        // code to a completed or an error report.
        APIClient.getInstance().confirmTransactionReq(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onPokharaPaymentConfirmationComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPokharaPaymentConfirmationComplete(response, "");
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onPokharaPaymentConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPokharaPaymentConfirmationComplete(null, errorMessage);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String serverErrorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onPokharaPaymentConfirmationComplete(null, serverErrorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onPokharaPaymentConfirmationComplete(null, serverErrorMessage);
                    });
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.POKHARA_NET_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, serverErrorMessage);
            }
        }));
    }

    @Override
    public void postDataForPokharaCashback(String auth, JsonObject jsonObject) {
        // The caller builds the body and it is passed through unchanged. That same object is the
        // one logged on connection failure.
        APIClient.getInstance().getCashBackInfo(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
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
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(null, errorMessage);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String serverErrorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, serverErrorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(null, serverErrorMessage);
                    });
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.POKHARA_NET_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, serverErrorMessage);
            }
        }));
    }

}
