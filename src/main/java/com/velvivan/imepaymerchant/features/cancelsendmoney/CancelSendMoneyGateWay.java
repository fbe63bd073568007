/*
 * Sends the two cancel-send-money requests to the API and routes each outcome back to the
 * interactor. Each request builds a JSON body with the user's MSISDN from the base gateway and
 * enqueues the call with the auth value. Success passes the raw body with an empty message, while
 * error and connection failure pass a null body and the message; this is how the interactor tells
 * the outcomes apart. When the interactor reports that the UI is not ready, success and error
 * deliveries are scheduled to run later instead.
 */
package com.velvivan.imepaymerchant.features.cancelsendmoney;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;

import okhttp3.ResponseBody;

public class CancelSendMoneyGateWay extends PrivilegedGateway implements CancelSendMoneyInteractor.payMoneyRemitInteractorGetway {

    private static final String TAG = CancelSendMoneyGateWay.class.getSimpleName();
    private final CancelSendMoneyInteractor interactor;

    CancelSendMoneyGateWay(CancelSendMoneyInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void requestForSearchICNCancelMoney(String icn) {
        JsonObject body = new JsonObject();
        // Both requests identify the user by MSISDN. ImePayNo carries the control number.
        body.addProperty("MSISDN", getUserMsisdn());
        body.addProperty("ImePayNo", icn);

        // enqueue returns at once, and the outcome arrives in the listener below.
        APIClient.getInstance().searchCancelMoneyTransaction(getAuth().trim(), body).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody body) {
                        // Delivered now only while the UI can take it. Otherwise the same call is
                        // queued through the interactor, and the lambda captures the body until
                        // then.
                        if (interactor.checkUIState()) {
                            interactor.searchCancelMoneySuccess(body, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.searchCancelMoneySuccess(body, ""));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (interactor.checkUIState()) {
                            interactor.searchCancelMoneySuccess(null, error);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.searchCancelMoneySuccess(null, error));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorCause) {
                        interactor.searchCancelMoneySuccess(null, errorCause);
                    }
                })
        );
    }

    @Override
    public void requestForCancelSendMoney(String remarks, String tranID,String pin) {
        JsonObject body = new JsonObject();
        body.addProperty("MSISDN", getUserMsisdn());
        body.addProperty("Remarks", remarks);
        // TransactionId is the value the search response returned, not the control number the user
        // typed.
        body.addProperty("TransactionId", tranID);
        // The PIN travels in the request body together with the remarks and the transaction ID.
        body.addProperty("Pin", pin);

        APIClient.getInstance().cancelMoneyTransaction(getAuth(), body).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody body) {
                        // Uses the same deliver-now-or-schedule rule as the search request.
                        if (interactor.checkUIState()) {
                            interactor.cancelSendMoneySuccess(body, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.cancelSendMoneySuccess(body, ""));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (interactor.checkUIState()) {
                            interactor.cancelSendMoneySuccess(null, error);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.cancelSendMoneySuccess(null, error));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorCause) {
                        interactor.cancelSendMoneySuccess(null, errorCause);
                    }
                })
        );
    }
}
