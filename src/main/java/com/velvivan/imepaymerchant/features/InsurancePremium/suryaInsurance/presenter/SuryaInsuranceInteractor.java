/*
 * Declares the link between the Surya insurance gateway and the interactor that receives its
 * results. The nested gateway interface lists the five outgoing requests: four take a ready-built
 * JsonObject, and the confirmation takes three strings. The outer methods are the matching result
 * callbacks, which SuryaInsuranceGateway calls with either a response and "" or null and the error
 * text. checkUIState and scheduleUITaskToBePerformedLater, which that gateway calls, are inherited
 * from BaseFragmentInteractor.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model.SuryaInsuranceDetailsResponse;

public interface SuryaInsuranceInteractor extends BaseFragmentInteractor {

    interface SuryaInsuranceGatewayInterface extends PrivilegedGatewayInterface {
        void postDataForCashbackInfo(JsonObject jsonObject);
        void postDataForConfirmation(String TransactionId, String MSISDN, String token);
        void postDataForTransaction(JsonObject jsonObject);
        void getSuryaInsuranceDetails(JsonObject jsonObject);
        void postInsertSuryaInsuranceDetails(JsonObject jsonObject);
    }

    void onSuryaInsuranceDetailsSuccess(SuryaInsuranceDetailsResponse response, String error);
    void onGettingCashbackInfo(CashBackInfoResponse response, String error);
    void onTransactionComplete(TransactionResponse response, String error);
    void onConfirmationComplete(TransactionConfirmationResponse response, String error);
    /**
     * Its second parameter is named message, but it carries the same values as the error
     * parameters of the other callbacks.
     */
    void onInsertSuryaInsuranceSuccess(TransactionRecordingModel model, String message);
}
