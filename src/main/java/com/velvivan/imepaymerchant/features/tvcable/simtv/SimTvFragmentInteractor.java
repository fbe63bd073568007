/*
 * Contract between the SIM TV presenter and its gateway. The outer methods are callbacks the
 * gateway calls with either a parsed response or an error message, and the nested
 * SimTvCableGateway lists the requests the presenter can start. The presenter implements the outer
 * interface, and SimTvFragmentGateway implements the nested one.
 */
package com.velvivan.imepaymerchant.features.tvcable.simtv;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;

public interface SimTvFragmentInteractor extends BaseFragmentInteractor {
    void onGettingTvOperatorDataFromStorage(MerchantListResponse response, String errorMessage);

    void onGettingDenoListFromStorage(DenoAmountListResponse response, String errorMessage);

    /**
     * Receives the unencrypted command text when the payment request could not reach the server.
     */
    void performTvCablePaymentOfflineTransaction(String payload);

    /**
     * The response is null whenever errorMessage carries the reason; on success the gateway passes
     * an empty errorMessage.
     */
    void onTvOperatorTransactionComplete(TransactionResponse response, String errorMessage);

    void onTvOperatorConfirmationComplete(TransactionConfirmationResponse response, String errorMessage);

    interface SimTvCableGateway extends PrivilegedGatewayInterface {

        void getSimTvOperatorDataFromStorage();

        void getSimTvOperatorDenoListFromStorage();

        void postDataForSimTvOperatorTransaction(String msisdn, String message, String authToken);

        void postDataForSimTvOperatorConfirmation(String transactionId, String msisdn, String authToken);

        void postDataForMobileRechargeCashback(String authenticationToken, JsonObject jsonObject);
    }

    void onGettingCashbackInfo(CashBackInfoResponse cashbackInfo, String errorMessage);
}
