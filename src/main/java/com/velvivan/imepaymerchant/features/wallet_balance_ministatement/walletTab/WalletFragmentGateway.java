/*
 * Builds JSON request bodies, sends them asynchronously through Retrofit calls from ApiInterface,
 * and hands every outcome back to the interactor given to the constructor. Each request enqueues a
 * GenericApiResponse whose listener has three paths: onSuccess passes the response with an empty
 * error message, while onError and onConnectionFailed pass null with the failure message. Every
 * path first asks interactor.checkUIState(). When it is true the interactor callback runs at once;
 * otherwise the same call is wrapped in a lambda and given to scheduleUITaskToBePerformedLater.
 * The presenter creates this gateway with itself as the interactor, so results return to it.
 */
package com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.ApiInterface;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * getUserMsisdn() and getAuth() are inherited. The presenter reads both from this object before
 * each call, while the eligibility request calls getAuth() itself.
 */
public class WalletFragmentGateway extends PrivilegedGateway implements WalletFragmentInteractor.WalletPrivilegedGateway {
    //FIELDS
    private final WalletFragmentInteractor interactor;
    /**
     * Obtained once in the constructor from APIClient.getInstance() and used for all five
     * requests.
     */
    private final ApiInterface apiClient;

    //CONSTRUCTOR
    public WalletFragmentGateway(WalletFragmentInteractor interactor) {
        this.interactor = interactor;
        apiClient = APIClient.getInstance();
    }

    @Override
    public void postDataGetBalanceTransaction(String msisdn, String pin, String auth) {
        JsonObject sendObject = new JsonObject();
        sendObject.addProperty("MSISDN", msisdn);
        sendObject.addProperty("PIN", pin);

        Call<ResponseBody> getBalanceReq = apiClient.getBalance(auth, sendObject);
        getBalanceReq.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(final ResponseBody responseBody) {
                // When checkUIState() is false, the callback is deferred with the same arguments
                // instead of being dropped.
                if (interactor.checkUIState())
                    interactor.onGetBalanceTransactionComplete(responseBody, "");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetBalanceTransactionComplete(responseBody, ""));

            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState())
                    interactor.onGetBalanceTransactionComplete(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetBalanceTransactionComplete(null, message));

            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState())
                    interactor.onGetBalanceTransactionComplete(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetBalanceTransactionComplete(null, message));

            }
        }));
    }

    @Override
    public void postDataGetBalanceTransactionV2(String msisdn, String auth) {
        JsonObject sendObject = new JsonObject();
        sendObject.addProperty("MSISDN", msisdn);

        Call<ResponseBody> getBalanceReq = apiClient.getBalanceV2(auth, sendObject);
        getBalanceReq.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(final ResponseBody responseBody) {
                if (interactor.checkUIState())
                    interactor.onGetBalanceTransactionComplete(responseBody, "");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetBalanceTransactionComplete(responseBody, ""));

            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState())
                    interactor.onGetBalanceTransactionComplete(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetBalanceTransactionComplete(null, message));

            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState())
                    interactor.onGetBalanceTransactionComplete(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetBalanceTransactionComplete(null, message));

            }
        }));
    }


    @Override
    public void postDataGetMiniStatementTransaction(String msisdn, String pin, String auth) {
        JsonObject sendObject = new JsonObject();
        sendObject.addProperty("MSISDN", msisdn);
        sendObject.addProperty("MessageBody", "MNST " + pin);

        Call<TransactionResponse> getMinistatementRequest = apiClient.sendTransactionReq(auth, sendObject);
        getMinistatementRequest.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(final TransactionResponse response) {
                if (interactor.checkUIState())
                    interactor.onGetMiniStatementTransactionComplete(response, "");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetMiniStatementTransactionComplete(response, ""));
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState())
                    interactor.onGetMiniStatementTransactionComplete(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetMiniStatementTransactionComplete(null, message));
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState())
                    interactor.onGetMiniStatementTransactionComplete(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetMiniStatementTransactionComplete(null, message));
            }
        }));
    }

    @Override
    public void postDataGetMiniStatementTransactionV2(String msisdn, String auth) {
        JsonObject sendObject = new JsonObject();
        sendObject.addProperty("MSISDN", msisdn);

        Call<ResponseBody> getMinistatementRequest = apiClient.sendTransactionReqV2(auth, sendObject);
        getMinistatementRequest.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(final ResponseBody response) {
                if (interactor.checkUIState())
                    interactor.onGetMiniStatementTransactionCompleteV2(response, "");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetMiniStatementTransactionCompleteV2(response, ""));
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState())
                    interactor.onGetMiniStatementTransactionCompleteV2(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetMiniStatementTransactionCompleteV2(null, message));
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState())
                    interactor.onGetMiniStatementTransactionCompleteV2(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGetMiniStatementTransactionCompleteV2(null, message));
            }
        }));
    }

    @Override
    public void postDataToCheckSuperWalletEligibility(String msisdn) {
        JsonObject sendObject = new JsonObject();
        sendObject.addProperty("Msisdn", msisdn);


        Call<TransactionResponse> checkSuperStatusReq = apiClient.getSuperWalletEligibilityStatus(getAuth(), sendObject);
        checkSuperStatusReq.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(final TransactionResponse response) {
                if (interactor.checkUIState())
                    interactor.onGettingSuperWalletEligibilityComplete(response, "");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingSuperWalletEligibilityComplete(response, ""));
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState())
                    interactor.onGettingSuperWalletEligibilityComplete(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingSuperWalletEligibilityComplete(null, message));
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState())
                    interactor.onGettingSuperWalletEligibilityComplete(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingSuperWalletEligibilityComplete(null, message));
            }
        }));


    }
}
