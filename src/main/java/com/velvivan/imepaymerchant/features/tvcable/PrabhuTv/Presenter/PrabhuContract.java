/*
 * Declares the two sides of the Prabhu TV bill-payment screen. The outer interface is what the
 * fragment exposes to receive results: cashback info, bill details, the end of a detail insert,
 * and the outcome of a payment. The nested presenter interface is what the fragment calls to start
 * that work.
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDetailInsertEntity;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDetailResponse;

public interface PrabhuContract extends BaseFragmentContract {
    /**
     * Every request method returns void, so any result has to come back later through a callback
     * such as those on the outer interface.
     */
    interface PrabhuPresenterInterface extends BasePresenterInterface{
        void getPrabhuBill(String customerId);
        void performPrabhuInsertRequest(PrabhuDetailInsertEntity data);
        void getCashBackInfo(String customerId, String amount, String isValidationRequired, String cableType, boolean isEditTextViewValidationForNameRequired);
        void getdenos(String productId);
    }
    /**
     * Each result callback pairs a response object with a text message, so the view receives a
     * payload and a message side by side.
     */
    void onGettingCashBackInfo(CashBackInfoEntity infoEntity, String error);
    void onGettingPrabhuBills(PrabhuDetailResponse data, String message);
    void onInsertPrabhuDetailsComplete();
    void onPrabhuPaymentTransactionComplete(TransactionConfirmationResponse data, String message);
    void onTransactionComplete(TransactionResponse data, String message);
}
