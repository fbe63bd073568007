/*
 * Sends the four fiber payment requests through the shared API client and hands each outcome back
 * to the interactor. Every request follows one pattern: success passes the parsed response with an
 * empty message, while a server error or a failed connection passes null with the error text, so
 * the interactor tells outcomes apart by the null. A callback is delivered at once when
 * checkUIState returns true; otherwise it is wrapped in a task given to
 * scheduleUITaskToBePerformedLater. All calls go through enqueue, so each method returns before
 * any result arrives.
 */
package com.velvivan.imepaymerchant.features.internet.fiberCommunication.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

/**
 * Inherits getAuth() and getUserMsisdn(), which these requests and the presenter rely on.
 */
public class FiberWorldCommunicationGateway extends PrivilegedGateway
        implements FiberWorldCommunicationInteractor.FiberWorldCommunicationGatewayInterface {

    /**
     * Set once at construction; the presenter passes itself here, so every result returns to it.
     */
    final FiberWorldCommunicationInteractor interactor;

    public FiberWorldCommunicationGateway(FiberWorldCommunicationInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForCashbackInfo(JsonObject jsonObject) {
        // Authorised with the inherited getAuth() token and sends the body built by the presenter
        // unchanged.
        APIClient.getInstance().getCashBackInfo(getAuth(), jsonObject)
                .enqueue(new GenericApiResponse<CashBackInfoResponse>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse response) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(response, "");
                        } else {
                            // The lambda captures response, so the same result reaches the
                            // interactor when the deferred task runs.
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(response, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (interactor.checkUIState()) {
                            // A server error and a connection failure are reported the same way,
                            // so the interactor cannot tell them apart.
                            interactor.onGettingCashbackInfo(null, errorMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMsg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMsg) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(null, errorMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMsg));
                        }
                    }
                }));
    }

    @Override
    public void postDataForConfirmation(String transactionId, String msisdn, String authToken) {
        // Unlike the other requests, this one builds its own body from the two ids and uses the
        // token passed in rather than getAuth().
        JsonObject requestData = new JsonObject();
        requestData.addProperty("MSISDN", msisdn);
        requestData.addProperty("TransactionId", transactionId);
        APIClient.getInstance().confirmTransactionReq(authToken, requestData).enqueue(new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(response, ""));
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationComplete(null, errorMsg);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null, errorMsg));
                }
            }

            @Override
            public void onConnectionFailed(String errorMsg) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationComplete(null, errorMsg);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null, errorMsg));
                }
            }
        }));
    }

    @Override
    public void postDataForTransaction(JsonObject jsonObject) {
        // The body carries the space-separated payment message built by the presenter; results go
        // to onTransactionComplete.
        APIClient.getInstance().sendTransactionReq(getAuth(), jsonObject)
                .enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        if (interactor.checkUIState()) {
                            interactor.onTransactionComplete(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (interactor.checkUIState()) {
                            interactor.onTransactionComplete(null, errorMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, errorMsg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMsg) {
                        if (interactor.checkUIState()) {
                            interactor.onTransactionComplete(null, errorMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, errorMsg));
                        }
                    }
                }));
    }

    @Override
    public void postInsertFiberWorldCommunicationDetails(JsonObject jsonObject) {
        // Failures are also delivered through onInsertFiberWorldCommunicationSuccess, with null as
        // the model, so that callback handles both outcomes.
        APIClient.getInstance().insertFormBasedRequestData(getAuth(), jsonObject).enqueue(new GenericApiResponse<TransactionRecordingModel>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
            @Override
            public void onSuccess(TransactionRecordingModel response) {
                if (interactor.checkUIState()) {
                    interactor.onInsertFiberWorldCommunicationSuccess(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertFiberWorldCommunicationSuccess(response, ""));
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (interactor.checkUIState()) {
                    interactor.onInsertFiberWorldCommunicationSuccess(null, errorMsg);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertFiberWorldCommunicationSuccess(null, errorMsg));
                }
            }

            @Override
            public void onConnectionFailed(String errorMsg) {
                if (interactor.checkUIState()) {
                    interactor.onInsertFiberWorldCommunicationSuccess(null, errorMsg);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertFiberWorldCommunicationSuccess(null, errorMsg));
                }
            }
        }));
    }
}
