/*
 * Defines the two-way agreement between the insurance premium screen and its presenter. The nested
 * presenter interface lists the requests the screen can start: fetching a bill or policy for a
 * given insurer, inserting payment details, running the payment transaction and asking for
 * cashback. The outer interface, which the screen implements, lists the callbacks that report each
 * outcome, and all but onTransactionComplete carry a message string next to the response or id.
 * Methods are named per insurer, so adding an insurer means adding methods on both sides.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Presenter.contract;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.AjodInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.DirectInsurancePaymentEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.InsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.NLGInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.NepalLifeInsuranceInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.ReliableInsuranceInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.SagarmathaInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.AjodModel.AjodDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.FetchDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.NLGModel.NLGDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.PremierBillResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.ReliableModel.ReliableDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.SagarmathaBillResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.nepalLife.NepalLifeInsuranceDetailsResponse;

public interface InsurancePremiumPaymentContract extends BaseFragmentContract {

    interface InsurancePremiumPaymentPresenterInterface extends BasePresenterInterface {
        /**
         * Takes a membership number, and onPremierBillFetchComplete carries the matching reply
         * type back.
         */
        void fetchBillsPremier(String membershipNo);

        void insertPremierInsuranceDetail(InsertDetailsEntity details);

        /**
         * Takes an insurer's name, and its reply type arrives through
         * onGettingInsuranceDetailComplete together with an updateView flag.
         */
        void fetchInsuranceDetail(String insuranceName);

        void fetchBillsSagarmatha(String debitNoteNo);

        void insertPremierInsuranceDetailSagarmatha(SagarmathaInsertDetailsEntity details);

        /**
         * Needs the date of birth and an insurance id as well as the policy number. The reply type
         * matches onReliableBillFetchComplete.
         */
        void fetchBillsReliable(String policyNo, String dob, String insuranceId);

        void insertReliableInsuranceDetail(ReliableInsuranceInsertDetailsEntity details);

        /**
         * All three values are passed as strings.
         */
        void insurancePaymentTransaction(String tranId, String mobileNo, String name);

        void fetchBillsAjod(String requestId);

        void fetchBillsNLG(String requestId);

        /**
         * Like the Reliable lookup, it pairs the policy number with a date of birth, but it takes
         * no insurance id.
         */
        void fetchBillsNepalLifeInsurance(String policyNo, String dob);

        /**
         * Its completion signature is onInsertDirectInsurancePremiumPayemntComplete, which has a
         * message and a transaction id.
         */
        void insertDirectInsurancePremiumPayment(DirectInsurancePaymentEntity entity);

        void insertAjodInsuranceDetail(AjodInsertDetailsEntity details);

        void insertNLGInsuranceDetail(NLGInsertDetailsEntity details);

        void insertNepalLifeLifeInsuranceDetail(NepalLifeInsuranceInsertDetailsEntity details);

        /**
         * The result comes back through onGettingCashBackDetail, with a message instead when it
         * fails.
         */
        void getCashbackInfo(String pin, String amount, String merchantCode);
    }

    void onPremierBillFetchComplete(PremierBillResponse premierBillResponse, String message);

    /**
     * Returns the transaction id produced by the insert, together with a message.
     */
    void onPremierInsertDetailComplete(String message, String tranId);

    void onGettingInsuranceDetailComplete(FetchDetailsResponse response, String message, boolean updateView);

    void onSagarmathaBillFetchComplete(SagarmathaBillResponse sagarmathaBillResponse, String message);

    void onSagarmathaInsertDetailComplete(String message, String tranId);

    void onReliableBillFetchComplete(ReliableDetailsResponse reliableDetailsResponse, String message);

    void onReliableInsertDetailComplete(String message, String tranId);

    /**
     * Receives only a transaction id, and unlike the other callbacks it has no message parameter.
     */
    void onTransactionComplete(String transactionId);

    void onNepalLifeInsuranceBillFetchComplete(NepalLifeInsuranceDetailsResponse NepalLifeInsuranceDetailsResponse, String message);

    void onAjodBillFetchComplete(AjodDetailsResponse ajodDetailsResponse, String message);

    void onNLGBillFetchComplete(NLGDetailsResponse nlgDetailsResponse, String message);

    void onInsertDirectInsurancePremiumPayemntComplete(String message, String tranId);

    /**
     * The response and the message share one call, so the screen must check which of the two it
     * was given.
     */
    void onGettingCashBackDetail(CashBackInfoResponse cashBackInfoResponse, String message);

}
