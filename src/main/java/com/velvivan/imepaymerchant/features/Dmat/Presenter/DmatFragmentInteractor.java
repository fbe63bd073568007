/*
 * Connects the Demat presenter to its gateway. The nested gateway interface lists the network
 * calls the presenter starts. The outer methods are the callbacks the gateway makes once each call
 * finishes, often passing a null response together with an error message on failure. Each post
 * method maps to one callback: providers, cashback, transaction, confirmation and insert detail.
 */
package com.velvivan.imepaymerchant.features.Dmat.Presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.Dmat.Model.ProviderModel.ProviderResponse;

import java.util.List;

import okhttp3.ResponseBody;

public interface DmatFragmentInteractor extends BaseFragmentInteractor {

    interface DmatUserInputGateway extends PrivilegedGatewayInterface {
        void postToFetchProviders();

        /**
         * The auth token comes first here but last in the transaction and confirmation calls, so
         * callers must match each signature.
         */
        void postDataForCashback(String mAuth, JsonObject jsonObject);

        void postDataForDmatPaymentTransaction(JsonObject jsonObject, String mAuth);

        void postDataForDmatPaymentConfirmation(String mTransactionId, String userMsisdn, String mAuth);

        void postDataForInsertDetail(JsonObject dematJson);

    }

    void onDmatPaymentConfirmationComplete(TransactionConfirmationResponse response, String message);

    void onDmatPaymentTransactionComplete(TransactionResponse response, String errorMessage);
    void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage);

    void onGettingProviderList(List<ProviderResponse> mList);

    /**
     * Receives the raw OkHttp body, which the presenter parses itself as JSON.
     */
    void onInsertDetailsComplete(ResponseBody responseBody);
}
