/*
 * Defines both sides of the NetTV screen. The outer methods are the view calls the presenter makes
 * with amount suggestions, operator lists, offline prompts and results. The nested presenter
 * interface is what the fragment drives to load data and run a payment.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantItemModel;

import java.util.List;

public interface NetTvFragmentContract extends BaseFragmentContract {

    void setDenoListToTvOperator(List<GenericRecyclerViewModel> denoList);

    void setTvOperatorDataToSpinner(List<MerchantItemModel> merchants);

    void promptTvPaymentTransactionOffline(String errorMessage);

    void onTvPaymentTransactionComplete(String resultMessage);

    interface NetTvCableFragmentPresenterInterface extends BasePresenterInterface {

        void getTvOperatorDenoList();

        void getTvOperatorData();

        /**
         * Argument order matters: NetTVFragment passes the amount, then "PAYPOINT" as the channel,
         * then the customer username, then the PIN.
         */
        void performTvCableTransaction(String amount, String paymentChannel, String customerCode, String pin);
    }
}
