/*
 * Sends the Surya insurance network requests and routes each reply back to the interactor. Each of
 * the five methods enqueues one APIClient call with a GenericApiResponse listener that has three
 * outcomes. On success it passes the parsed body with an empty error string; on an error or
 * connection failure it passes null and the message. Before any delivery the listener asks
 * interactor.checkUIState(), and if that returns false, the same call is wrapped in a lambda and
 * handed to scheduleUITaskToBePerformedLater instead of running now. Four requests authorize with
 * getAuth() from PrivilegedGateway, while the confirmation request uses the token its caller
 * supplies.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model.SuryaInsuranceDetailsResponse;

/**
 * The interactor passed in both receives every result and answers checkUIState, so one gateway
 * reports to exactly one interactor.
 */
public class SuryaInsuranceGateway extends PrivilegedGateway implements SuryaInsuranceInteractor.SuryaInsuranceGatewayInterface {

    //Interactor reference is required for posting into the Interactor:
    final SuryaInsuranceInteractor interactor;


    /**
     * Stores the interactor without a null check, so a null here surfaces only later, as a
     * NullPointerException inside the first network callback.
     */
    public SuryaInsuranceGateway(final SuryaInsuranceInteractor interactor) {
        //initializing interactor instance while initializing the gateway:
        this.interactor = interactor;
    }

    /**
     * The caller builds the whole cashback request body; this method adds only the authorization
     * from getAuth() and forwards the JsonObject unchanged.
     */
    @Override
    public void postDataForCashbackInfo(JsonObject mJsonObject) {
        APIClient
                .getInstance()
                .getCashBackInfo(getAuth(), mJsonObject)
                .enqueue(new GenericApiResponse<>(
                        new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                            @Override
                            public void onSuccess(CashBackInfoResponse response) {
                                // UI state is checked when the reply arrives, not when the request
                                // was sent, so the same request may be delivered at once or
                                // deferred depending on the UI at that moment.
                                if (interactor.checkUIState()) {
                                    // An empty string, not null, marks success, so a receiver can
                                    // test the error text as well as the response.
                                    interactor.onGettingCashbackInfo(response, "");
                                } else {
                                    // The lambda captures response, so the deferred call later
                                    // delivers this same object.
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(response, ""));
                                }
                            }

                            @Override
                            public void onError(String error) {
                                if (interactor.checkUIState()) {
                                    // Passes a null response with the error message. The
                                    // connection-failure path below produces the same pair, so a
                                    // receiver cannot tell the two cases apart from the arguments
                                    // alone.
                                    interactor.onGettingCashbackInfo(null, error);
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, error));
                                }
                            }

                            // A connection failure respects checkUIState() and defers the same
                            // way as the other callbacks here and the other requests' failure paths.
                            @Override
                            public void onConnectionFailed(String error) {
                                // Connection failed:
                                if (interactor.checkUIState()) {
                                    interactor.onGettingCashbackInfo(null, error);
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, error));
                                }
                            }
                        })
                );
    }

    /**
     * Unlike the other requests, this one takes its token from the caller and builds its own
     * two-property body. For example, postDataForConfirmation("t1", "m", tok) sends
     * {"MSISDN":"m","TransactionId":"t1"}, with MSISDN first despite the parameter order, and
     * passes tok where the other requests pass getAuth().
     */
    @Override
    public void postDataForConfirmation(String TransactionId, String MSISDN, String token) {
        JsonObject object = new JsonObject();
        object.addProperty("MSISDN", MSISDN);
        object.addProperty("TransactionId", TransactionId);
        APIClient.getInstance().confirmTransactionReq(token, object).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse data) {
                        // Results go to onConfirmationComplete under the same convention as every
                        // other request: the data with "" on success, or null with the message on
                        // failure.
                        if (interactor.checkUIState()) interactor.onConfirmationComplete(data, "");
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(data, ""));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (interactor.checkUIState()) interactor.onConfirmationComplete(null, error);
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null, error));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (interactor.checkUIState()) interactor.onConfirmationComplete(null, error);
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null, error));
                        }
                    }
                })
        );
    }

    /**
     * Sends the prepared transaction body unchanged with getAuth(), and reports only to
     * onTransactionComplete. Confirmation is not triggered from here; it is a separate call
     * through postDataForConfirmation.
     */
    @Override
    public void postDataForTransaction(JsonObject jsonObject) {
        // Nothing here orders the replies of separate requests; each listener fires when its own
        // reply arrives.
        APIClient.getInstance().sendTransactionReq(getAuth(), jsonObject).enqueue(

                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse data) {
                        if (interactor.checkUIState()) interactor.onTransactionComplete(data, "");
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(data, ""));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (interactor.checkUIState()) interactor.onTransactionComplete(null, error);
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, error));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (interactor.checkUIState()) interactor.onTransactionComplete(null, error);
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, error));
                        }
                    }
                })
        );
    }

    /**
     * Looks up policy details from a caller-built body. The reply reaches
     * onSuryaInsuranceDetailsSuccess on failure too, with a null response and the error text.
     */
    @Override
    public void getSuryaInsuranceDetails(JsonObject mJsonObject) {
        APIClient
                .getInstance()
                .getSuryaInsuranceDetails(getAuth(), mJsonObject)
                .enqueue(new GenericApiResponse<>(
                        new GenericApiResponse.GenericApiResponseListener<SuryaInsuranceDetailsResponse>() {
                            @Override
                            public void onSuccess(SuryaInsuranceDetailsResponse response) {
                                if (interactor.checkUIState()) {
                                    interactor.onSuryaInsuranceDetailsSuccess(response, "");
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSuryaInsuranceDetailsSuccess(response, ""));
                                }
                            }

                            @Override
                            public void onError(String error) {
                                if (interactor.checkUIState()) {
                                    interactor.onSuryaInsuranceDetailsSuccess(null, error);
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSuryaInsuranceDetailsSuccess(null, error));
                                }
                            }

                            @Override
                            public void onConnectionFailed(String error) {
                                // Connection failed:
                                if (interactor.checkUIState()) {
                                    interactor.onSuryaInsuranceDetailsSuccess(null, error);
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSuryaInsuranceDetailsSuccess(null, error));
                                }
                            }
                        })
                );
    }

    /**
     * Calls the postInsertSuryaLifeInsuranceDetails endpoint and expects a
     * TransactionRecordingModel back. As with the details lookup, onInsertSuryaInsuranceSuccess is
     * also the failure callback, receiving null and the error text.
     */
    @Override
    public void postInsertSuryaInsuranceDetails(JsonObject mJsonObject) {
        APIClient
                .getInstance()
                .postInsertSuryaLifeInsuranceDetails(getAuth(), mJsonObject)
                .enqueue(new GenericApiResponse<>(
                        new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
                            @Override
                            public void onSuccess(TransactionRecordingModel data) {
                                if (interactor.checkUIState()) {
                                    interactor.onInsertSuryaInsuranceSuccess(data, "");
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertSuryaInsuranceSuccess(data, ""));
                                }
                            }

                            @Override
                            public void onError(String error) {
                                if (interactor.checkUIState()) {
                                    interactor.onInsertSuryaInsuranceSuccess(null, error);
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertSuryaInsuranceSuccess(null, error));
                                }

                            }

                            @Override
                            public void onConnectionFailed(String error) {
                                // Connection failed:
                                if (interactor.checkUIState()) {
                                    interactor.onInsertSuryaInsuranceSuccess(null, error);
                                } else {
                                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertSuryaInsuranceSuccess(null, error));
                                }

                            }
                        })
                );
    }
}
