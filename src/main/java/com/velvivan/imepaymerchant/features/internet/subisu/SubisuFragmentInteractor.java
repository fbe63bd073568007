/*
 * Declares the callback contract between the Subisu presenter and its data layer: the nested
 * gateway interface lists the storage reads and network posts, and the outer methods are the
 * results the gateway reports back. Each result arrives either as a response or as null with an
 * error message. The two perform methods are fallbacks the gateway triggers when a connection
 * fails.
 */
package com.velvivan.imepaymerchant.features.internet.subisu;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;

public interface SubisuFragmentInteractor extends BaseFragmentInteractor {
    interface SubisuCableGateway extends PrivilegedGatewayInterface {

        void getSubisuOperatorDataFromStorage();

        void getSubisuOperatorDenoListFromStorage();

        void postDataForSubisuOperatorTransaction(String userMsisdn, String messageBody, String auth);

        void postDataForSubisuOperatorConfirmation(String transactionId, String userMsisdn, String auth);

        /**
         * Sends a body the caller has already built; used for the cashback query.
         */
        void postDataForMobileRechargeCashback(String auth, JsonObject jsonObject);

    }

    void onGettingTvOperatorDataFromStorage(MerchantListResponse response, String errorMessage);

    void onGettingDenoListFromStorage(DenoAmountListResponse amountListResponse, String errorMessage);

    void performTvCablePaymentOfflineTransaction(String transactionPayload);

    void onTvOperatorTransactionComplete(TransactionResponse transactionResponse, String errorMessage);

    void onTvOperatorConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMessage);

    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage);

    void performMobileRecharge();
}
