/*
 * Sends the Jyoti insurance screen's network requests and routes every reply back to the
 * interactor. Each method enqueues one APIClient call and wraps it in a GenericApiResponse
 * listener whose three branches lead to one interactor callback. On success that callback gets the
 * parsed body and an empty message. On error or connection failure it gets null and the server or
 * connection message. Before each callback the listener checks interactor.checkUIState(); when
 * that returns false, the same call is wrapped in a lambda and handed to
 * scheduleUITaskToBePerformedLater instead of running now.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails.JyotiInsuranceDetailsResponse;

public class JyotiInsuranceGateway extends PrivilegedGateway implements JyotiInsuranceInteractor.JyotiInsuranceGatewayInterface {


    /**
     * Target of every callback; JyotiInsurancePresenter passes itself here when it builds this
     * gateway.
     */
    final JyotiInsuranceInteractor interactor;

    public JyotiInsuranceGateway(JyotiInsuranceInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Fetches the commission, charge and reward figures for a payment. The presenter builds the
     * request body, and the auth token comes from the inherited getAuth().
     */
    @Override
    public void postDataForCashbackInfo(JsonObject object) {
        APIClient.getInstance().getCashBackInfo(getAuth(), object).enqueue(
                new GenericApiResponse<CashBackInfoResponse>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(final CashBackInfoResponse response) {
                        // Every listener below repeats this branch: run the callback now when
                        // checkUIState() is true, otherwise queue an identical call through
                        // scheduleUITaskToBePerformedLater.
                        if (interactor.checkUIState()){
                            interactor.onGettingCashbackInfo(response,"");
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(response,""));
                        }
                    }

                    // A null response tells the presenter to show the message instead of reading a
                    // body.
                    @Override
                    public void onError(final String message) {
                        if (interactor.checkUIState()){
                            interactor.onGettingCashbackInfo(null,message);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null,message));
                        }
                    }

                    // A connection failure is reported in the same shape as a server error, so the
                    // presenter handles both the same way.
                    @Override
                    public void onConnectionFailed(final String message) {
                        if (interactor.checkUIState()){
                            interactor.onGettingCashbackInfo(null,message);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null,message));
                        }
                    }
                }));
    }

    /**
     * Asks for the final status of a transaction that the server reported as ambiguous. Unlike the
     * other methods, it takes its auth token from the caller instead of calling getAuth().
     */
    @Override
    public void postDataForConfirmation(String transactionId, String msisdn, String auth) {

        // The confirmation body has only these two fields.
        JsonObject obj = new JsonObject();
        obj.addProperty("MSISDN",msisdn);
        obj.addProperty("TransactionId",transactionId);

        APIClient.getInstance().confirmTransactionReq(auth,obj).enqueue(
                new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(final TransactionConfirmationResponse response) {
                        // Confirmation results go to onConfirmationComplete, which maps the status
                        // code to success or failure.
                        if (interactor.checkUIState()){
                            interactor.onConfirmationComplete(response,"");
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(response,""));
                        }
                    }

                    @Override
                    public void onError(final String message) {
                        if (interactor.checkUIState()){
                            interactor.onConfirmationComplete(null,message);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null,message));
                        }
                    }

                    @Override
                    public void onConnectionFailed(final String message) {
                        if (interactor.checkUIState()){
                            interactor.onConfirmationComplete(null,message);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onConfirmationComplete(null,message));
                        }
                    }
                }));
    }

    /**
     * Submits the space-separated payment message built by performTransaction.
     */
    @Override
    public void postDataForTransaction(JsonObject object) {
        APIClient.getInstance().sendTransactionReq(getAuth(), object).enqueue(
                new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(final TransactionResponse response) {

                        // A successful call only means a body was parsed; its response code still
                        // decides in the presenter whether the payment is complete, needs
                        // confirmation, or failed.
                        if (interactor.checkUIState()){
                            interactor.onTransactionComplete(response,"");
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(response,""));
                        }
                    }

                    @Override
                    public void onError(final String message) {
                        if (interactor.checkUIState()){
                            interactor.onTransactionComplete(null,message);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null,message));
                        }
                    }

                    @Override
                    public void onConnectionFailed(final String message) {
                        if (interactor.checkUIState()){
                            interactor.onTransactionComplete(null,message);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransactionComplete(null,message));
                        }
                    }
                }));
    }

    /**
     * Looks up a policy by number and date of birth.
     */
    @Override
    public void getJyotiInsuranceDetails(JsonObject object) {
        APIClient.getInstance().getJyotiInsuranceDetails(getAuth(), object).enqueue(
                new GenericApiResponse<JyotiInsuranceDetailsResponse>(new GenericApiResponse.GenericApiResponseListener<JyotiInsuranceDetailsResponse>() {
                    @Override
                    public void onSuccess(final JyotiInsuranceDetailsResponse data) {

                        // Failures also arrive through onJyotiInsuranceDetailsSuccess, with a null
                        // response.
                        if (interactor.checkUIState()){
                            interactor.onJyotiInsuranceDetailsSuccess(data,"");
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onJyotiInsuranceDetailsSuccess(data,""));
                        }
                    }

                    @Override
                    public void onError(final String message) {
                        if (interactor.checkUIState()){
                            interactor.onJyotiInsuranceDetailsSuccess(null,message);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onJyotiInsuranceDetailsSuccess(null,message));
                        }
                    }

                    @Override
                    public void onConnectionFailed(final String message) {
                        if (interactor.checkUIState()){
                            interactor.onJyotiInsuranceDetailsSuccess(null,message);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onJyotiInsuranceDetailsSuccess(null,message));
                        }
                    }
                }));
    }

    /**
     * Records the insurance details before payment. The returned TransactionRecordingModel carries
     * the reference id that the presenter puts into the payment message.
     */
    @Override
    public void postInsertJyotiLifeInsuranceDetails(JsonObject object) {
        APIClient.getInstance().postInsertJyotiLifeInsuranceDetails(getAuth(), object).enqueue(
                new GenericApiResponse<TransactionRecordingModel>(new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {
                    @Override
                    public void onSuccess(final TransactionRecordingModel data) {
                        // When this step returns null or a failure code, the presenter shows the
                        // message and never sends the payment.
                        if (interactor.checkUIState()){
                            interactor.onInsertJyotiLifeInsuranceSuccess(data,"");
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertJyotiLifeInsuranceSuccess(data,""));
                        }
                    }

                    @Override
                    public void onError(final String message) {
                        if (interactor.checkUIState()){
                            interactor.onInsertJyotiLifeInsuranceSuccess(null,message);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertJyotiLifeInsuranceSuccess(null,message));
                        }
                    }

                    @Override
                    public void onConnectionFailed(final String message) {
                        if (interactor.checkUIState()){
                            interactor.onInsertJyotiLifeInsuranceSuccess(null,message);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onInsertJyotiLifeInsuranceSuccess(null,message));
                        }
                    }
                }));
    }
}
