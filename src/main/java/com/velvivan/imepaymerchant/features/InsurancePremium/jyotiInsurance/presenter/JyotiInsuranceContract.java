/*
 * Declares the view callbacks for the Jyoti insurance screen and, nested inside, the requests that
 * screen sends to its presenter. The presenter receives requests through the nested interface and
 * reports each result back through the four view callbacks. showLoadingDialog and showError, which
 * the presenter also calls on the view, must come from BaseFragmentContract, since they are not
 * declared here.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails.JyotiInsuranceDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails.JyotiInsuranceInsertData;

public interface JyotiInsuranceContract extends BaseFragmentContract {

    /**
     * Requests from the screen to the presenter. performTransaction reads values saved by
     * getCashBackInfo, so getCashBackInfo must be called first.
     */
    interface JyotiInsurancePresenterInterface extends BasePresenterInterface{

        void getCashBackInfo(String amount, String pin, String destinationMsisdn, String product, String customerId, String customerName, String serviceCharge);
        void performTransaction(String referenceId);
        void getJyotiInsuranceDetails(String policyNo, String dobDateType, String dob);
        void postInsertJyotiLifeInsuranceDetails(JyotiInsuranceInsertData data);

    }
    /**
     * In each callback a null entity means failure, and the message explains why.
     */
    void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String message);
    void onTransactionComplete(TransactionResponse response, String message);
    void onTransactionConfirmationComplete(TransactionConfirmationResponse response, String message);
    void onJyotiInsuranceDetailsSuccess(JyotiInsuranceDetailsResponse jyotiInsuranceDetailsResponse, String message);
}
