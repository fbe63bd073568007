/*
 * Defines the interactor that sits between the Prabhu TV presenter and its gateway. The nested
 * gateway interface lists the outgoing requests, and the outer methods are the callbacks the
 * gateway invokes with each reply. Each callback takes a response and an error string. In
 * PrabhuGateway, a null response with a message marks failure, and a non-null response with an
 * empty string marks success.
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDenoResponse;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDetailResponse;

public interface PrabhuInteractor extends BaseFragmentInteractor {

    /**
     * In PrabhuGateway every request method enqueues its call and returns at once. Results come
     * back only through the outer callbacks, subject to the UI-state check inherited from
     * BaseFragmentInteractor.
     */
    interface PrabhuFragmentGateway extends PrivilegedGatewayInterface {
        void postDataForPrabhuPaymentTransaction(String prabhuPaymentDetails);

        void postDataForPrabhuPaymentConfirmation(String transID, String msisdn, String authKey);

        void postDataForCashback(String auth, JsonObject object);

        void postDataToInsertPaymentDetails(JsonObject testJson);

        void postDataToGetBills(JsonObject object);

        void postDataForDenos(JsonObject object);
    }


    void onPrabhuPaymentTransactionComplete(TransactionResponse data, String error);
    /**
     * The payment request and its confirmation report through separate callbacks, so each stage
     * can be handled on its own.
     */
    void onPrabhuPaymentConfirmationComplete(TransactionConfirmationResponse data, String error);
    void onGettingCashbackInfo(CashBackInfoResponse data, String error);
    void onInsertDetailsComplete(TransactionRecordingModel data, String error);
    void onGettingBillDetails(PrabhuDetailResponse data, String error);
    void onGettingDenos(PrabhuDenoResponse data, String error);



}
