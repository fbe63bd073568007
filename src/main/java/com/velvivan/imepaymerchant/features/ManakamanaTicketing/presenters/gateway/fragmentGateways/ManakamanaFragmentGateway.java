/*
 * Sends the Manakamana ticketing network requests through the shared APIClient and hands each
 * result back to the interactor given at construction. Every call is enqueued asynchronously and
 * wrapped in a GenericApiResponse whose three outcomes, success, server error and connection
 * failure, all go to one interactor callback: the response with an empty message on success, or
 * null with the message on failure. Before each delivery the gateway asks
 * interactor.checkUIState(); if that is false, the same call is wrapped in a closure and passed to
 * scheduleUITaskToBePerformedLater instead of running now. Four methods take the auth token from
 * the caller, while ticket-detail recording reads it from the inherited getAuth().
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.gateway.fragmentGateways;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.interactors.ManakamanaInteractor;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.TicketsResponse;

import okhttp3.ResponseBody;

public class ManakamanaFragmentGateway extends PrivilegedGateway implements ManakamanaInteractor.ManakamanaGateway {
    /**
     * Set once by the constructor and used by every callback, so a null interactor would make each
     * callback throw on checkUIState.
     */
    private ManakamanaInteractor interactor = null;

    public ManakamanaFragmentGateway(ManakamanaInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Builds the body with the key Msisdn, while the confirmation request spells it MSISDN; the
     * two differ in case, so copying one body shape into the other changes the key the server
     * receives.
     */
    @Override
    public void postForManakamanaTickets(String auth, String msisdn) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", msisdn);

        APIClient.getInstance().getManakamanaTickets(auth, jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TicketsResponse>() {
                    @Override
                    public void onSuccess(TicketsResponse successData) {
                        // The empty string stands for no error; the failure paths below pass a
                        // null response instead.
                        if (interactor.checkUIState()) {
                            interactor.onTicketRetrieveComplete(successData, "");
                        } else {
                            // The lambda captures successData, so the deferred call delivers the
                            // same response once the interactor runs its scheduled tasks.
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTicketRetrieveComplete(successData, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (interactor.checkUIState()) {
                            interactor.onTicketRetrieveComplete(null, errorMsg);
                        } else {
                            // Error deliveries are deferred just like successes, so a failure
                            // reported while the UI is unavailable still reaches the interactor
                            // later.
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTicketRetrieveComplete(null, errorMsg));
                        }
                    }

                    // Connection failures take the same path as server errors, so the interactor
                    // sees only a null response and the message text and cannot tell the two apart
                    // by type.
                    @Override
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onTicketRetrieveComplete(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTicketRetrieveComplete(null, msg));
                        }
                    }
                })
        );
    }

    /**
     * Requests cash-back details for the review screen; reqObject is passed through unchanged, so
     * the caller builds its fields, and the result goes to onGettingReviewInfo.
     */
    @Override
    public void getReviewScreenData(String auth, JsonObject reqObject) {
        APIClient.getInstance().getCashBackInfo(auth, reqObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse successData) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingReviewInfo(successData, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingReviewInfo(successData, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingReviewInfo(null, errorMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingReviewInfo(null, errorMsg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingReviewInfo(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingReviewInfo(null, msg));
                        }
                    }
                }));
    }

    /**
     * Serialises the request with a default Gson instance, so the JSON keys come from the entity's
     * field names or their annotations; a null request becomes JsonNull, and getAsJsonObject would
     * then throw IllegalStateException.
     */
    @Override
    public void performTicketDetailsRecording(BookTicketsRequestEntity request) {
        JsonElement jsonElement = new Gson().toJsonTree(request);
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        // Unlike the other calls, the auth token comes from PrivilegedGateway's getAuth() rather
        // than from a parameter.
        APIClient.getInstance().recordManakamanaTicketDetails(getAuth(), jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody successData) {
                        if (interactor.checkUIState()) {
                            interactor.onTIcketDetailRecordingSuccess(successData, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTIcketDetailRecordingSuccess(successData, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (interactor.checkUIState()) {
                            interactor.onTIcketDetailRecordingSuccess(null, errorMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTIcketDetailRecordingSuccess(null, errorMsg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onTIcketDetailRecordingSuccess(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTIcketDetailRecordingSuccess(null, msg));
                        }
                    }
                })
        );
    }

    @Override
    public void performManakamanaPaymentTransaction(String auth, JsonObject req) {
        // The auth header goes as the first argument of sendTransactionReq and the request object is sent
        // unchanged, so building its fields is up to the caller.
        APIClient.getInstance().sendTransactionReq(auth, req).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    // This TransactionResponse is the payment result; confirming it is a separate
                    // call, postDataForManakamanaPaymentConfirmation, which this method does not
                    // chain itself.
                    @Override
                    public void onSuccess(TransactionResponse successData) {
                        if (interactor.checkUIState()) {
                            interactor.onTransactionComplete(successData, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(successData, ""));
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
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onTransactionComplete(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, msg));
                        }
                    }
                }));
    }

    /**
     * Parameter order is transactionId, msisdn, auth, with auth last, unlike the other methods
     * here, where it comes first.
     */
    @Override
    public void postDataForManakamanaPaymentConfirmation(String transactionId, String msisdn, String auth) {
        // Confirmation sends only the MSISDN and the transaction id returned for the payment,
        // together with the auth header.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);
        APIClient.getInstance().confirmTransactionReq(auth, jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    // Results arrive as TransactionConfirmationResponse, a different type from the
                    // TransactionResponse returned by the payment call.
                    @Override
                    public void onSuccess(TransactionConfirmationResponse successData) {
                        if (interactor.checkUIState()) {
                            interactor.onManakamanaPaymentConfirmationComplete(successData, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onManakamanaPaymentConfirmationComplete(successData, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (interactor.checkUIState()) {
                            interactor.onManakamanaPaymentConfirmationComplete(null, errorMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onManakamanaPaymentConfirmationComplete(null, errorMsg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onManakamanaPaymentConfirmationComplete(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onManakamanaPaymentConfirmationComplete(null, msg));
                        }
                    }
                }));
    }

}
