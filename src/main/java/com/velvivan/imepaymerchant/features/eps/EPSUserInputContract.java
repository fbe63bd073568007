/*
 * Contract between the EPS payment screen and its presenter. The nested interface lists the
 * presenter calls for price, cashback and charge lookup, insert and payment. The outer methods are
 * the screen callbacks that answer those calls.
 */
package com.velvivan.imepaymerchant.features.eps;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.EPSTransactionRecordingModel;

public interface EPSUserInputContract  extends BaseFragmentContract {

    /**
     * Each request here has a matching callback on the outer interface, which the screen
     * implements.
     */
    interface EPSUserInputFragmentPresenterInterface extends BasePresenterInterface {
        void getEPSCashBackInfo(String pin, String amount);

        /**
         * The payment post reuses details from the insert result together with the PIN.
         */
        void postDataForEPSPayment(String totalAmount, String bankCode, String merchant, String accountNumber, String referenceId, String pin);

        void postDataForEPSInsert(String mobileNo, String userName, String passportNo, String amount);

        void getPriceForEPS();
    }

    /**
     * Both arguments must be non-null.
     */
    void onGettingEPSCashBackInfo(String cashBackAmount, String chargeAmount);

    /**
     * Receives the final payment message that the screen shows as the result.
     */
    void onEPSPaymentTransactionComplete(String message);
    void onEPSDataInsertSuccessful(EPSTransactionRecordingModel epsTransactionRecordingModel,String message);


    /**
     * The screen parses this as JSON and reads the EPSRate, EPSRateDetail, EffectiveDate and
     * TotalAmount keys.
     */
    void onEPSAmountFetchComplete(String responseData);

}
