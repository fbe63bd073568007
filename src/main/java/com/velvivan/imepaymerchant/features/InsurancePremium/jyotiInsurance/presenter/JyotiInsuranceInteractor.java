/*
 * Declares the callbacks the gateway uses to return network results and, nested, the gateway
 * operations the presenter calls. JyotiInsurancePresenter implements the outer interface and
 * JyotiInsuranceGateway the nested one, which links the two in both directions.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails.JyotiInsuranceDetailsResponse;

public interface JyotiInsuranceInteractor extends BaseFragmentInteractor {

    /**
     * Each method only enqueues a request; results come back asynchronously through the callbacks
     * below, never as return values.
     */
    interface JyotiInsuranceGatewayInterface extends PrivilegedGatewayInterface {
        void postDataForCashbackInfo(JsonObject object);
        void postDataForConfirmation(String transactionId, String msisdn, String auth);
        void postDataForTransaction(JsonObject object);
        void getJyotiInsuranceDetails(JsonObject object);
        void postInsertJyotiLifeInsuranceDetails(JsonObject object);
    }

    /**
     * Each callback receives either a parsed body with an empty message or null with the error
     * text.
     */
    void onGettingCashbackInfo(CashBackInfoResponse response, String message);
    void onTransactionComplete(TransactionResponse response, String message);
    void onConfirmationComplete(TransactionConfirmationResponse response, String message);
    void onJyotiInsuranceDetailsSuccess(JyotiInsuranceDetailsResponse jyotiInsuranceDetailsResponse, String message);
    void onInsertJyotiLifeInsuranceSuccess(TransactionRecordingModel data,String message);
}
