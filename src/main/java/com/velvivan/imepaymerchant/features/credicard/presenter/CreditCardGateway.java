/*
 * Sends the credit-card feature's requests through the shared API client and returns each outcome
 * to the interactor that created this gateway. Each post method builds or receives a JSON body,
 * enqueues a Retrofit call asynchronously and wraps a three-way listener (success, error,
 * connection failure) in GenericApiResponse. Each listener branch calls the matching interactor
 * callback at once when checkUIState() is true; otherwise it hands the same call to
 * scheduleUITaskToBePerformedLater. Success passes the response with an empty message. Both
 * failure branches pass a null response with the failure text, so null is the failure signal
 * downstream.
 */
package com.velvivan.imepaymerchant.features.credicard.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse.CreditCardListResponse;

import retrofit2.Call;

/**
 * Extends PrivilegedGateway for getAuth() and getUserMsisdn(); the presenter also calls both on
 * this object to fill its request bodies.
 */
public class CreditCardGateway extends PrivilegedGateway implements CreditCardInteractor.CreditCardGatewayInterface {
    /**
     * The only receiver of results: the presenter passes itself here, so each post's outcome goes
     * to one fixed callback on it.
     */
    final CreditCardInteractor interactor;

    /**
     * The interactor must be non-null, because every listener branch dereferences it.
     */
    public CreditCardGateway(CreditCardInteractor interactorInterface) {
        interactor = interactorInterface;
    }

    @Override
    public void postDataForCashbackInfo(JsonObject jsonObject) {
        // The auth value is read when the call is built. enqueue returns at once and the listener
        // runs later, so no result exists when this method returns.
        Call<CashBackInfoResponse> call = APIClient.getInstance().getCashBackInfo(getAuth(), jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse response) {
                // Delivers now when checkUIState() is true; otherwise the identical call is
                // wrapped in a lambda and passed to scheduleUITaskToBePerformedLater. Both
                // branches pass the same arguments.
                if(interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(response, "");
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(response, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                // Error and connection failure both send a null response with their text, so the
                // presenter cannot tell them apart and treats both as failure.
                if(interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, message);
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String failMessage) {
                if(interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, failMessage);
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCashbackInfo(null, failMessage);
                    });
                }
            }
        }));
    }

    @Override
    public void postDataForConfirmation(String txnId, String phoneNo, String auth) {
        // Unlike the other posts, this body is built here from the transaction id and phone
        // number, under the keys MSISDN and TransactionId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", phoneNo);
        jsonObject.addProperty("TransactionId", txnId);

        // Uses the auth passed in rather than calling getAuth() here; the presenter supplies that
        // value from this same gateway's getAuth().
        Call<TransactionConfirmationResponse> call = APIClient.getInstance().confirmTransactionReq(auth, jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse response) {
                if(interactor.checkUIState()) {
                    interactor.onConfirmationComplete(response, "");
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onConfirmationComplete(response, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()) {
                    interactor.onConfirmationComplete(null, message);
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onConfirmationComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String failMessage) {
                if(interactor.checkUIState()) {
                    interactor.onConfirmationComplete(null, failMessage);
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onConfirmationComplete(null, failMessage);
                    });
                }
            }
        }));
    }

    @Override
    public void postDataForTransaction(JsonObject jsonObject) {
        // The body carries the presenter's Msisdn and MessageBody. An ambiguous result may lead
        // the presenter to call postDataForConfirmation later with the returned transaction id.
        Call<TransactionResponse> call = APIClient.getInstance().sendTransactionReq(getAuth(), jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse response) {
                if(interactor.checkUIState()) {
                    interactor.onTransactionComplete(response, "");
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTransactionComplete(response, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()) {
                    interactor.onTransactionComplete(null, message);
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTransactionComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String failMessage) {
                if(interactor.checkUIState()) {
                    interactor.onTransactionComplete(null, failMessage);
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTransactionComplete(null, failMessage);
                    });
                }
            }
        }));
    }

    @Override
    public void postForCreditCardList(JsonObject jsonObject) {
        // Fetches the card list; a success reaches onGettingCreditCardList with an empty message,
        // and the presenter checks the string response code.
        Call<CreditCardListResponse> call = APIClient.getInstance().getCreditCardList(getAuth(), jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CreditCardListResponse>() {
            @Override
            public void onSuccess(CreditCardListResponse response) {
                if(interactor.checkUIState()) {
                    interactor.onGettingCreditCardList(response, "");
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCreditCardList(response, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()) {
                    interactor.onGettingCreditCardList(null, message);
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCreditCardList(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String failMessage) {
                if(interactor.checkUIState()) {
                    interactor.onGettingCreditCardList(null, failMessage);
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingCreditCardList(null, failMessage);
                    });
                }
            }
        }));
    }

    @Override
    public void creditcardPaymentRequest(JsonObject jsonObject) {
        // Posts to the API client's nchlPaymentRequest endpoint and expects a TransactionResponse.
        // Every branch, failures included, calls oncreditCardPaymentRequestSuccess, with a null
        // response marking failure.
        Call<TransactionResponse> call = APIClient.getInstance().nchlPaymentRequest(getAuth(), jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse response) {
                if(interactor.checkUIState()) {
                    interactor.oncreditCardPaymentRequestSuccess(response, "");
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.oncreditCardPaymentRequestSuccess(response, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if(interactor.checkUIState()) {
                    interactor.oncreditCardPaymentRequestSuccess(null, message);
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.oncreditCardPaymentRequestSuccess(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String failMessage) {
                if(interactor.checkUIState()) {
                    interactor.oncreditCardPaymentRequestSuccess(null, failMessage);
                }else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.oncreditCardPaymentRequestSuccess(null, failMessage);
                    });
                }
            }
        }));
    }
}
