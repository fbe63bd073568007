/*
 * Declares the contract between a TV-cable payment screen and its presenter. The view side
 * receives the finished transaction with customer name and id, an offline error prompt, the
 * operator list, the denomination list and cashback info. The presenter side loads operators and
 * denominations, looks up cashback for a pin and amount, and both builds a message body and
 * performs the transaction from the same six values.
 */
package com.velvivan.imepaymerchant.features.tvcable.simtv;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantItemModel;

import java.util.List;

public interface SimTvFragmentContract extends BaseFragmentContract {


    void onTvPaymentTransactionComplete(String customerName, String transactionId);

    void promptTvPaymentTransactionOffline(String errorMessage);


    void setTvOperatorDataToSpinner(List<MerchantItemModel> itemModelList);

    void setDenoListToTvOperator(List<GenericRecyclerViewModel> recyclerViewModelList);


    void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse);

    interface SimTvCableFragmentPresenterInterface extends BasePresenterInterface {


        /**
         * Takes the same six arguments, in the same order, as performTvCableTransaction.
         */
        String getMessageBody(String amount, String merchantCode, String subscriberId, String pin, String customerName, String customerMobileNumber);


        void performTvCableTransaction(String amount, String merchantCode, String subscriberId, String pin, String customerName, String customerMobileNumber);

        void getTvOperatorData();

        void getTvOperatorDenoList();

        void getCashBackInfo(String pin, String amount);

    }

}
