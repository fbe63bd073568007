/*
 * Declares what the payment fragment must offer the presenter, and the nested presenter contract
 * the fragment calls. The view side receives transaction, confirmation, saved-form, cashback and
 * package results, and the presenter side starts those requests. The presenter expects
 * getCashBackInfo and postDataForDataInsert before performPayment, since they supply the merchant
 * code, customer name and mobile number that the payment command uses.
 */
package com.velvivan.imepaymerchant.features.tvcable.commonPresenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.features.tvcable.metrolink.model.InternetResponse;

import java.util.List;

public interface FormBasedInternetPaymentContract extends BaseFragmentContract {

    void onTransactionComplete(TransactionResponse response, String errorMessage);

    /**
     * Receives only the confirmation's description, not the confirmation response itself.
     */
    void onPaymentTransactionComplete(String errorMessage);

    void onInsertDataComplete(HonsResponse response, String errorMessage);

    void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String error);

    void onGettingInternet(List<InternetResponse> internetResponseList);

    interface FormBaseInternetPaymentFragmentPresenterInterface extends BasePresenterInterface {
        void performPayment(String amount, String referenceId, String pin, String productId);

        /**
         * The presenter also stores the merchant code and payment type for later steps.
         */
        void getCashBackInfo(String pin, String amount, String merchantCode, String paymentFor);

        void postDataForDataInsert(String customerUserName, String packageType, String customerNumber, String address, String customerName, String amount, String paymentFor, String remarks);

        void getPackage(String merchantCode);
    }
}
