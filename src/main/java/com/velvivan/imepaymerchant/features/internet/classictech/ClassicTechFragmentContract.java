/*
 * Contract between the ClassicTech fragment and its presenter. The nested interface lists the
 * requests a view can make, and the outer methods are the view's callbacks for their results.
 */
package com.velvivan.imepaymerchant.features.internet.classictech;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;

public interface ClassicTechFragmentContract extends BaseFragmentContract {
    interface ClassicTechFragmentPresenterInterface extends BasePresenterInterface {
        /**
         * Starts the bill lookup for the given username.
         */
        void ClassicTechBillInfo(String userName);

        void getCashBackInfo(String walletPin, String totalAmount);

        /**
         * Parameter order matters: all nine are Strings, so a swapped argument still compiles.
         */
        void performClassicTechPaymentTransaction(String customerMSISDN, String username,
                                                  String amount, String requestJson, String customerName,
                                                  String duration, String packageName,
                                                  String token, String pin);
    }

    /**
     * Called with the transaction id once a payment completes.
     */
    void onClassicTechPaymentTransactionComplete(String transactionId);

    /**
     * The boolean tells the view whether the string carries data to show.
     */
    void navigateToConfirmClassicTechScreen(String jsonInStringFormat, boolean showData);

    void onGettingCashBackInfo(CashBackInfoResponse response);
}
