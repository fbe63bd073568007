/*
 * Sends the Reliant internet screen's five network requests (bill fetch, cashback lookup,
 * payment-request insert, transaction post and transaction confirmation) and routes each reply
 * back to the interactor given at construction. Each method enqueues one call on the shared
 * APIClient with the inherited auth value and wraps a GenericApiResponse listener that has
 * success, error and connection-failure paths. All three paths deliver to the same interactor
 * callback. Success passes the response with an empty message, and both failure paths pass null
 * with the message. Before each delivery the listener asks interactor.checkUIState(). When that
 * returns false, the same call is handed to scheduleUITaskToBePerformedLater instead of running
 * now.
 */
package com.velvivan.imepaymerchant.features.internet.reliant;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.reliant.model.reliableInternetBillfetch.ReliantInternetBillFetchResponse;

/**
 * getAuth and getUserMsisdn are inherited from PrivilegedGateway. They supply the auth argument of
 * every call and the MSISDN field of the two transaction requests.
 */
public class ReliantInternetFragmentGateway extends PrivilegedGateway implements ReliantInternetFragmentInteractor.ReliantInternetGateway {

    /**
     * Receives every reply. The presenter passes itself here, so the gateway and the presenter
     * hold references to each other.
     */
    private final ReliantInternetFragmentInteractor interactor;

    public ReliantInternetFragmentGateway(ReliantInternetFragmentInteractor interactor){
        this.interactor = interactor;
    }

    /**
     * All five methods use the same three-path listener shape, so a change to the delivery rule
     * has to be made in all fifteen listener methods.
     */
    @Override
    public void getReliantBillDetails(JsonObject provider) {
        // The caller-built JsonObject is sent unchanged. A reply leads to exactly one
        // onReliantBillFetchSuccess call, from whichever listener path fires.
        APIClient.getInstance().getReliantInternetBill(getAuth(), provider).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ReliantInternetBillFetchResponse>() {

            @Override
            public void onSuccess(ReliantInternetBillFetchResponse response) {
                // When checkUIState is false, the lambda captures the response so the same
                // delivery can run later through scheduleUITaskToBePerformedLater.
                if (interactor.checkUIState()) {
                    interactor.onReliantBillFetchSuccess(response,"");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onReliantBillFetchSuccess(response,"");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    // Server errors reuse the success-named callback with a null response. The
                    // interactor tells failure apart by the null, and the message carries the
                    // reason.
                    interactor.onReliantBillFetchSuccess(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onReliantBillFetchSuccess(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    // A connection failure is delivered exactly like a server error, so the
                    // interactor cannot tell the two apart.
                    interactor.onReliantBillFetchSuccess(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onReliantBillFetchSuccess(null, message);
                    });
                }
            }
        }));
    }

    @Override
    public void getCashBackInfo(JsonObject params) {
        // Follows the same pattern as the bill fetch but delivers to onGettingCashbackInfo: the
        // response with "" on success, and null with the message otherwise.
        APIClient.getInstance().getCashBackInfo(getAuth(),params).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {

            @Override
            public void onSuccess(CashBackInfoResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(response, ""));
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
            }
        }));
    }


    @Override
    public void insertReliantPaymentRequest(JsonObject params) {

        // The reply's reference id is what the presenter needs to build the transaction message,
        // so a success here is what moves the payment flow on.
        APIClient.getInstance().insertReliantInternetPayment(getAuth(), params).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {

            @Override
            public void onSuccess(TransactionRecordingModel response) {
                if (interactor.checkUIState()) {
                    interactor.onInsertPaymentRequestComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertPaymentRequestComplete(response, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onInsertPaymentRequestComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertPaymentRequestComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onInsertPaymentRequestComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertPaymentRequestComplete(null, message));
                }
            }
        }));
    }

    @Override
    public void postDataForTransaction(String encryptedMessageBody) {
        // Unlike the three methods above, this one builds its own request body: the inherited
        // MSISDN plus the caller's string as MessageBody.
        JsonObject params = new JsonObject();
        params.addProperty("MSISDN", getUserMsisdn());
        params.addProperty("MessageBody", encryptedMessageBody);

        // A success here may still carry a non-final result code. The interactor decides whether a
        // follow-up confirmation request is needed.
        APIClient.getInstance().sendTransactionReq(getAuth(), params).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(response,"");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(response,""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, message));
                }
            }
        }));
    }

    @Override
    public void postDataForTransactionConfirmation(String transactionId) {
        // The confirmation request carries only the MSISDN and the transaction id taken from the
        // earlier transaction reply.
        JsonObject params = new JsonObject();
        params.addProperty("MSISDN", getUserMsisdn());
        params.addProperty("TransactionId", transactionId);
        // Replies go to onConfirmationTransactionComplete with the same null-on-failure rule as
        // the other calls.
        APIClient.getInstance().confirmTransactionReq(getAuth(), params).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationTransactionComplete(response,"");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationTransactionComplete(response,""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationTransactionComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationTransactionComplete(null, message));
                }
            }
        }));
    }
}
