/*
 * Pairs the government payment presenter's request methods with the callbacks that return their
 * results to the screen. The presenter side starts each operation from plain values or an entity,
 * and the outer interface receives each outcome as a result object plus a message string.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.GovernmentLodgeResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.InsertEntity;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.PaymentProviderResponse;

public interface GovernmentPaymentContract extends BaseFragmentContract {
    interface GovernmentPaymentPresenterInterface extends BasePresenterInterface{

        void performTransaction(String referenceId);

        /**
         * All seven values, amount and pin included, are passed as Strings, so this interface does
         * no type or range checking on them.
         */
        void getCashBackInfo(String amount, String pin, String customerName, String customerMobileNumber, String merchantCode, String product, String refId);
        void  getPaymentProviderList();
        /**
         * Insert and lodge take the same InsertEntity, and the interface sets no order between the
         * two calls.
         */
        void governmentPaymentInsertRequest(InsertEntity insertEntity);
        void lodgeGovernmentPayment(InsertEntity insertEntity);
    }

    void onTransactionComplete(TransactionResponse transactionResponse, String message);

    void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String message);
    void onGettingInfoFromLodgingPayment(GovernmentLodgeResponse info, String message);

    void onGettingPaymentProviderList(PaymentProviderResponse info, String message);
    void onTransactionConfirmationComplete(TransactionConfirmationResponse info, String message);
}
