/*
 * Declares the callbacks the presenter exposes to the data layer and, nested inside, the gateway
 * operations it may call. The gateway delivers each outcome through one of these callbacks: a
 * payload with an empty message on success, or null with an error message on failure.
 */
package com.velvivan.imepaymerchant.features.tvcable.clearTV;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;

public interface ClearTVFragmentInteractor extends BaseFragmentInteractor {
    /**
     * Each post method takes the auth token and sends its request without waiting; results come
     * back through the callbacks of the outer interface.
     */
    interface CleraTVGateway extends PrivilegedGatewayInterface {
        void getSubisuOperatorDataFromStorage();

        void getSubisuOperatorDenoListFromStorage();

        void postDataForSubisuOperatorTransaction(String msisdn, String messageBody, String authToken);

        void postDataForSubisuOperatorConfirmation(String transactionId, String msisdn, String authToken);

        void postDataForMobileRechargeCashback(String auth, JsonObject jsonObject);

        void postInsertSubisuPaymentRequest(String authToken, JsonObject jsonObject);
    }

    void onGettingTvOperatorDataFromStorage(MerchantListResponse merchantListResponse, String message);

    void onGettingDenoListFromStorage(DenoAmountListResponse denoAmountListResponse, String message);

    void onTvOperatorTransactionComplete(TransactionResponse responsePayload, String message);

    /**
     * Receives the plain message body of the failed online transaction, not an already encrypted
     * one.
     */
    void performTvCablePaymentOfflineTransaction(String message);

    void onTvOperatorConfirmationComplete(TransactionConfirmationResponse responsePayload, String message);

    void onGettingCashbackInfo(CashBackInfoResponse responsePayload, String message);

    /**
     * Takes no arguments, so the implementation must already hold the message body to send.
     */
    void performMobileRecharge();

    void onInsertSubisuPaymentSuccess(TransactionRecordingModel responsePayload, String message);
}
