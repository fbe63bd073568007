/*
 * Sends the bill lookup, transaction and confirmation requests as JSON bodies through the shared
 * APIClient instance, passing the auth value alongside. The lookup returns the raw Retrofit
 * response as an Observable for the caller to check and parse; the other two enqueue calls and
 * feed each result to the interactor. Every outcome, whether success, server error or connection
 * failure, reaches one interactor callback, immediately when checkUIState is true and otherwise
 * wrapped as a task for scheduleUITaskToBePerformedLater.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class WorldLinkUserInputPayPointFragmentGateway extends PrivilegedGateway implements WorldLinkUserInputPayPointFragmentInteractor.WorldLinkUserInputPayPointGateway {

    private final WorldLinkUserInputPayPointFragmentInteractor interactor;

    public WorldLinkUserInputPayPointFragmentGateway(WorldLinkUserInputPayPointFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Observable<Response<ResponseBody>> getWorldLinkPreviousRecordFromNetwork(String worldLinkNumber, String userMsisdn, String auth) {
        JsonObject requestData = new JsonObject();
        requestData.addProperty("Username", worldLinkNumber);
        requestData.addProperty("Msisdn", userMsisdn);
        return APIClient.getInstance().getWorldLinkPaymentDetails(auth, requestData);
    }

    @Override
    public void postDataForWorldLinkPaymentTransaction(String connectedMobileNumber, String consumerMsg, String auth) {
        JsonObject requestData = new JsonObject();
        requestData.addProperty("MSISDN", connectedMobileNumber);
        requestData.addProperty("MessageBody", consumerMsg);
        Call<TransactionResponse> call = APIClient.getInstance().sendTransactionReq(auth, requestData);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse resp) {
                // The UI check is made when the reply arrives, not when the request is sent.
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentTransactionComplete(resp, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentTransactionComplete(resp, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Server errors and connection failures are both reported as a null response plus
                // a message, so the interactor cannot tell them apart.
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentTransactionComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentTransactionComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentTransactionComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentTransactionComplete(null, errorMessage));
                }
            }
        }));
    }

    @Override
    public void postDataForWorldLinkPaymentConfirmation(String transactionId, String connectedMobileNumber, String auth) {
        JsonObject requestData = new JsonObject();
        requestData.addProperty("MSISDN", connectedMobileNumber);
        requestData.addProperty("TransactionId", transactionId);
        Call<TransactionConfirmationResponse> call = APIClient.getInstance().confirmTransactionReq(auth, requestData);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse resp) {
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentConfirmationComplete(resp, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentConfirmationComplete(resp, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentConfirmationComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onWorldLinkPaymentConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onWorldLinkPaymentConfirmationComplete(null, errorMessage));
                }
            }
        }));
    }
}
