/*
 * Pairs the ViaNet input screen with its presenter. The presenter looks up bill info, runs the
 * payment and asks for cash-back info. The view is told to open the confirmation screen, given the
 * finished transaction id and handed the cash-back result.
 */
package com.velvivan.imepaymerchant.features.internet.vianet;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;

public interface ViaNetUserInputFragmentContract extends BaseFragmentContract {
    interface ViaNetUserInputFragmentPresenterInterface extends BasePresenterInterface {
        void getViaNetBillInfo(String customerId);

        /**
         * The wallet PIN travels in the same call as the customer fields and the json text.
         */
        void performViaNetPaymentTransaction(String customeMSISDN, String customerName, String customerId, String
                amount, String paymentId, String json, String walletPin);

        void getCashBackInfo(String pin, String rechargeAmount);
    }

    void navigateToConfirmViaNetScreen(String message, boolean showScan);
    void onViaNetPaymentTransactionComplete(String txnID);
    void onGettingCashBackInfo(CashBackInfoResponse cashBackInfo);
}
