/*
 * Connects the NetTV gateway to the presenter side. The gateway reports parsed storage data,
 * transaction and confirmation results, and offline fallbacks through these callbacks, and the
 * nested gateway interface lists the loads and posts that can be requested. Each result callback
 * pairs a response with an error message, and the shown gateway passes null as the response on
 * failure.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;

public interface NetTvFragmentInteractor extends BaseFragmentInteractor {

    void onGettingTvOperatorDataFromStorage(MerchantListResponse merchantListResponse, String errorMessage);

    void onGettingDenoListFromStorage(DenoAmountListResponse denoAmountListResponse, String errorMessage);

    void onTvOperatorTransactionComplete(TransactionResponse transactionResponse, String errorMessage);

    void onTvOperatorConfirmationComplete(TransactionConfirmationResponse confirmationResponse, String errorMessage);

    /**
     * Called by the gateway when a transaction post cannot connect, with the body that was being
     * sent.
     */
    void performTvCablePaymentOfflineTransaction(String messageBody);

    interface NetTvCableGateway extends PrivilegedGatewayInterface {
        void getNetTvOperatorDataFromStorage();

        void getNetTvOperatorDenoListFromStorage();

        /**
         * Results arrive asynchronously through onTvOperatorTransactionComplete or
         * performTvCablePaymentOfflineTransaction, not as a return value.
         */
        void postDataForNetTvOperatorTransaction(String msisdn, String messageBody, String accessToken);

        void postDataForNetTvOperatorConfirmation(String transactionId, String msisdn, String accessToken);
    }
}
