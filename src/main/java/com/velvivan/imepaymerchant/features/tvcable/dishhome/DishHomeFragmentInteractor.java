/*
 * Declares the callbacks a data layer uses to hand results of the TV payment flow back to its
 * caller, plus a nested gateway interface listing the requests it can make. Most callbacks pair a
 * response model with a source string. The customer-info callback instead pairs an error string
 * with the bill response.
 */
package com.velvivan.imepaymerchant.features.tvcable.dishhome;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;
import com.velvivan.imepaymerchant.features.tvcable.dishhome.model.DishHomeBillResponse;

public interface DishHomeFragmentInteractor extends BaseFragmentInteractor {
    void onGettingTvOperatorDataFromStorage(MerchantListResponse responseModels, String sourceData);
    void onGettingDenoListFromStorage(DenoAmountListResponse denoAmountListResponse, String sourceData);
    void onTvOperatorTransactionComplete(TransactionResponse transactionResponse, String sourceData);
    void onTvOperatorConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String sourceData);
    /**
     * The error string comes first, so an implementer must check it before relying on the bill
     * response.
     */
    void onCustomerInfoSuccessful(String error, DishHomeBillResponse tvCableCustomerInfoResponse);
    void performTvCablePaymentOfflineTransaction(String message);
    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String sourceData);


    /**
     * Extends the privileged gateway, so these requests inherit whatever that interface requires.
     */
    interface DishHomeCableGateway extends PrivilegedGatewayInterface {
        void getTvOperatorDataFromStorage();
        void postDataForTvOperatorTransaction(String customerId, String location, String merchantNumber);
        void getTvOperatorDenoListFromStorage();
        void postDataForTvOperatorConfirmation(String customerId, String merchantNumber, String operatorName);
        void postCodeForCustomerInfo(String operatorValue, String mobileNumber, String module);
        /**
         * Takes the balance flag as a string together with a prebuilt JSON body, unlike the other
         * requests, which take plain fields.
         */
        void postDataForMobileRechargeCashback(String useBalance, JsonObject jsonObject);
    }

}
