/*
 * Defines the two sides of the Subisu payment screen: the presenter methods the fragment calls to
 * load operators and amount choices, ask for cashback and pay, and the callbacks the presenter
 * uses to push lists, offline payloads, results and cashback info back to the fragment.
 */
package com.velvivan.imepaymerchant.features.internet.subisu;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantItemModel;

import java.util.List;

public interface SubisuFragmentContract extends BaseFragmentContract {
    interface SubisuCableFragmentPresenterInterface extends BasePresenterInterface {

        void getTvOperatorData();

        void getTvOperatorDenoList();

        void performTvCableTransaction(String amount, String merchantCode, String username, String pin, String customerMobileNumber, String customerName);

        void getCashBackInfo(String pin, String amount, String username, String customerMobileNumber, String customerName);

        /**
         * Builds the text payload that both the online payment request and the offline fallback
         * carry.
         */
        String getMessageBody(String destinationCode, String amount, String username, String customerMobileNumber, String customerName, String pin);
    }

    void setTvOperatorDataToSpinner(List<MerchantItemModel> list);

    void setDenoListToTvOperator(List<GenericRecyclerViewModel> list);

    void promptTvPaymentTransactionOffline(String transactionPayload);

    void onTvPaymentTransactionComplete(String paymentResponse, String transactionId);

    void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse);
}
