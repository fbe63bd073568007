/*
 * Pairs the TV payment screen's view callbacks with a nested presenter interface. The view calls
 * getCutomerInfo, getCashBackInfo and then performTvCableTransaction, and each is answered by a
 * matching callback here. getMessageBody returns the plain offline text, which the view encrypts
 * itself.
 */
package com.velvivan.imepaymerchant.features.tvcable.dishhome;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantItemModel;
import com.velvivan.imepaymerchant.features.tvcable.dishhome.model.DishHomeBillResponse;

import java.util.List;

public interface DishHomeFragmentContract extends BaseFragmentContract {
    void setTvOperatorDataToSpinner( List<MerchantItemModel> responseData);
    void setDenoListToTvOperator(List<GenericRecyclerViewModel> denoAmountListResponse);
    /**
     * Receives text that is already encrypted and ready for the offline prompt.
     */
    void promptTvPaymentTransactionOffline(String text);
    void onCustomerInfoSuccess(DishHomeBillResponse tvCableCustomerInfoResponse);
    void onCustomerInfoFailed(String message);
    void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse);
    void onTvPaymentTransactionComplete(String message, String tranID);



    /**
     * getMessageBody and performTvCableTransaction take the same six arguments, so the offline
     * message and the online transaction carry the same fields.
     */
    interface DishHomeFragmentPresenterInterface extends BasePresenterInterface{
        void getTvOperatorData();
        void getTvOperatorDenoList();
        void getCutomerInfo(String number);
        void getCashBackInfo(String pinCode, String amount);
        String getMessageBody(String amount, String merchantCode, String customerId, String pin, String customerMobile, String customerName);
        void performTvCableTransaction(String amount, String merchantCode, String customerId, String pin, String customerMobile, String customerName);
    }

}
