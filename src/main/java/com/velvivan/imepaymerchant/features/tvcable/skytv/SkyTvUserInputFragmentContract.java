/*
 * Defines the view callbacks for the Sky TV input screen and, nested inside, the presenter calls
 * that the view makes: bill lookup, then cashback info, then the transaction request.
 */
package com.velvivan.imepaymerchant.features.tvcable.skytv;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;

public interface SkyTvUserInputFragmentContract extends BaseFragmentContract {
    interface SkyTvInputFragmentPresenter extends BasePresenterInterface{
        void getSkyTvBillDetails(String customerId, String smartCardOrCasId);
        /**
         * The final extra argument receives the customer mobile number from the view.
         */
        void performSkyTvTransactionRequest(String smartCardId, String paymentCode, double amount, String json, String customerId, String plan, String customerName, String request,String pin, String extra);
        void getSkyTvCashBackInfo(String pin, String amount, String userName);
    }
    void onSkyTvTransactionComplete(String message, String transactionID);
    void navigateToConfirmSkyTvScreen(String result, boolean isSuccess);
    /**
     * The flag value 0 is what lets the view add the charge to the total.
     */
    void onGettingSkyTvCashBackInfo(String cashbackAmount, boolean isCashbackAvailable, String charge, int packagePaymentTransactionConfirmation, String totalAmount, String cashbackMessage);
}
