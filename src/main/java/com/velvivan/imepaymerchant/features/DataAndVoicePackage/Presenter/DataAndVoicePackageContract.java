/*
 * Declares both sides of the data and voice package screen. The view side receives cash-back
 * details, transaction and confirmation results, and the package list. The presenter side starts
 * those requests. Every view callback except the package one pairs a possibly null payload with an
 * error string.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model.DataPackageResponse;

public interface DataAndVoicePackageContract extends BaseFragmentContract {
    void onGettingCashBackInfo(CashBackInfoEntity entity,String error);
    void onTransactionComplete(TransactionResponse response, String error);
    void onTransactionConfirmationComplete(TransactionConfirmationResponse response, String error);
    void onGettingPackageDetails(DataPackageResponse response);

    interface DataAndVoicePackagePresenterInterface extends BasePresenterInterface{
        void getCashBackInfo(String amount, String packageCode,String pin,String mobileNumber,String product);
        /**
         * Takes no arguments, so it depends on the values handed to an earlier getCashBackInfo
         * call.
         */
        void performTransaction();
        void getPackage(String code);

    }
}
