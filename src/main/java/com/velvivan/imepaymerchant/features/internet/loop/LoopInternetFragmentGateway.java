/*
 * Sends the Loop internet requests of the payment flow to APIClient and routes each outcome back
 * to the interactor that created this gateway. Every method enqueues one call using getAuth() and
 * wraps its result listener in GenericApiResponse. Success, server error and connection failure
 * all end in the same interactor callback: the model with an empty message on success, or null
 * with the message otherwise. Before each delivery it asks checkUIState(), and when that returns
 * false it passes the same call to scheduleUITaskToBePerformedLater instead of running it now.
 * getAuth() and getUserMsisdn() are inherited from PrivilegedGateway.
 */
package com.velvivan.imepaymerchant.features.internet.loop;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.loop.model.loopInternetBillfetch.LoopInternetBillFetchResponse;

public class LoopInternetFragmentGateway extends PrivilegedGateway implements LoopInternetFragmentInteractor.LoopInternetGateway {

    /**
     * Receives every result; the presenter passes itself in here, so callbacks land back in the
     * presenter that started the request.
     */
    private final LoopInternetFragmentInteractor interactor;

    public LoopInternetFragmentGateway(LoopInternetFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void getLoopBillDetails(JsonObject jsonObject) {
        APIClient.getInstance().getLoopInternetBill(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<LoopInternetBillFetchResponse>() {
            @Override
            public void onSuccess(LoopInternetBillFetchResponse responseModel) {
                // The same check-then-run-or-defer step repeats in every callback below, so a
                // result that arrives while checkUIState() is false is queued rather than dropped.
                if (interactor.checkUIState()) {
                    interactor.onLoopBillFetchSuccess(responseModel, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onLoopBillFetchSuccess(responseModel, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    // Errors reuse the success-named callback with a null model; the interactor
                    // tells the cases apart by the null, not by the method called.
                    interactor.onLoopBillFetchSuccess(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onLoopBillFetchSuccess(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    // A failed connection is reported exactly like a server error, so the
                    // interactor cannot distinguish the two.
                    interactor.onLoopBillFetchSuccess(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onLoopBillFetchSuccess(null, errorMessage));
                }
            }
        }));
    }

    @Override
    public void getCashBackInfo(JsonObject jsonObject) {
        APIClient.getInstance().getCashBackInfo(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse responseModel) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(responseModel, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(responseModel, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                // The server's error text arrives as responseMessage, which the presenter shows
                // and also sends with the verification event.
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMessage));
                }
            }
        }));
    }

    @Override
    public void insertLoopPaymentRequest(JsonObject requestEntity) {
        // Records the payment before it is executed; on success the presenter reads the reference
        // id from the returned model and puts it into the transaction message.
        APIClient.getInstance().insertLoopInternetPayment(getAuth(), requestEntity).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
            @Override
            public void onSuccess(TransactionRecordingModel responseBody) {

                if (interactor.checkUIState()) {
                    // The empty string marks the absence of an error; the presenter reads the
                    // message only when the model is null.
                    interactor.onInsertPaymentRequestComplete(responseBody, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertPaymentRequestComplete(responseBody, ""));
                }
            }

            @Override
            public void onError(String error) {

                if (interactor.checkUIState()) {
                    interactor.onInsertPaymentRequestComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertPaymentRequestComplete(null, error));
                }
            }

            @Override
            public void onConnectionFailed(String msg) {

                if (interactor.checkUIState()) {
                    interactor.onInsertPaymentRequestComplete(null, msg);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertPaymentRequestComplete(null, msg));
                }
            }
        }));
    }

    @Override
    public void postDataForTransaction(String messageBody) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("MSISDN", getUserMsisdn());
        jsonObj.addProperty("MessageBody", messageBody);

        APIClient.getInstance().sendTransactionReq(getAuth(), jsonObj).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse responseModel) {
                // The reply's response code decides whether the presenter finishes, reports
                // failure or schedules a confirmation check.
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(responseModel, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(responseModel, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(null, errorMessage);
                }else {
                    interactor.scheduleUITaskToBePerformedLater(()-> interactor.onTransactionComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(null, errorMessage);
                }else {
                    interactor.scheduleUITaskToBePerformedLater(()-> interactor.onTransactionComplete(null, errorMessage));
                }
            }
        }));
    }

    @Override
    public void postDataForTransactionConfirmation(String t_id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("TransactionId", t_id);

        // As elsewhere, null plus the message signals failure to
        // onConfirmationTransactionComplete.
        APIClient.getInstance().confirmTransactionReq(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse responseModel) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationTransactionComplete(responseModel, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationTransactionComplete(responseModel, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationTransactionComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationTransactionComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationTransactionComplete(null, errorMessage);
                }else {
                    interactor.scheduleUITaskToBePerformedLater(()-> interactor.onConfirmationTransactionComplete(null, errorMessage));
                }
            }
        }));
    }
}
