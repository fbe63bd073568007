/*
 * View contract for the HONS internet screen; its nested presenter interface takes customer id,
 * phone, name and amount to record bill data, pay and look up cashback, and each view method
 * receives one of those results.
 */
package com.velvivan.imepaymerchant.features.internet.hons;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;

public interface HonsFragmentContract extends BaseFragmentContract {

    /**
     * Both insert callbacks get the raw HonsResponse; a ResponseCode of "100" means the bill data
     * was recorded.
     */
    void onInsertHonsDataFail(HonsResponse response, String message);

    void onInsertHonsDataSuccess(HonsResponse response, String message);

    void onHonsTransactionComplete(String transactionId);

    void onHonsPaymentTransactionComplete(String message);

    void onGettingCashBackInfo(CashBackInfoResponse response);

    void promptForOfflineTransaction(String message);

    interface HonsFragmentPresenterInterface extends BasePresenterInterface {

        /**
         * Only the insert takes remarks; the payment call passes the same customer fields without
         * them.
         */
        void postDataForHonsDataInsert(String customerId, String customerPhone, String customerName, String amount, String remarks);

        void HonsPayment(String customerId, String customerPhone, String customerName, String amount);

        void getCashBackInfo(String pinCode, String amount);
    }
}
