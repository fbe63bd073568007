/*
 * Declares both sides of the electricity bill screen: the view callbacks the fragment implements
 * and the presenter operations the fragment triggers. The presenter loads office locations,
 * fetches previous records, requests cashback info and performs the payment. It then reports back
 * through the view methods, which include an offline prompt and navigation to the confirmation
 * screen with a transaction id.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.LocationInfo;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;

import java.util.List;

public interface ElectricityUserInputFragmentContract extends BaseFragmentContract {
    void setNeaLocationToSpinner(List<LocationInfo> neaLocationModels);

    void onNeaPaymentTransactionComplete(TransactionConfirmationResponse responseObject);

    /**
     * The cashback amount arrives as a string, and its number of decimal digits is passed
     * separately.
     */
    void onGettingCashBackInfo(String cashBackAmount, int decimalDigit, String headerText, String bodyText, String footerText);

    void promptNeaPaymentTransactionOffline(String message);

    void navigateToConfirmNeaScreen(String transactionId, boolean isOffline);

    /**
     * Interface for presenter
     */
    interface ElectricityUserInputFragmentPresenterInterface extends BasePresenterInterface {
        void getNeaLocationData();

        /**
         * The gateway also takes the msisdn, as its second argument, which the presenter supplies.
         */
        void getNeaPreviousRecords(String scNo, String customerId, String officeCode);

        void performNeaPaymentTransaction(String customerName, String customerMobileNumber, String amount, String referenceId, String pin);

        void getCashBackInfo(String pin, String amount);
    }

}
