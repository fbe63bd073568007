/*
 * Sends five kinds of requests through the APIClient singleton and passes each asynchronous result
 * back to the interactor given at construction. Each method builds or receives a JSON payload,
 * enqueues the call wrapped in a GenericApiResponse, and handles three outcomes. On success the
 * interactor gets the body with an empty message. On an error or a connection failure it gets a
 * null body with the error text. Every outcome first checks interactor.checkUIState(). When that
 * is true the result is delivered at once; otherwise a lambda doing the same delivery goes to
 * scheduleUITaskToBePerformedLater.
 */
package com.velvivan.imepaymerchant.features.rewardPointSystem;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.rewardPoint.RedeemResponse;
import com.velvivan.imepaymerchant.data.model.rewardPoint.RewardPointResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

public class RewardPointSystemGateway extends PrivilegedGateway implements RewardPointSystemInteractor.RewarPointSystemGateway {

    /**
     * Receives every result from every request in this class and also decides, through
     * checkUIState, whether delivery happens now or is deferred.
     */
    private final RewardPointSystemInteractor interactor;

    public RewardPointSystemGateway(RewardPointSystemInteractor interactor) {
        this.interactor = interactor;
    }


    @Override
    public void postDataForRewardPoint(String msisdn, String userAuthToken) {
        // The key spellings here ("Msisdn", "Flag") differ in case from the "MSISDN" key used by
        // the transaction and confirmation requests. Each key must stay exactly as the endpoint
        // expects.
        JsonObject payload = new JsonObject();
        payload.addProperty("Msisdn", msisdn);
        payload.addProperty("Flag", "E");

        // enqueue is asynchronous, so this method returns before any callback runs. The listener
        // methods below are the only place the outcome is seen.
        APIClient.getInstance().getRewardDetails(userAuthToken, payload).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<RewardPointResponse>() {
            @Override
            public void onSuccess(RewardPointResponse body) {
                // When checkUIState() is true, the result goes straight to the interactor and the
                // return skips the deferred path. When it is false, the same call is wrapped in a
                // lambda so it can run later.
                if (interactor.checkUIState()) {
                    interactor.onGettingRewardPoint(body, "");
                    return;
                }
                // The lambda captures body, so the deferred call gets the same response object
                // that arrived here.
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingRewardPoint(body, ""));
            }

            @Override
            public void onError(String errorCode) {
                // A null body together with a non-empty message is how failure is reported. The
                // interactor tells success from failure by the null body, not by the message.
                if (interactor.checkUIState()) {
                    interactor.onGettingRewardPoint(null, errorCode);
                    return;
                }
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingRewardPoint(null, errorCode));
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                // A connection failure is reported the same way as a server error (null body plus
                // text), so the interactor cannot tell the two apart.
                if (interactor.checkUIState()) {
                    interactor.onGettingRewardPoint(null, errorMessage);
                    return;
                }
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingRewardPoint(null, errorMessage));
            }
        }));
    }

    @Override
    public void postDataForTransaction(String msisdn, String uid, String authToken) {
        JsonObject payload = new JsonObject();
        payload.addProperty("MSISDN", msisdn);
        // The uid argument is sent under the key "MessageBody", not under a uid key.
        payload.addProperty("MessageBody", uid);

        APIClient.getInstance().sendTransactionReq(authToken, payload).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse body) {
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(body, "");
                    return;
                }
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(body, ""));
            }

            @Override
            public void onError(String errorCode) {
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(null, errorCode);
                    return;
                }
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, errorCode));
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(null, errorMessage);
                    return;
                }
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, errorMessage));
            }
        }));
    }

    @Override
    public void postDataForCashback(String userAuthToken, JsonObject payload) {
        // The payload is built by the caller and sent unchanged. Its keys are set in the
        // presenter.
        APIClient.getInstance().getCashBackInfo(userAuthToken, payload).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse body) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(body, "");
                    return;
                }
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(body, ""));
            }

            @Override
            public void onError(String errorCode) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorCode);
                    return;
                }
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorCode));
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorMessage);
                    return;
                }
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMessage));
            }
        }));
    }

    @Override
    public void postDataForPaymentConfirmation(String transactionId, String msisdn, String authToken) {
        JsonObject payload = new JsonObject();
        payload.addProperty("MSISDN", msisdn);
        payload.addProperty("TransactionId", transactionId);

        // This request checks the status of a transaction already sent, by its TransactionId. Its
        // result goes to onConfirmationComplete, not to onTransactionComplete.
        APIClient.getInstance().confirmTransactionReq(authToken, payload).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse body) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationComplete(body, "");
                    return;
                }
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(body, ""));
            }

            @Override
            public void onError(String errorCode) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationComplete(null, errorCode);
                    return;
                }
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null, errorCode));
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                // This branch uses if/else instead of an early return so that the debug report
                // below runs whether the result is delivered now or later.
                if (interactor.checkUIState()) {
                    interactor.onConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null, errorMessage));
                }
                // Only this connection-failure path logs. It records the outgoing payload,
                // captured from the enclosing method, together with the failure message.
                logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, payload, errorMessage);
            }
        }));
    }

    @Override
    public void postDataForRedeem(String userAuthToken, JsonObject payload) {
        // Sends the caller-built redeem payload; the outcome arrives at onRedeemRequestComplete,
        // following the same rules for delivering now or later.
        APIClient.getInstance().redeemProduct(userAuthToken, payload).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<RedeemResponse>() {
            @Override
            public void onSuccess(RedeemResponse body) {
                if (interactor.checkUIState()) {
                    interactor.onRedeemRequestComplete(body, "");
                    return;
                }
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onRedeemRequestComplete(body, ""));
            }

            @Override
            public void onError(String errorCode) {
                if (interactor.checkUIState()) {
                    interactor.onRedeemRequestComplete(null, errorCode);
                    return;
                }
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onRedeemRequestComplete(null, errorCode));
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onRedeemRequestComplete(null, errorMessage);
                    return;
                }
                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onRedeemRequestComplete(null, errorMessage));
            }
        }));
    }
}
