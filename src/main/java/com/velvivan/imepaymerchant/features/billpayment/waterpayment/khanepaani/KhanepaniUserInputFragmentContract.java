/*
 * Defines the two sides that this screen's presenter and view talk through. The nested presenter
 * interface holds the requests the fragment makes, and the outer methods are the results the
 * fragment receives: branch list, bill lookup, cash back, and a completed or offline payment.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.LocationInfo;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model.KhanepaniRecordingModel;

import java.util.List;

public interface KhanepaniUserInputFragmentContract extends BaseFragmentContract {

    interface KhanepaniUserInputFragmentPresenterInterface extends BasePresenterInterface {
        void getKhanepaniLocationData();

        /**
         * The fragment passes the account number as code and the office code string as
         * neaLocation.
         */
        void getKhanepaniPreviousRecords(String code, String neaLocation);

        void performKhanepaniPaymentTransaction(KhanepaniRecordingModel recordingData, String pin);

        void getCashBackInfo(String pin, String amount);
    }

    void setKhanepaniLocationToSpinner(List<LocationInfo> locationInfo);

    void navigateToConfirmKhanepaniScreen(String bill, boolean isSuccess);

    void onKhanepaniPaymentTransactionComplete(String message);

    void promptKhanepaniPaymentTransactionOffline(String message);

    void onGettingCashBackInfo(String cashBackAmount);
}
