/*
 * Defines the two sides of the WiMAX payment screen. The presenter loads denominations, fetches
 * cashback info and sends the payment, and it reports each result through the matching view
 * method. WimaxFragment implements the view side and holds the presenter.
 */
package com.velvivan.imepaymerchant.features.internet.wimax;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface WimaxFragmentContract extends BaseFragmentContract {
    void setDenoList(List<GenericRecyclerViewModel> denoAmountListModel, List<GenericRecyclerViewModel> volumeBasedAmountListModel);
    void onWimaxTransactionComplete(String message);
    void promptWimaxPaymentTransactionOffline(String message);
    void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse);

    interface  WimaxFragmentPresenterInterface extends BasePresenterInterface {
        void getDenoList();
        /**
         * WimaxFragment passes the PIN it stored during its PIN prompt, along with the values from
         * its most recent validation.
         */
        void performWimaxPayment(String idNumber, String amount, boolean isVolumeBased, String pin);
        void getCashBackInfo(String pin, String amount, String serviceName);
    }
}
