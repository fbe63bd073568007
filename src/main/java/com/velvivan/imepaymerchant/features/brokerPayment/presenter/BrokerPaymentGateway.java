/*
 * Sends the broker payment screen's five network requests through the shared API client and feeds
 * every outcome back to the interactor. Each method enqueues one asynchronous call and wraps a
 * listener in GenericApiResponse. Success, server error and connection failure all funnel into a
 * single interactor callback per request, as (response, "") on success or (null, message) on
 * either failure. Before delivering, each handler asks interactor.checkUIState(); when that is
 * false, the same delivery is wrapped in a UITask and passed to scheduleUITaskToBePerformedLater
 * instead of running at once. Every request except the confirmation takes its authorization from
 * getAuth().
 */
package com.velvivan.imepaymerchant.features.brokerPayment.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.brokerPayment.model.BrokerPaymentListResponse;
import com.velvivan.imepaymerchant.views.utils.UIStateHandler;

public class BrokerPaymentGateway extends PrivilegedGateway implements BrokerPaymentInteractor.BrokerPaymentGatewayInterface {

    /**
     * The only consumer of results. The presenter passes itself in here, so every callback below
     * lands back in the presenter.
     */
    final BrokerPaymentInteractor interactor;

    /**
     * Keeps no per-request state, so two overlapping calls of the same method report through the
     * same callback with nothing to tell them apart.
     */
    public BrokerPaymentGateway(BrokerPaymentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Sends the caller's JSON body unchanged to the cash-back info endpoint. The presenter's
     * onGettingCashbackInfo then decides whether the reply is usable, checking its response code
     * and parsing its amounts.
     */
    @Override
    public void postDataForCashbackInfo(JsonObject jsonObject) {
        APIClient.getInstance().getCashBackInfo(getAuth(),jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(final CashBackInfoResponse response) {
                        // When checkUIState is true the result is delivered now. Otherwise the
                        // final response is captured by the UITask, so the same object is
                        // delivered whenever that task runs.
                        if(interactor.checkUIState())
                            interactor.onGettingCashbackInfo(response,"");
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                // The listener parameters are declared final so that this
                                // anonymous task can read them after the handler has returned.
                                @Override
                                public void run() {
                                    interactor.onGettingCashbackInfo(response,"");
                                }
                            });
                    }

                    // A server-side error and a connection failure are reported the same way, as
                    // null plus the text, so the interactor cannot tell them apart.
                    @Override
                    public void onError(final String errorMsg) {
                        if(interactor.checkUIState())
                            interactor.onGettingCashbackInfo(null, errorMsg);
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onGettingCashbackInfo(null, errorMsg);
                                }
                            });
                    }

                    @Override
                    public void onConnectionFailed(final String message) {
                        if(interactor.checkUIState())
                            interactor.onGettingCashbackInfo(null, message);
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onGettingCashbackInfo(null, message);
                                }
                            });
                    }
                }));
    }

    /**
     * Unlike the other requests, this one builds its own body from the MSISDN and TransactionId
     * keys and uses the auth string handed in instead of calling getAuth(). The presenter passes
     * data.getAuth(), so the header matches the other calls there.
     */
    @Override
    public void postDataForConfirmation(String transactionId, String msisdn, String auth) {
        JsonObject object=new JsonObject();
        object.addProperty("MSISDN",msisdn);
        object.addProperty("TransactionId",transactionId);

        APIClient.getInstance().confirmTransactionReq(auth,object).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    // Replies go to onConfirmationComplete, which checks both the response code
                    // and a per-transaction status code before telling the screen.
                    @Override
                    public void onSuccess(final TransactionConfirmationResponse response) {
                        if(interactor.checkUIState())
                            interactor.onConfirmationComplete(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onConfirmationComplete(response, "");
                                }
                            });
                    }

                    @Override
                    public void onError(final String errorMsg) {
                        if(interactor.checkUIState())
                            interactor.onConfirmationComplete(null, errorMsg);
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onConfirmationComplete(null, errorMsg);
                                }
                            });
                    }

                    @Override
                    public void onConnectionFailed(final String errorMsg) {
                        if(interactor.checkUIState())
                            interactor.onConfirmationComplete(null, errorMsg);
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onConfirmationComplete(null, errorMsg);
                                }
                            });
                    }
                }));
    }

    /**
     * Posts the caller's JSON to the transaction endpoint. From the presenter, that JSON is the
     * user MSISDN plus a space-separated message body.
     */
    @Override
    public void postDataForTransaction(JsonObject jsonObject) {
        APIClient.getInstance().sendTransactionReq(getAuth(), jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(final TransactionResponse response) {
                        // The empty message on success is not read by the presenter, which uses
                        // the response's own code and description instead.
                        if(interactor.checkUIState())
                            interactor.onTransactionComplete(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onTransactionComplete(response, "");
                                }
                            });
                    }

                    // Any failure arrives as a null response, which the presenter reports as a
                    // failed transaction without attempting a confirmation.
                    @Override
                    public void onError(final String errorMsg) {
                        if(interactor.checkUIState())
                            interactor.onTransactionComplete(null, errorMsg);
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onTransactionComplete(null, errorMsg);
                                }
                            });
                    }

                    @Override
                    public void onConnectionFailed(final String errorMsg) {
                        if(interactor.checkUIState())
                            interactor.onTransactionComplete(null, errorMsg);
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onTransactionComplete(null, errorMsg);
                                }
                            });
                    }
                }));
    }

    /**
     * Fetches the list of brokers. The presenter checks the reply's string response code against
     * "100" and "0".
     */
    @Override
    public void postForBrokerList(JsonObject object) {
        APIClient.getInstance().getBrokerPaymentList(getAuth(),object).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<BrokerPaymentListResponse>() {
                    @Override
                    public void onSuccess(final BrokerPaymentListResponse response) {
                        if(interactor.checkUIState())
                            interactor.onGettingBrokerList(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onGettingBrokerList(response, "");
                                }
                            });
                    }

                    @Override
                    public void onError(final String errorMsg) {
                        if(interactor.checkUIState())
                            interactor.onGettingBrokerList(null,errorMsg);
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onGettingBrokerList(null,errorMsg);
                                }
                            });
                    }

                    // A connection failure takes the same path as onError, so in both cases the
                    // screen gets a null list and a message.
                    @Override
                    public void onConnectionFailed(final String errorMsg) {
                        if(interactor.checkUIState())
                            interactor.onGettingBrokerList(null
                                    ,errorMsg);
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onGettingBrokerList(null
                                            ,errorMsg);
                                }
                            });
                    }
                }));
    }

    /**
     * Sends the broker payment request to the nchlPaymentRequest endpoint and expects a
     * TransactionResponse. Despite the callback's name, failures also arrive through
     * onBrokerPaymentRequestSuccess, with a null response.
     */
    @Override
    public void brokerPaymentRequest(JsonObject jsonObject) {
        APIClient.getInstance().nchlPaymentRequest(getAuth(), jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(final TransactionResponse response) {
                        // A non-null response is only the first step of the payment. On an
                        // accepted code, the presenter uses its reference id to start the
                        // transaction.
                        if(interactor.checkUIState())
                            interactor.onBrokerPaymentRequestSuccess(response, "");
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onBrokerPaymentRequestSuccess(response, "");
                                }
                            });
                    }

                    @Override
                    public void onError(final String errorMsg) {
                        if(interactor.checkUIState())
                            interactor.onBrokerPaymentRequestSuccess(null, errorMsg);
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onBrokerPaymentRequestSuccess(null, errorMsg);
                                }
                            });
                    }

                    @Override
                    public void onConnectionFailed(final String errorMsg) {
                        if(interactor.checkUIState())
                            interactor.onBrokerPaymentRequestSuccess(null, errorMsg);
                        else
                            interactor.scheduleUITaskToBePerformedLater(new UIStateHandler.UITask() {
                                @Override
                                public void run() {
                                    interactor.onBrokerPaymentRequestSuccess(null, errorMsg);
                                }
                            });
                    }
                }));
    }
}
