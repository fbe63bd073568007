/*
 * Declares both sides of the fiber payment screen. The view calls the presenter interface to fetch
 * charge details, record customer details and submit a payment. The presenter reports each result
 * back through the outer callbacks, each of which carries either a result object or null together
 * with a message.
 */
package com.velvivan.imepaymerchant.features.internet.fiberCommunication.presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.fiberCommunication.model.FiberWorldCommunicationInsertData;

public interface FiberWorldCommunicationContract extends BaseFragmentContract {

    interface FiberWorldCommunicationPresenterInterface extends BasePresenterInterface {
        void getCashBackInfo(String amount, String pin, String MerchantCode, String Product);

        void performTransaction(String referenceId);

        void postInsertFiberWorldCommunicationDetails(FiberWorldCommunicationInsertData insertData);

    }

    void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String message);

    void onTransactionComplete(TransactionResponse transactionResponse, String message);

    /**
     * Reached only after an ambiguous transaction has been rechecked, not after every transaction.
     */
    void onTransactionConfirmationComplete(TransactionConfirmationResponse response, String message);

}
