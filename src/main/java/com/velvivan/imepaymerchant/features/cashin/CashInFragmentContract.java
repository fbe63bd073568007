/*
 * Declares the cash-in view callbacks and the presenter calls the fragment makes: denominations,
 * charge info, performing the transaction, and the plain-text body that the fragment encrypts for
 * the offline SMS.
 */
package com.velvivan.imepaymerchant.features.cashin;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface CashInFragmentContract extends BaseFragmentContract {

    void onCashInTransactionComplete(String response);

    void setDenoList(List<GenericRecyclerViewModel> cashInAmountList);

    void promptCashInPaymentTransactionOffline(String message);

    /**
     * The fragment reads totalAmount as the transaction amount and chargeAmount as the service charge.
     */
    void onGettingCashBackInfo(String cashbackAmount, String chargeAmount, int chargePayer, String totalAmount, String receiverName);

    interface CashInFragmentPresenterInterface extends BasePresenterInterface {

        void performCashInTransaction();

        /**
         * The fragment passes "CASH " as transactionType.
         */
        void getCashBackInfo(String mobileNumberReceiver, String pin, String selectedAmount, String transactionType);

        void getDenoList();

        /**
         * Returns the plain text that the fragment encrypts, hex-encodes and prefixes with "IME "
         * when offline.
         */
        String getMessageBody(String mobileNumber, String amount, String pin);
    }
}
