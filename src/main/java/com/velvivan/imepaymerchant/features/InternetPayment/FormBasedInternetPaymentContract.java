/*
 * Declares what the form fragment and its presenter promise each other. The nested interface holds
 * the user actions the presenter carries out: payment, cashback lookup, storing customer details
 * and fetching packages. The outer interface holds the results the presenter hands back to the
 * fragment. Most results pair a value with an error string, but onPaymentTransactionComplete
 * carries only a message and onGettingInternet only the list.
 */
package com.velvivan.imepaymerchant.features.InternetPayment;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;

import java.util.List;

public interface FormBasedInternetPaymentContract extends BaseFragmentContract {

    interface FormBaseInternetPaymentFragmentPresenterInterface extends BasePresenterInterface {
        void performPayment(String amount,String referenceId,String pin,String productCode);
        void getCashBackInfo(String pin,String amount,String merchant_keyword,String paymentFor);
        void postDataForDataInsert(String customerid_username,String customer_package,String customer_number,String customer_address,String customer_fullname,String customer_amount,String paymentFor,String remarks);
        void getPackage(String merchantKeyword);
    }

    void onTransactionComplete(TransactionResponse data, String error);
    void onGettingCashBackInfo(CashBackInfoEntity data, String error);
    void onPaymentTransactionComplete(String message);
    void onInsertDataComplete(HonsResponse data, String error);
    void onGettingInternet(List<InternetResponse> internetResponses);
}
