/*
 * Sends the Palsnet screen's five network requests through the shared API client and routes every
 * outcome back to the interactor that created this gateway. Each request is enqueued
 * asynchronously and wrapped in a generic response adapter with three outcomes: success, server
 * error and connection failure. Every outcome follows one pattern: if the interactor reports its
 * UI state as ready, the callback runs at once; otherwise it is handed to the interactor to run
 * later. Failures pass a null model with the message, and successes pass the model with an empty
 * string.
 */
package com.velvivan.imepaymerchant.features.internet.palsnet.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.palsnet.model.PalsnetDetailsResponse;

public class PalsnetGateway extends PrivilegedGateway implements PalsnetInteractor.PalsnetGatewayInterface {

    /**
     * The only receiver of results. The presenter passes itself here, so every callback below
     * lands in the presenter.
     */
    final PalsnetInteractor interactor;

    public PalsnetGateway(PalsnetInteractor interactor)
    {
        this.interactor = interactor;
    }

    @Override
    public void postDataForCashbackInfo(JsonObject jsonObject)
    {
        // Requests the fee, commission and reward breakdown for a pending payment, using the auth
        // value from getAuth() and a body built by the caller. The response reaches
        // onGettingCashbackInfo, where the presenter turns it into view data.
        APIClient.getInstance().getCashBackInfo(getAuth(), jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse response)
                    {
                        // checkUIState chooses between immediate delivery and deferral. The
                        // deferred lambda captures the response, so the same values reach the
                        // interactor when the scheduled task runs.
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(response, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage)
                    {
                        // Server errors and connection failures both arrive as a null response
                        // plus a message, so the receiver handles them the same way.
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMessage));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMsg)
                    {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(null, errorMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMsg));
                        }
                    }
                }));
    }

    @Override
    public void postDataForConfirmation(String transactionId, String mobile, String auth)
    {
        // Unlike the other four requests, this one takes the auth value as an argument instead of
        // calling getAuth(), and it builds its own body from the mobile number and transaction id.
        // The presenter calls it after a transaction result is ambiguous, to ask for the final
        // status.
        JsonObject confirmationRequest = new JsonObject();
        confirmationRequest.addProperty("MSISDN", mobile);
        confirmationRequest.addProperty("TransactionId", transactionId);
        APIClient.getInstance().confirmTransactionReq(auth, confirmationRequest).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse response)
                    {
                        if (interactor.checkUIState()) {
                            interactor.onConfirmationComplete(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage)
                    {
                        if (interactor.checkUIState()) {
                            interactor.onConfirmationComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null, errorMessage));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMsg)
                    {
                        if (interactor.checkUIState()) {
                            interactor.onConfirmationComplete(null, errorMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null, errorMsg));
                        }
                    }
                }));
    }

    @Override
    public void postDataForTransaction(JsonObject jsonObject)
    {
        // Submits the payment itself. The body carries the sender number and the space-separated
        // message built by the presenter. The outcome goes to onTransactionComplete, which may
        // lead to postDataForConfirmation when the result is ambiguous.
        APIClient.getInstance().sendTransactionReq(getAuth(), jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response)
                    {
                        if (interactor.checkUIState()) {
                            interactor.onTransactionComplete(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage)
                    {
                        if (interactor.checkUIState()) {
                            interactor.onTransactionComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, errorMessage));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMsg)
                    {
                        if (interactor.checkUIState()) {
                            interactor.onTransactionComplete(null, errorMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, errorMsg));
                        }
                    }
                }));
    }


    @Override
    public void getPalsnetDetails(JsonObject jsonObject) {

        // Looks up a customer using the body built by the presenter, which holds the sender number
        // and the customer id. All three outcomes go to onPalsnetDetailsSuccess despite its name,
        // and a null response there signals failure.
        APIClient.getInstance().getPalsnetDetails(getAuth(),jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<PalsnetDetailsResponse>() {
                    @Override
                    public void onSuccess(PalsnetDetailsResponse response) {

                        if (interactor.checkUIState()) {
                            interactor.onPalsnetDetailsSuccess(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPalsnetDetailsSuccess(response, ""));
                        }

                    }

                    @Override
                    public void onError(String errorMessage)
                    {
                        if (interactor.checkUIState()) {
                            interactor.onPalsnetDetailsSuccess(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPalsnetDetailsSuccess(null, errorMessage));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMsg) {

                        if (interactor.checkUIState()) {
                            interactor.onPalsnetDetailsSuccess(null, errorMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPalsnetDetailsSuccess(null, errorMsg));
                        }
                    }
                }));

    }

    @Override
    public void postInsertPalsnetDetails(JsonObject jsonObject) {

        // Records the customer's details before payment, with the serialized insert-data object as
        // the body. On success the presenter reads the reference id from the returned model and
        // starts the transaction with it. The payment request therefore depends on this call
        // completing first.
        APIClient.getInstance().postInsertPalsnetDetails(getAuth(), jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
                    @Override
                    public void onSuccess(TransactionRecordingModel model)
                    {
                        if (interactor.checkUIState()) {
                            interactor.onInsertPalsnetSuccess(model, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertPalsnetSuccess(model, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage)
                    {
                        if (interactor.checkUIState()) {
                            interactor.onInsertPalsnetSuccess(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertPalsnetSuccess(null, errorMessage));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMsg)
                    {
                        if (interactor.checkUIState()) {
                            interactor.onInsertPalsnetSuccess(null, errorMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertPalsnetSuccess(null, errorMsg));
                        }
                    }
                }));

    }


}
