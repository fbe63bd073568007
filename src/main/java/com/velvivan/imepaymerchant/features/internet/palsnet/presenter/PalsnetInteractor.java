/*
 * Declares the callbacks through which the gateway hands network results to the presenter,
 * together with the nested gateway interface listing the requests the presenter can send. Each
 * callback receives either a model or, on failure, null with a message. The checkUIState and
 * scheduleUITaskToBePerformedLater methods that the gateway uses come through
 * BaseFragmentInteractor.
 */
package com.velvivan.imepaymerchant.features.internet.palsnet.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.palsnet.model.PalsnetDetailsResponse;

public interface PalsnetInteractor extends BaseFragmentInteractor {

    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String error);

    void onTransactionComplete(TransactionResponse transactionResponse, String error);

    void onConfirmationComplete(TransactionConfirmationResponse confirmationResponse, String error);

    void onPalsnetDetailsSuccess(PalsnetDetailsResponse detailsResponse, String error);

    void onInsertPalsnetSuccess(TransactionRecordingModel model, String error);


    /**
     * Every request takes a ready-built JSON body except confirmation, which takes raw values and
     * builds its own body.
     */
    interface PalsnetGatewayInterface extends PrivilegedGatewayInterface {

        void postDataForCashbackInfo(JsonObject jsonObject);

        void postDataForTransaction(JsonObject jsonObject);

        void postDataForConfirmation(String transactionId, String mobile, String auth);

        void getPalsnetDetails(JsonObject jsonObject);

        void postInsertPalsnetDetails(JsonObject jsonObject);

    }
}
