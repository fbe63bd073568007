/*
 * Sends this feature's network requests through APIClient and passes each result to the interactor
 * given to the constructor. Every callback follows one pattern. If interactor.checkUIState()
 * returns true, the matching interactor method runs at once; otherwise the same call is wrapped in
 * a lambda and handed to scheduleUITaskToBePerformedLater. Server errors and connection failures
 * are handled the same way within each request, and the interactor gets null in place of a result.
 * The payment transaction and its confirmation are separate calls, and confirmation takes a
 * transaction id and MSISDN.
 */
package com.velvivan.imepaymerchant.features.Dmat.Presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.Dmat.Model.ProviderModel.ProviderResponse;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * PrivilegedGateway supplies getUserMsisdn() and getAuth(). The provider and insert calls use
 * getAuth(), while the payment, confirmation and cashback calls take auth from the caller.
 */
public class DematFragmentGateway extends PrivilegedGateway implements DmatFragmentInteractor.DmatUserInputGateway {

    /**
     * The only receiver of results. Each callback asks it through checkUIState whether to deliver
     * now or defer.
     */
    private final DmatFragmentInteractor interactor;

    public DematFragmentGateway(DmatFragmentInteractor interactor) {
        this.interactor = interactor;
    }


    @Override
    public void postToFetchProviders() {
        // The body carries only the MSISDN from getUserMsisdn(), under the key "Msisdn".
        JsonObject jsonRequestObject = new JsonObject();
        jsonRequestObject.addProperty("Msisdn", getUserMsisdn());
        APIClient.getInstance().fetchDmatProviders(getAuth(), jsonRequestObject).enqueue
                (new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<List<ProviderResponse>>() {
                    @Override
                    public void onSuccess(List<ProviderResponse> response) {
                        if (interactor.checkUIState()) {
                            // An empty array from the server arrives as an empty list, which is
                            // distinct from the null sent on any failure.
                            interactor.onGettingProviderList(response);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingProviderList(response));
                        }


                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingProviderList(null);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingProviderList(null));
                        }

                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingProviderList(null);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingProviderList(null));
                        }
                    }
                }));
    }

    @Override
    public void postDataForInsertDetail(JsonObject jsonRequestObject) {
        // The caller builds the whole JSON body. The reply is taken as a raw ResponseBody with no
        // parsing into a model.
        APIClient.getInstance().insertDmatPaymentDetails(getAuth(), jsonRequestObject).enqueue
                (new GenericApiResponse<ResponseBody>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        if (interactor.checkUIState()) {
                            // The interactor receives the body unread. On any failure it gets null
                            // with no message, so null is its only failure signal.
                            interactor.onInsertDetailsComplete(response);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertDetailsComplete(response));
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onInsertDetailsComplete(null);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertDetailsComplete(null));
                        }

                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onInsertDetailsComplete(null);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertDetailsComplete(null));
                        }
                    }
                }));

    }

    /**
     * First step of the payment, sent with the auth header from getAuth(). Success passes
     * an empty error string; failures pass null together with the server or connection message.
     */
    @Override
    public void postDataForDmatPaymentTransaction(JsonObject jsonRequestObject, String auth) {
        // The header value is whatever auth the caller passes in, and the reply is parsed as a
        // TransactionResponse.
        APIClient.getInstance().sendTransactionReq(auth, jsonRequestObject).enqueue
                (new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        if (interactor.checkUIState()) {
                            interactor.onDmatPaymentTransactionComplete(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDmatPaymentTransactionComplete(response, ""));
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState()) {
                            // For example, onError("Insufficient balance") reaches the interactor
                            // as (null, "Insufficient balance"). The null response is the failure
                            // test, because the message on the success path is an empty string.
                            interactor.onDmatPaymentTransactionComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDmatPaymentTransactionComplete(null, errorMessage));
                        }

                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onDmatPaymentTransactionComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDmatPaymentTransactionComplete(null, errorMessage));
                        }
                    }
                }));

    }

    @Override
    public void postDataForDmatPaymentConfirmation(String transactionId, String msisdn, String auth) {
        // JSON keys are case-sensitive. This body uses "MSISDN", unlike the "Msisdn" key in the
        // provider request.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);
        // Auth comes from the caller, as in the transaction request. The reply is a
        // TransactionConfirmationResponse, passed with "" on success and with null and the message
        // on either failure.
        APIClient.getInstance().confirmTransactionReq(auth, jsonObject).enqueue
                (new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse response) {
                        if (interactor.checkUIState()) {
                            interactor.onDmatPaymentConfirmationComplete(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDmatPaymentConfirmationComplete(response, ""));
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onDmatPaymentConfirmationComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDmatPaymentConfirmationComplete(null, errorMessage));
                        }

                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onDmatPaymentConfirmationComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDmatPaymentConfirmationComplete(null, errorMessage));
                        }
                    }
                }));

    }

    /**
     * auth is the header value from getAuth(), as in the other calls. On success the error string
     * is empty; on a server error the result is null and the message is passed on.
     */
    @Override
    public void postDataForCashback(String auth, JsonObject jsonRequestObject) {
        // Here auth is the first argument, the reverse of postDataForDmatPaymentTransaction's
        // (body, auth) order, so callers must pass the two in this order.
        APIClient.getInstance().getCashBackInfo(auth, jsonRequestObject).enqueue
                (new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse response) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(response, ""));
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMessage));
                        }

                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState()) {
                            // Unlike the provider and insert calls, the failure message is kept on
                            // both failure paths, so the interactor receives the reason along with
                            // the null result.
                            interactor.onGettingCashbackInfo(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMessage));
                        }
                    }
                }));

    }

}
