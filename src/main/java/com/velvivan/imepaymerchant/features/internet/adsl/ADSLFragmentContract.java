/*
 * Pairs the ADSL screen with its presenter: the presenter fetches denominations, charge and
 * cashback data and performs payments, and it answers through the view methods declared first.
 */
package com.velvivan.imepaymerchant.features.internet.adsl;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface ADSLFragmentContract extends BaseFragmentContract {
    void setDenoList(List<GenericRecyclerViewModel> unlimitedDenoAmountListModel, List<GenericRecyclerViewModel> volumeBasedDenoAmountListModel);

    void onADSLTransactionComplete(String transactionId);

    void promptADSLPaymentTransactionOffline(String msg);

    void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse);

    interface ADSLFragmentPresenterInterface extends BasePresenterInterface {
        /**
         * The flag tells the presenter whether a network is available; results come back through
         * setDenoList.
         */
        void getDenoList(boolean networkAvailable);

        void performADSLPayment(String selectedAccNo, String validatedAmount, boolean isVolumeBasedSelected, String mPin);

        /**
         * Returns the plain payment message, which the view encrypts and hex-encodes for offline
         * use.
         */
        String getMessageBody(String selectedAccNo, String validatedAmount, boolean isVolumeBasedSelected, String pin);

        void getCashBackInfo(String pin, String amount, String productType);
    }
}
