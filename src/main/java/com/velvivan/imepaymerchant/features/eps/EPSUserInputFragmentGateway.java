/*
 * Sends the EPS network requests and hands each outcome back to the interactor. Each public method
 * builds or forwards a JSON body, queues a call through APIClient, and wraps the answer in a
 * GenericApiResponse listener. Each listener funnels success, server error and connection failure
 * into one interactor callback. That callback gets either a response with a null or empty message,
 * or a null response with the error message. Delivery depends on the interactor's UI state: the
 * callback runs at once when checkUIState() is true, and otherwise is queued with
 * scheduleUITaskToBePerformedLater.
 */
package com.velvivan.imepaymerchant.features.eps;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.EPSTransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

import okhttp3.ResponseBody;

/**
 * Extends PrivilegedGateway so getUserMsisdn() and getAuth() are inherited; the presenter also
 * reads them through this object to build its own requests.
 */
public class EPSUserInputFragmentGateway extends PrivilegedGateway implements EPSUserInputFragmentInteractor.EPSUserInputGateway {

    /**
     * The only receiver of results; the presenter passes itself here, so every callback below
     * lands back in the presenter.
     */
    private final EPSUserInputFragmentInteractor interactor;

    public EPSUserInputFragmentGateway(EPSUserInputFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * The caller supplies both the token and the finished body, so nothing is added here; the
     * outcome goes to onGettingEMICashBackInfo.
     */
    @Override
    public void postDataForEPSCashBackInfo(String token, JsonObject jsonObject) {

        APIClient.getInstance().getCashBackInfo(token, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse response) {

                // When checkUIState() is false, calling the interactor now could reach a view that
                // is not ready, so the same call is wrapped in a lambda and deferred. The pattern
                // repeats in every listener of this class.
                if (interactor.checkUIState()) {
                    interactor.onGettingEMICashBackInfo(response, null);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingEMICashBackInfo(response, null));
                }

            }

            // A server error and a connection failure are not told apart: both send a null
            // response and the message, so the interactor only checks for null.
            @Override
            public void onError(String message) {

                if (interactor.checkUIState()) {
                    interactor.onGettingEMICashBackInfo(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingEMICashBackInfo(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onGettingEMICashBackInfo(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingEMICashBackInfo(null, message));
                }
            }
        }));

    }

    /**
     * Asks the server for the final status of a transaction whose outcome was not clear; the
     * presenter calls this after its delayed retry, and the answer goes to onEPSPaymentConfirmed.
     */
    @Override
    public void postDataForEPSPaymentConfirm(String transactionId, String msisdn, String token) {

        // The JSON keys are upper case here, while getEPSAmount below uses lower-case "msisdn";
        // each endpoint expects its own spelling.
        JsonObject request = new JsonObject();
        request.addProperty("MSISDN", msisdn);
        request.addProperty("TransactionId", transactionId);

        APIClient.getInstance().confirmTransactionReq(token, request).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse response) {

                if (interactor.checkUIState()) {
                    // Success passes an empty string instead of null, so the message is never null
                    // on this path.
                    interactor.onEPSPaymentConfirmed(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEPSPaymentConfirmed(response, ""));
                }

            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onEPSPaymentConfirmed(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEPSPaymentConfirmed(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onEPSPaymentConfirmed(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEPSPaymentConfirmed(null, message));
                }
            }
        }));

    }

    /**
     * Takes no arguments: the MSISDN and auth token both come from the inherited gateway state.
     */
    @Override
    public void getEPSAmount() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msisdn", getUserMsisdn());

        // Unlike the singleton used by the cash-back and transaction calls, this builds a client
        // for the EPS base URL. The body stays a raw ResponseBody, so the presenter parses the
        // JSON itself.
        new APIClient().getInstance(Constants.BaseUrl.EPS_BASEURL).getEPSAmount(getAuth(), jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                if (interactor.checkUIState()) {
                    interactor.onEPSAmountFetchComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEPSAmountFetchComplete(response, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onEPSAmountFetchComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEPSAmountFetchComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onEPSAmountFetchComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEPSAmountFetchComplete(null, message));
                }
            }
        }));

    }

    /**
     * Sends the space-separated message built by the presenter, keyed as "MessageBody"; the result
     * goes to onEPSPaymentTransactionComplete, which may lead to postDataForEPSPaymentConfirm.
     */
    @Override
    public void postDataForEPSPaymentTransaction(String msisdn, String messageBody, String token) {

        JsonObject request = new JsonObject();
        request.addProperty("MSISDN", msisdn);
        request.addProperty("MessageBody", messageBody);

        APIClient.getInstance().sendTransactionReq(token, request).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse response) {

                if (interactor.checkUIState()) {
                    interactor.onEPSPaymentTransactionComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEPSPaymentTransactionComplete(response, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onEPSPaymentTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEPSPaymentTransactionComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onEPSPaymentTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEPSPaymentTransactionComplete(null, message));
                }
            }
        }));
    }

    /**
     * Records the EPS customer details on the EPS server before payment; the body is sent
     * unchanged and the result goes to onEPSDataInsertComplete.
     */
    @Override
    public void postEPSDataForInsert(JsonObject requestObject) {

        new APIClient().getInstance(Constants.BaseUrl.EPS_BASEURL).insertDataForEPS(getAuth(), requestObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<EPSTransactionRecordingModel>() {
            @Override
            public void onSuccess(EPSTransactionRecordingModel response) {

                if (interactor.checkUIState()) {
                    // Here success passes null as the message, unlike the empty string in the
                    // confirm, amount and transaction listeners.
                    interactor.onEPSDataInsertComplete(response, null);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEPSDataInsertComplete(response, null));
                }
            }

            @Override
            public void onError(String message) {

                if (interactor.checkUIState()) {
                    interactor.onEPSDataInsertComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEPSDataInsertComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    interactor.onEPSDataInsertComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onEPSDataInsertComplete(null, message));
                }
            }
        }));

    }
}
