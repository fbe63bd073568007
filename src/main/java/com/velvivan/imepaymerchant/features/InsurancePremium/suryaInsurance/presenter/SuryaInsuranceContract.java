/*
 * Defines both directions of the Surya insurance screen. The nested presenter interface lists the
 * requests a view can start: a policy lookup by number and date of birth, cashback info, the
 * transaction, and recording the insert data. The outer methods are the callbacks the view
 * receives in return, each pairing a result object with an error string.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model.SuryaInsuranceDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model.SuryaInsuranceInsertData;

public interface SuryaInsuranceContract extends BaseFragmentContract {
    interface SuryaInsurancePresenterInterface extends BasePresenterInterface {
        void getSuryaInsuranceDetails(String policyNumber, String dob);
        /**
         * The PIN is passed through as a plain string alongside the transaction data.
         */
        void getCashBackInfo(String chargeAmount, String pin, String merchantCode, String product, String customerMobile, String customerName);
        void performTransaction(String reference);
        void postInsertSuryaInsuranceDetails(final SuryaInsuranceInsertData data);
    }

    /**
     * Follows the same result-plus-error pairing as the callbacks below, even though its name
     * speaks only of success.
     */
    void onSuryaInsuranceDetailsSuccess(SuryaInsuranceDetailsResponse response, String error);
    //Success Responses from Presenter:
    void onGettingCashBackInfo(CashBackInfoEntity entity, String error);
    void onTransactionComplete(TransactionResponse response, String error);
    void onTransactionConfirmationComplete(TransactionConfirmationResponse response, String error);
}
