/*
 * Defines the callbacks the presenter uses to report each step's result back to the fragment,
 * along with the presenter methods the fragment calls to start those steps.
 */
package com.velvivan.imepaymerchant.features.internet.reliant;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.reliant.model.ReliantInternetRequestEntity;
import com.velvivan.imepaymerchant.features.internet.reliant.model.reliableInternetBillfetch.ReliantInternetBillFetchResponse;

public interface ReliantInternetFragmentContract extends BaseFragmentContract {
    /**
     * The fragment treats a null entity as a failure and shows the message instead.
     */
    void onGettingCashBackInfo(CashBackInfoEntity cashBackInfo, String message);

    void onReliantBillFetchComplete(ReliantInternetBillFetchResponse response, String message);

    void onConfirmationTransactionComplete(TransactionConfirmationResponse response, String message);
    void onTransactionComplete(TransactionResponse response, String message);

    /**
     * The fragment calls these methods in this order: bill fetch, cashback lookup after the PIN,
     * then the payment request.
     */
    interface ReliantInternetFragmentPresenterInterface extends BasePresenterInterface {

        /**
         * Gets the raw text of the ID field, without trimming.
         */
        void getReliantBillDetails(String customerId);

        /**
         * The fragment passes the customer name with spaces turned into underscores.
         */
        void getCashBackInfo(String userPin, String amount, String customerName, String customerMobileNumber);

        void insertReliantPaymentRequest(ReliantInternetRequestEntity entity);
    }
}
