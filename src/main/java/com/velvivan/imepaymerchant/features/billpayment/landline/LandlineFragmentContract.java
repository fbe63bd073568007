/*
 * Defines the two-way contract between the landline screen and its presenter. The view side
 * receives denominations, the offline SMS payload, charge information and the completed
 * transaction id; the presenter side loads denominations, fetches charge information and performs
 * the payment.
 */
package com.velvivan.imepaymerchant.features.billpayment.landline;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface LandlineFragmentContract extends BaseFragmentContract {
    void promptLandlinePaymentTransactionOffline(String msg);

    void setDenoList(List<GenericRecyclerViewModel> landlineDenoList);

    void onLandlineTransactionComplete(String tranId);

    void onGettingCashBackInfo(String cashbackAmount, String chargeAmountValue, int amountStatus, String amount);


    interface LandlineFragmentPresenterInterface extends BasePresenterInterface {
        void getDenoList(boolean networkAvailable);

        void performLandlinePayment(String landlineNumber, String validatedAmount, String pin);

        void getCashBackInfo(String imeNumber, String pin, String validatedAmount);
    }
}
