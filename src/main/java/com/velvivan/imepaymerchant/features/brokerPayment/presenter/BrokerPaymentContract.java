/*
 * Defines both sides of the broker payment screen: the presenter operations the screen may start,
 * and the callbacks the screen receives when each one finishes. Every callback pairs a result with
 * a message, and as the presenter uses them, a null result comes with the error text to show.
 */
package com.velvivan.imepaymerchant.features.brokerPayment.presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.brokerPayment.model.BrokerPaymentListDetails;
import com.velvivan.imepaymerchant.features.brokerPayment.model.BrokerPaymentListResponse;

public interface BrokerPaymentContract extends BaseFragmentContract {

    /**
     * Each operation is asynchronous, so its outcome arrives later through one of the callbacks
     * below and not as a return value.
     */
    interface BrokerPaymentPresenterInterface extends BasePresenterInterface{
        void getCashBackInfo(String amount, String pin, String merchantCode,String product);
        void performTransaction(String referenceId);
        void getBrokerPaymentList();
        void brokerPaymentRequest(BrokerPaymentListDetails details, String remarks, String customerId, String mobileNumber, String customerName, String amount);
    }

    void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String message);

    /**
     * On success the message carries the response's own description, not an empty string.
     */
    void onTransactionComplete(final TransactionResponse merchantResponse, final String errorMessage);

    void onTransactionConfirmationComplete(final TransactionConfirmationResponse merchantResponse,
                                           final String errorMessage);

    void onGettingBrokerListDetails(BrokerPaymentListResponse response, String errorMessage);
}
