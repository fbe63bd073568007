/*
 * Defines the contract between the Loop internet screen and its presenter. The inner interface
 * lists the three requests: bill lookup, cashback info and payment insert. The outer interface
 * lists the four result callbacks, each given a response and a message. LoopInternetFragment
 * treats a null response or data as failure and shows the message.
 */
package com.velvivan.imepaymerchant.features.internet.loop;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.loop.model.LoopInternetRequestEntity;
import com.velvivan.imepaymerchant.features.internet.loop.model.loopInternetBillfetch.LoopInternetBillFetchResponse;

public interface LoopInternetFragmentContract extends BaseFragmentContract {
    void onLoopBillFetchComplete(LoopInternetBillFetchResponse response,String message);
    void onConfirmationTransactionComplete(TransactionConfirmationResponse response,String message);
    void onTransactionComplete(TransactionResponse response,String message);
    void onGettingCashBackInfo(CashBackInfoEntity data,String message);

   interface LoopInternetFragmentPresenterInterface extends BasePresenterInterface{
        /**
         * The username typed on the screen is the lookup key.
         */
        void getLoopBillDetails(String userName);
        void insertLoopPaymentRequest(LoopInternetRequestEntity loopInternetRequestEntity);
        /**
         * Called after the PIN is entered; customerName arrives with spaces replaced by
         * underscores.
         */
        void getCashBackInfo(String pin, String amount, String customerName, String mobileNumber);
    }
}
