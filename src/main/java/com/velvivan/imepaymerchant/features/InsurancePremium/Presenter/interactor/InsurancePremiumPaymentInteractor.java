/*
 * Declares a contract for insurance premium payment work between a fragment-level interactor and a
 * gateway. The outer interface lists result callbacks, each receiving a response object together
 * with an error message string. The nested gateway lists request methods, almost all taking a
 * JsonObject request body. No method returns a value, so every outcome has to come back through
 * callback arguments rather than return values.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Presenter.interactor;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.AjodModel.AjodDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.FetchDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.NLGModel.NLGDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.PremierBillResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.ReliableModel.ReliableDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.SagarmathaBillResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.nepalLife.NepalLifeInsuranceDetailsResponse;

import okhttp3.ResponseBody;

/**
 * Extends BaseFragmentInteractor, so implementors also carry whatever that base contract requires.
 * Each callback takes a parsed or raw response plus an error message, so an implementor should
 * check both arguments before using the response.
 */
public interface InsurancePremiumPaymentInteractor extends BaseFragmentInteractor {
    void onTransactionComplete(TransactionResponse response, String errorMessage);
    void onConfirmationComplete(TransactionConfirmationResponse response, String errorMessage);
    void onGettingCashBackInfo(CashBackInfoResponse response,String errorMessage);
    void onGettingInsuranceDetailComplete(FetchDetailsResponse response,String errorMessage);
    void onInsertComplete(TransactionRecordingModel response, String errorMessage);
    /**
     * Receives a raw okhttp3 ResponseBody rather than a parsed model, so the implementor must read
     * the body itself; an OkHttp body can be consumed only once and should be closed after
     * reading.
     */
    void onInsertDirectInsurancePremiumPayemntComplete(ResponseBody response, String errorMessage);
    void onNLGBillFetchComplete(NLGDetailsResponse nlgDetailsResponse, String errorMessage);
    void onNLGInsertDetailComplete(ResponseBody response,String errorMessage);
    void onPremierBillFetchComplete(PremierBillResponse response, String errorMessage);
    void onPremierInsertDetailComplete(ResponseBody response, String errorMessage);
    void onAjodBillFetchComplete(AjodDetailsResponse response, String errorMessage);
    void onAjodInsertDetailComplete(ResponseBody response, String errorMessage);
    void onReliableBillFetchComplete(ReliableDetailsResponse response, String errorMessage);
    void onReliableInsertDetailComplete(ResponseBody response,String errorMessage);
    void onSagarmathaBillFetchComplete(SagarmathaBillResponse response, String errorMessage);
    void onSagarmathaInsertDetailComplete(ResponseBody response,String errorMessage);
    void onNepalLifeInsuranceBillFetchComplete(NepalLifeInsuranceDetailsResponse response,String errorMessage);

    /**
     * Extends PrivilegedGatewayInterface. Every request method returns void, so a caller cannot
     * learn the result from the call itself.
     */
    interface InsurancePremiumPaymentGateway extends PrivilegedGatewayInterface {
        void insurancePaymentTransaction(JsonObject requestData);
        /**
         * The only request method taking plain strings instead of a JsonObject: a transaction id,
         * an msisdn and an auth value, passed as given.
         */
        void postDataForConfirmation(String txnId, String msisdn, String auth);
        void postTofetchInsuranceDetail(JsonObject requestObject);
        /**
         * The parameter is named type but is a whole JsonObject, so callers build a full request
         * object here, not a single type value.
         */
        void postTogetCashbackInfo(JsonObject type);
        /**
         * Like most methods here, it accepts an arbitrary JsonObject; nothing in this contract
         * fixes which keys the request must contain.
         */
        void postToinsertDirectInsurancePremiumPayment(JsonObject requestObject);
        void postTofetchBillsNLG(JsonObject requestObject);
        void postToinsertNLGInsuranceDetailPremier(JsonObject requestObject);
        void postTofetchBillsPremier(JsonObject requestObject);
        void postToinsertPremierInsuranceDetailPremier(JsonObject requestObject);
        void postTofetchBillsReliable(JsonObject requestObject);
        void postToinsertReliableInsurance(JsonObject requestObject);
        void postTofetchBillsSagarmatha(JsonObject requestObject);
        void postToinsertPremierInsuranceDetailSagarmatha(JsonObject requestObject);
        void postToinsertAjodInsuranceDetailPremier(JsonObject requestObject);
        void postTofetchBillsAjod(JsonObject requestObject);
        void postToinsertNepalLifeInsurance(JsonObject requestObject);
        void postTofetchNepalLifeInsuranceDetails(JsonObject requestObject);
    }
}
