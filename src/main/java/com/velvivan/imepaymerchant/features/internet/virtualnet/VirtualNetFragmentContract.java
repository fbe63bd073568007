/*
 * Declares the screen side and the presenter side of the Virtual Net payment flow: the presenter
 * interface takes the customer details, the payment command fields and the cash-back query, and
 * the screen callbacks receive the insert result, the completed transaction text, cash-back data,
 * or a prepared offline message.
 */
package com.velvivan.imepaymerchant.features.internet.virtualnet;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;

public interface VirtualNetFragmentContract extends BaseFragmentContract {

    void onInsertVirtualNetDataFail(HonsResponse requestId, String errorMessage);

    void onInsertVirtualNetDataSuccess(HonsResponse requestId, String s);

    void onVirtualNetPaymentTransactionComplete(String s);

    void onGettingCashBackInfo(CashBackInfoResponse body);

    void promptOfflineTransaction(String s);

    /**
     * Implemented by VirtualNetFragmentPresenter, which the screen drives through these three
     * calls.
     */
    interface VirtualNetFragmentPresenterInterface extends BasePresenterInterface {

        void postDataForVirtualNetDataInsert(String customerId, String customerName, String customerMsisdn, String amount, String remarks);
        void VirtualNetPayment(String remarks, String amount, String customerName, String paymentType, String balance, String meterNo);
        void getCashBackInfo(String pin, String amount);
    }
}
