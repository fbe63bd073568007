/*
 * Sends the four pay-out requests to the remote API and hands every outcome back to the
 * interactor. Each request builds a JSON body holding the user's MSISDN from getUserMsisdn plus
 * that step's own fields, sends it with the getAuth value through APIClient, and enqueues a
 * GenericApiResponse listener. Success, server error and connection failure all end in one
 * interactor method per request: success passes the body with an empty message, and both failure
 * paths pass null with the message. Each result is delivered at once when checkUIState returns
 * true, and otherwise wrapped in a lambda given to scheduleUITaskToBePerformedLater.
 */
package com.velvivan.imepaymerchant.features.pay_money;

import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

import okhttp3.ResponseBody;

/**
 * Acts as the data side of the presenter, which constructs it with itself, so results flow back
 * into the same object that issued the request.
 */
public class PayMoneyGateWay extends PrivilegedGateway implements PayMoneyInteractor.payMoneyRemitInteractorGetway {
    private static final String TAG = "PayMoneyGateWay";
    /**
     * Receiver of every callback; it is set once in the constructor and never replaced, so all
     * four listeners report to the same interactor.
     */
    private final PayMoneyInteractor interactor;

    PayMoneyGateWay(PayMoneyInteractor presenter) {
        this.interactor = presenter;
    }

    /**
     * Looks up a transaction by control number, which is written to the debug log before sending.
     * Of the four requests, only this one trims the auth value.
     */
    @Override
    public void requestForSearchPayMoneyRemit(String ICNNumber) {
        Log.d(TAG, "requestForSearchPayMoneyRemit: " + ICNNumber);
        JsonObject json = new JsonObject();
        json.addProperty("MSISDN", getUserMsisdn());
        json.addProperty("ControlNo", ICNNumber);
        // The listener gets a raw ResponseBody, so parsing and response-code checks are left to
        // the interactor; the call is asynchronous and this method returns before any callback
        // runs.
        APIClient.getInstance().remitpPaySearchSendTransaction(getAuth().trim(), json).enqueue(new GenericApiResponse<>(
                new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        // Checked inside the callback rather than when the request is made,
                        // because the UI state can change while the call is in flight; the
                        // deferred branch makes the same call with the same captured body.
                        if (interactor.checkUIState()) {
                            interactor.searchPayMoneyRemitNumberSuccess(body, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.searchPayMoneyRemitNumberSuccess(body, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Server errors and connection failures are reported the same way: a null
                        // body tells the interactor to show msg instead of parsing.
                        if (interactor.checkUIState()) {
                            interactor.searchPayMoneyRemitNumberSuccess(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.searchPayMoneyRemitNumberSuccess(null, msg);
                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.searchPayMoneyRemitNumberSuccess(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.searchPayMoneyRemitNumberSuccess(null, msg);
                            });
                        }
                    }
                }
        ));
    }

    /**
     * Asks the server to issue an OTP for the receiver; the caller's number goes under MSISDN and
     * the receiver's under ReceiverMsisdn, so the two must not be swapped.
     */
    @Override
    public void requestForPayMoneyGenerateOTP(String msisdnNumber) {
        JsonObject json = new JsonObject();
        json.addProperty("MSISDN", getUserMsisdn());
        json.addProperty("ReceiverMsisdn", msisdnNumber);
        // Results follow the same null-body-means-error convention as the search request and go to
        // generatePayMoneyRemitOTPSuccess.
        APIClient.getInstance().remitPayGenerateOTP(getAuth(), json).enqueue(new GenericApiResponse<>(
                new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        if (interactor.checkUIState()) {
                            interactor.generatePayMoneyRemitOTPSuccess(body, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.generatePayMoneyRemitOTPSuccess(body, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.generatePayMoneyRemitOTPSuccess(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.generatePayMoneyRemitOTPSuccess(null, msg);
                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.generatePayMoneyRemitOTPSuccess(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.generatePayMoneyRemitOTPSuccess(null, msg);
                            });
                        }
                    }
                }
        ));
    }

    /**
     * Sends the receiver number and the entered OTP together with the user's MSISDN for
     * server-side validation; nothing here checks the OTP's format or length, so empty values are
     * sent as they are.
     */
    @Override
    public void requestForPayMoneyValidOTP(String msisdnNumber, String otp) {
        JsonObject json = new JsonObject();
        json.addProperty("MSISDN", getUserMsisdn());
        json.addProperty("ReceiverMsisdn", msisdnNumber);
        json.addProperty("OTP", otp);
        APIClient.getInstance().remitPayOTPValidation(getAuth(), json).enqueue(new GenericApiResponse<>(
                new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        if (interactor.checkUIState()) {
                            interactor.validatePayMoneyRemitOTPSuccess(body, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.validatePayMoneyRemitOTPSuccess(body, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.validatePayMoneyRemitOTPSuccess(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.validatePayMoneyRemitOTPSuccess(null, msg);
                            });
                        }
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.validatePayMoneyRemitOTPSuccess(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.validatePayMoneyRemitOTPSuccess(null, msg);
                            });
                        }
                    }
                }
        ));
    }


    /**
     * Submits the final pay-out with a caller-built MessageBody string; unlike the other three
     * requests it uses sendTransactionReq and a typed TransactionResponse, so the interactor gets
     * a parsed object instead of a raw body.
     */
    @Override
    public void requestForPayRemitTransaction(String messageBody) {
        JsonObject json = new JsonObject();
        json.addProperty("MSISDN", getUserMsisdn());
        json.addProperty("MessageBody", messageBody);
        APIClient.getInstance().sendTransactionReq(getAuth(), json).enqueue(new GenericApiResponse<>(
                new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse body) {
                        // A non-null TransactionResponse does not by itself mean the pay-out
                        // succeeded; payMoneyRemitSuccess still compares its response code.
                        if (interactor.checkUIState()) {
                            interactor.payMoneyRemitSuccess(body, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.payMoneyRemitSuccess(body, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.payMoneyRemitSuccess(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.payMoneyRemitSuccess(null, msg);
                            });
                        }
                    }

                    // As with the other requests, this path checks UI state too.
                    @Override
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.payMoneyRemitSuccess(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.payMoneyRemitSuccess(null, msg);
                            });
                        }
                    }
                }
        ));
    }
}
