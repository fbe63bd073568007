/*
 * Sends the government payment network requests and routes each reply back to the interactor.
 * Every method enqueues an asynchronous call on the shared APIClient instance and wraps a
 * GenericApiResponse listener that has three outcomes: success, error and connection failure. Each
 * outcome calls one interactor callback, passing the parsed body and "" on success, or null and
 * the failure text otherwise. Before calling back, each listener checks interactor.checkUIState().
 * When that returns false, the call is wrapped in a lambda and handed to
 * scheduleUITaskToBePerformedLater instead of running at once.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.GovernmentLodgeResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.PaymentProviderResponse;

/**
 * getAuth() comes from PrivilegedGateway and supplies the authorization value for every request
 * here except confirmation, which receives its auth from the caller.
 */
public class GovernmentPaymentGateway extends PrivilegedGateway implements GovernmentPaymentInteractor.GovernmentPaymentGatewayInterface {

    /**
     * This field is the only receiver of results. It is set once by the constructor and read
     * inside every listener when a reply arrives, so it must not be null, because the listeners
     * use it without a check.
     */
    final GovernmentPaymentInteractor interactor;

    public GovernmentPaymentGateway(GovernmentPaymentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForCashbackInfo(JsonObject jsonObject) {

        // The caller-built JSON is sent as-is and the gateway adds no fields, so the interactor
        // decides the whole request body.
        APIClient.getInstance().getCashBackInfo(getAuth(), jsonObject)
                .enqueue(new GenericApiResponse<CashBackInfoResponse>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    // The response object is forwarded without inspection, so any null or status
                    // checks are left to the interactor.
                    @Override
                    public void onSuccess(CashBackInfoResponse cashBackInfoResponse) {
                        // The callback runs immediately only when checkUIState() is true.
                        // Otherwise the lambda captures this same response object, so the deferred
                        // call receives exactly what arrived now.
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(cashBackInfoResponse, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(cashBackInfoResponse, ""));
                        }
                    }

                    // Server errors and connection failures end in the same callback with a null
                    // body. The interactor can tell success from failure only by that null, and
                    // cannot tell which of the two failures happened.
                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(
                                    null,
                                    message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(
                                    () -> interactor.onGettingCashbackInfo(
                                            null,
                                            message));
                        }
                    }

                    // This is handled the same way as onError: a null body plus the failure text.
                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(
                                    null,
                                    message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(
                                    () -> interactor.onGettingCashbackInfo(
                                            null,
                                            message));
                        }
                    }
                }));
    }

    /**
     * Confirmation differs from the other requests: it uses the auth passed by its caller instead
     * of getAuth(), and it builds its own body instead of receiving a JsonObject.
     */
    @Override
    public void postDataForConfirmation(String transaction, String msisdn, String auth) {


        // For example, transaction "T1" and msisdn "M1" produce
        // {"MSISDN":"M1","TransactionId":"T1"}. The keys are fixed strings, so renaming them
        // changes the request the server receives.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transaction);

        // The reply reaches onConfirmationComplete under the same convention: the body and "" on
        // success, or null and the text on failure.
        APIClient.getInstance().confirmTransactionReq(auth, jsonObject)
                .enqueue(new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse transactionConfirmationResponse) {
                        if (interactor.checkUIState()) {
                            interactor.onConfirmationComplete(transactionConfirmationResponse, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(transactionConfirmationResponse, ""));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onConfirmationComplete(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null, message));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onConfirmationComplete(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null, message));
                        }
                    }
                }));
    }

    @Override
    public void postDataForTransaction(JsonObject jsonObject) {

        // This call uses getAuth(), and the body again arrives prebuilt from the interactor.
        APIClient.getInstance().sendTransactionReq(getAuth(), jsonObject)
                .enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse transactionResponse) {
                        // The second argument is the message, "" here.
                        if (interactor.checkUIState()) {
                            interactor.onTransactionComplete(transactionResponse, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(transactionResponse, ""));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A null transactionResponse with message holding the error text is how
                        // onTransactionComplete learns that the request failed.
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

    /**
     * Despite its getter-like name, this method returns nothing. The provider list arrives later
     * through onGettingPaymentProviderList.
     */
    @Override
    public void getPaymentProviderList(JsonObject json) {

        // The caller's json is the whole request body; nothing is added here.
        APIClient.getInstance().fetchGovernmentPaymentProvider(getAuth(), json)
                .enqueue(new GenericApiResponse<PaymentProviderResponse>(new GenericApiResponse.GenericApiResponseListener<PaymentProviderResponse>() {
                    @Override
                    public void onSuccess(PaymentProviderResponse paymentProviderResponse) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingPaymentProviderList(paymentProviderResponse, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingPaymentProviderList(paymentProviderResponse, ""));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingPaymentProviderList(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingPaymentProviderList(null, message));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingPaymentProviderList(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingPaymentProviderList(null, message));
                        }
                    }
                }));

    }

    /**
     * Success and both failure paths all call onGovernmentPaymentInsertSuccess, so that callback
     * must check for a null response before reading it.
     */
    @Override
    public void governmentPaymentInsertRequest(JsonObject jsonObject) {

        // The request is posted through nchlPaymentRequest and parsed as a TransactionResponse,
        // the same body type as postDataForTransaction, but it reports to a different interactor
        // callback.
        APIClient.getInstance().nchlPaymentRequest(getAuth(), jsonObject)
                .enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse transactionResponse) {
                        if (interactor.checkUIState()) {
                            interactor.onGovernmentPaymentInsertSuccess(transactionResponse, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGovernmentPaymentInsertSuccess(transactionResponse, ""));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onGovernmentPaymentInsertSuccess(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGovernmentPaymentInsertSuccess(null, message));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onGovernmentPaymentInsertSuccess(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGovernmentPaymentInsertSuccess(null, message));
                        }
                    }
                }));

    }

    /**
     * Lodging parses a GovernmentLodgeResponse and, like the insert call, reports every outcome
     * through a callback named for success.
     */
    @Override
    public void lodgeGovernmentPayment(JsonObject jsonObject) {
        // The auth source and routing pattern match the other requests; only the endpoint, body
        // type and callback change.
        APIClient.getInstance().lodgeGovernmentPayment(getAuth(), jsonObject)
                .enqueue(new GenericApiResponse<GovernmentLodgeResponse>(new GenericApiResponse.GenericApiResponseListener<GovernmentLodgeResponse>() {
                    @Override
                    public void onSuccess(GovernmentLodgeResponse lodgeResponse) {
                        if (interactor.checkUIState()) {
                            interactor.onLodgeGovernmentPaymentSuccess(lodgeResponse, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onLodgeGovernmentPaymentSuccess(lodgeResponse, ""));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onLodgeGovernmentPaymentSuccess(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onLodgeGovernmentPaymentSuccess(null, message));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onLodgeGovernmentPaymentSuccess(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onLodgeGovernmentPaymentSuccess(null, message));
                        }
                    }
                }));
    }
}
