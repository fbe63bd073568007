/*
 * Sends five kinds of network requests through APIClient and routes each result back to the
 * interactor. Every callback first asks interactor.checkUIState(). If that returns true, the
 * matching interactor method runs at once; otherwise the call is wrapped in a lambda and passed to
 * scheduleUITaskToBePerformedLater to run later. Success passes the response with an empty
 * message. Errors and connection failures pass a null response with the error text, so the
 * interactor can tell failure from success by the null response. All but the confirmation call
 * take their auth value from getAuth(), inherited from PrivilegedGateway.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment.Presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficDetailsModel.TrafficDetailResponse;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficFineProviderResponse;

public class TrafficFinePaymentGateway extends PrivilegedGateway implements TrafficFinePaymentInteractor.TrafficFinePaymentGatewayInterface {

    /**
     * Set once in the constructor and used by every callback; each enqueued request keeps this
     * interactor reachable until its callback runs.
     */
    final TrafficFinePaymentInteractor interactor;

    public TrafficFinePaymentGateway(TrafficFinePaymentInteractor trafficFinePaymentInteractor) {
        interactor = trafficFinePaymentInteractor;

    }

    /**
     * Posts the caller's JSON body unchanged with getAuth(). For example, if the request fails
     * with message m while checkUIState() is false, a lambda is queued that later calls
     * onGettingCashbackInfo(null, m).
     */
    @Override
    public void postDataForCashbackInfo(JsonObject postObject) {


        APIClient.getInstance().getCashBackInfo(getAuth(), postObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse response) {
                // Decides between delivering now and deferring; the deferred lambda captures
                // response, so the same object is delivered later.
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.
                            onGettingCashbackInfo(response, ""));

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

            // This branch uses the same UI-state check as the other callbacks.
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

    /**
     * Unlike the other requests, the caller supplies the auth value, and the body is built here
     * from two strings under the keys MSISDN and TransactionId.
     */
    @Override
    public void postDataForConfirmation(String transactionId, String msisdn, String auth) {

        JsonObject confirmationObj = new JsonObject();
        confirmationObj.addProperty("MSISDN", msisdn);
        confirmationObj.addProperty("TransactionId", transactionId);

        // The confirmation result reaches onConfirmationComplete on all three paths, with null on
        // both failure paths.
        APIClient.getInstance().confirmTransactionReq(auth, confirmationObj).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.
                            onConfirmationComplete(response, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null, errorMessage));
                }
            }

            // A connection failure is reported exactly like a server error, so the interactor
            // cannot tell the two apart from the arguments.
            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null, errorMessage));
                }
            }
        }));
    }

    /**
     * Sends the caller's transaction body with getAuth(); all three outcomes end in
     * onTransactionComplete.
     */
    @Override
    public void postDataForTransaction(JsonObject transactionObj) {

        APIClient.getInstance().sendTransactionReq(getAuth(), transactionObj).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse response) {

                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.
                            onTransactionComplete(response, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, errorMessage));
                }

            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onTransactionComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null, errorMessage));
                }


            }
        }));
    }

    /**
     * The fiscal-year list is fetched through APIClient's getTrafficPaymentProvider call and
     * arrives as a TrafficFineProviderResponse.
     */
    @Override
    public void postDataForFiscalYearList(JsonObject postObject) {


        APIClient.getInstance().getTrafficPaymentProvider(getAuth(), postObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TrafficFineProviderResponse>() {
            @Override
            public void onSuccess(TrafficFineProviderResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onGettingFiscalYearList(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.
                            onGettingFiscalYearList(response, ""));

                }
            }

            @Override
            public void onError(String errorMessage) {

                // On error the interactor gets a null list response, so code reading the list must
                // check for null first.
                if (interactor.checkUIState()) {
                    interactor.onGettingFiscalYearList(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingFiscalYearList(null, errorMessage));
                }

            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingFiscalYearList(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingFiscalYearList(null, errorMessage));
                }


            }
        }));
    }

    /**
     * Sends the body through APIClient's getTrafficPaymentDetails and hands back a
     * TrafficDetailResponse, or null with the error text.
     */
    @Override
    public void insertTrafficDetailRequest(JsonObject postObject) {


        APIClient.getInstance().getTrafficPaymentDetails(getAuth(), postObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TrafficDetailResponse>() {
            @Override
            public void onSuccess(TrafficDetailResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onInsertTrafficDetailComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.
                            onInsertTrafficDetailComplete(response, ""));

                }
            }

            @Override
            public void onError(String errorMessage) {

                if (interactor.checkUIState()) {
                    interactor.onInsertTrafficDetailComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertTrafficDetailComplete(null, errorMessage));
                }

            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                // When checkUIState() is false, the failure is queued with
                // scheduleUITaskToBePerformedLater rather than dropped.
                if (interactor.checkUIState()) {
                    interactor.onInsertTrafficDetailComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertTrafficDetailComplete(null, errorMessage));
                }


            }
        }));
    }
}
