/*
 * Declares the view callbacks of the merchant payment screen and, nested, the calls the view makes
 * on its presenter, which MerchantPaymentFragmentPresenter implements.
 */
package com.velvivan.imepaymerchant.features.merchantPay;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;

public interface MerchantPaymentFragmentContract extends BaseFragmentContract {

    void onMerchantPaymentTransactionComplete(String message, String transactionID);
    /**
     * Either argument may be null; the presenter fills at most one, with an amount prefixed by "Rs
     * ".
     */
    void onGettingCashBackInfo(String commission, String charge);
    void promptMerchantPaymentTransactionOffline(String messageBody);

    interface MerchantPaymentFragmentPresenterInterface extends BasePresenterInterface {
        void performMerchantPaymentTransactionWithoutCashback(String merchantCode, String amount, String referenceID, String walletPIN);


        void performMerchantPaymentTransactionWithCashback(String merchantCode,String amount, String referenceID, String cashbackAmount, String walletPIN);

        void getCashBackInfo(String walletPin, String amount, String merchantCode, String referenceId);

    }

}
