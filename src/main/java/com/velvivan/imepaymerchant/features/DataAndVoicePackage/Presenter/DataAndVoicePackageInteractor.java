/*
 * Defines the callbacks the gateway uses to hand network results to the presenter. Each takes a
 * response that is null on failure and an error string that is empty on success. It also nests the
 * gateway's request interface.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model.DataPackageResponse;

public interface DataAndVoicePackageInteractor extends BaseFragmentInteractor {
    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String error);
    void onTransactionComplete(TransactionResponse transactionResponse, String error);
    void onConfirmationComplete(TransactionConfirmationResponse cashBackInfoResponse, String error);
    void onGettingPackageDetails(DataPackageResponse cashBackInfoResponse, String error);

    /**
     * The gateway side. Three methods take a body built by the caller, while confirmation takes
     * separate values plus an explicit authorization string.
     */
    interface DataAndVoicePackageGatewayInterface extends PrivilegedGatewayInterface {
        void postDataForCashbackInfo(JsonObject object);
        void postDataForConfirmation(String transactionId,String msisdn,String auth);
        void postDataForTransaction(JsonObject object);
        void postDataForPackageList(JsonObject object);


    }
}
