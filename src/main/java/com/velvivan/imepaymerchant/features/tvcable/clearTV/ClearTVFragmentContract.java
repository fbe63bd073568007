/*
 * Defines the two sides of the TV payment screen. One side is the presenter requests the view can
 * make. The other is the callbacks the presenter uses to hand back operator lists, denominations,
 * cashback charges, transaction results, or an SMS body for paying when there is no connection.
 */
package com.velvivan.imepaymerchant.features.tvcable.clearTV;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantItemModel;

import java.util.List;

public interface ClearTVFragmentContract extends BaseFragmentContract {
    interface ClearTvFragmentPresenterInterface extends BasePresenterInterface {
        void getTvOperatorData();

        void getTvOperatorDenoList();

        void performTvCableTransaction(String amount, String destinationCode, String referenceId, String pin);

        void getCashBackInfo(String pin, String amount, String customerName, String customerMobileNumber, String customerId);

        void insertSubisuPaymentRequest(String customerId, String amount, String customerName, String customerMobileNumber, String paymentFor, String paymentDetail, String pin);

        /**
         * Builds and returns the payment command text. The presenter also keeps this text so it
         * can send it later if the cashback request cannot connect.
         */
        String getMessageBody(String destCode, String amount, String customerName, String customerMobileNumber, String customerId, String pin);
    }

    void setTvOperatorDataToSpinner(List<MerchantItemModel> merchantList);

    void setDenoListToTvOperator(List<GenericRecyclerViewModel> genericRecyclerViewModels);

    void onTvPaymentTransactionComplete(String responseMessage, String transactionId);

    void promptTvPaymentTransactionOffline(String body);

    /**
     * chargePayer arrives as an int taken straight from the cashback response.
     */
    void onGettingCashBackInfo(String chargeAmount, int chargePayer, String amount);
}
