/*
 * Sends the package screen's four network requests through the shared APIClient and routes every
 * outcome back to the interactor that created the gateway. Each method enqueues a call wrapped in
 * GenericApiResponse. Success passes the parsed response with an empty error string, while server
 * errors and connection failures pass null with the error text. Before each delivery the
 * interactor's checkUIState is consulted; when it is false, the same call is wrapped in a lambda
 * and handed to scheduleUITaskToBePerformedLater instead. Three requests authorize with the
 * inherited getAuth(), while the confirmation request takes its authorization from the caller.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model.DataPackageResponse;

public class DataAndVoicePackageGateway extends PrivilegedGateway implements DataAndVoicePackageInteractor.DataAndVoicePackageGatewayInterface {

    /**
     * Both receives every result and decides through checkUIState whether a result is delivered at
     * once; set in the constructor and never reassigned.
     */
    final DataAndVoicePackageInteractor interactor;

    public DataAndVoicePackageGateway(DataAndVoicePackageInteractor interactor) {
        this.interactor = interactor;
    }
    @Override
    public void postDataForCashbackInfo(JsonObject object) {
        APIClient.getInstance().getCashBackInfo(getAuth(), object).enqueue(new GenericApiResponse<CashBackInfoResponse>(
                new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse cashBackInfoResponse) {
                        // Success passes an empty error string, which the presenter reads only
                        // when the response is null, so it has no effect here.
                        if (interactor.checkUIState())
                            interactor.onGettingCashbackInfo(cashBackInfoResponse,"");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(cashBackInfoResponse,""));

                    }

                    @Override
                    public void onError(String error) {
                        // A server error becomes a null response so the interactor takes its error
                        // branch with this text.
                        if (interactor.checkUIState())
                            interactor.onGettingCashbackInfo(null,error);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null,error));

                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        // Like every other callback in this class, this one checks the UI state
                        // before calling the interactor.
                        if (interactor.checkUIState())
                            interactor.onGettingCashbackInfo(null,error);
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null,error));
                    }
                }
        ));
    }

    @Override
    public void postDataForConfirmation(String transactionId,String msisdn,String auth) {
        // Unlike the other requests, the body is built here from the two ids, and the
        // authorization comes from the argument rather than getAuth().
        JsonObject mJson = new JsonObject();
        mJson.addProperty("MSISDN", msisdn);
        mJson.addProperty("TransactionId" ,transactionId);
        APIClient.getInstance().confirmTransactionReq(auth, mJson).enqueue(new GenericApiResponse<TransactionConfirmationResponse>(
                new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse transactionResponse) {
                        if (interactor.checkUIState())
                            interactor.onConfirmationComplete(transactionResponse,"");
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onConfirmationComplete(transactionResponse,""));

                    }

                    @Override
                    public void onError(String error) {
                        if (interactor.checkUIState())
                            interactor.onConfirmationComplete(null,error);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onConfirmationComplete(null,error));

                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (interactor.checkUIState())
                            interactor.onConfirmationComplete(null,error);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onConfirmationComplete(null,error));
                    }
                }
        ));

    }

    @Override
    public void postDataForTransaction(JsonObject object) {
        // Sends the transaction body built by the presenter; if the reply carries the pending
        // code, the presenter later calls postDataForConfirmation with the returned transaction
        // id.
        APIClient.getInstance().sendTransactionReq(getAuth(), object).enqueue(new GenericApiResponse<TransactionResponse>(
                new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse transactionResponse) {
                        if (interactor.checkUIState())
                            interactor.onTransactionComplete(transactionResponse,"");
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onTransactionComplete(transactionResponse,""));

                    }

                    @Override
                    public void onError(String error) {
                        if (interactor.checkUIState())
                            interactor.onTransactionComplete(null,error);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onTransactionComplete(null,error));

                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (interactor.checkUIState())
                            interactor.onTransactionComplete(null,error);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onTransactionComplete(null,error));
                    }
                }
        ));
    }

    @Override
    public void postDataForPackageList(JsonObject object) {
        // Hands the package response on without checking its response code, as the other request
        // methods here also do.
        APIClient.getInstance().getDataPackageList(getAuth(), object).enqueue(new GenericApiResponse<DataPackageResponse>(
                new GenericApiResponse.GenericApiResponseListener<DataPackageResponse>() {
                    @Override
                    public void onSuccess(DataPackageResponse dataPackageResponse) {
                        if (interactor.checkUIState())
                            interactor.onGettingPackageDetails(dataPackageResponse,"");
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onGettingPackageDetails(dataPackageResponse,""));
                    }

                    @Override
                    public void onError(String error) {
                        if (interactor.checkUIState())
                            interactor.onGettingPackageDetails(null,error);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onGettingPackageDetails(null,error));

                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        // Connection failures go through the same call as server errors, so the
                        // interactor cannot tell the two apart.
                        if (interactor.checkUIState())
                            interactor.onGettingPackageDetails(null,error);
                        else
                            interactor.scheduleUITaskToBePerformedLater(()-> interactor.onGettingPackageDetails(null,error));
                    }
                }
        ));

    }
}
