/*
 * Declares the callbacks through which payment results reach the presenter and, nested, the
 * gateway that sends the requests. MerchantPaymentFragmentPresenter implements the outer interface
 * and passes itself to MerchantPaymentGateway, which it holds as a MerchantGateway. Each
 * postData... request is answered through its matching on... callback, and the presenter treats a
 * null response as a failure and shows the message that comes with it.
 */
package com.velvivan.imepaymerchant.features.merchantPay;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.MerchantCashoutWithCashbackResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public interface MerchantPaymentFragmentInteractor extends BaseFragmentInteractor {
    void onMerchantPaymentTransactionCompleteWithoutCashback(TransactionResponse response, String errorMessage);
    void onMerchantPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage);

    void performMerchantPaymentOfflineTransaction(String rawMessage);

    void onMerchantPaymentTransactionWithCashbackComplete(MerchantCashoutWithCashbackResponse response, String errorMessage);

    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String message);
    /**
     * Resends the inputs stored by getCashBackInfo, so it must be called after that request.
     */
    void perfromTransaction();


    interface MerchantGateway extends PrivilegedGatewayInterface {
        void postDataForMerchantPaymentConfirmation(String transactionID, String userMsisdn, String token);
        void postDataForMerchantPaymentTransactionWithoutCashback(String userMsisdn, String transactionRequest, String token);
        /**
         * Takes the auth token and the JSON body that getCashBackInfo builds.
         */
        void postDataForCashback(String authorization, JsonObject jsonObject);

        void postDataForMerchantPaymentTransactionWithCashback(String merchantCode, String amount, String remarks, String cashbackAmount, String walletPin, String userMsisdn, String token);
    }
}
