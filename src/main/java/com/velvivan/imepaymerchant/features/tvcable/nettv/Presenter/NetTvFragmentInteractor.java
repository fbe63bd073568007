/*
 * Declares the link between the Net TV network gateway and the interactor. The nested gateway
 * interface lists the requests to send, and the outer interface lists the callbacks the gateway
 * calls with each outcome. In NetTvGateway, every callback here except onInsertDetailsComplete
 * gets the response with an empty message on success, or null with the error message on failure.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.Presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.NetTvBillResponse;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel.PackageDetailResponse;

public interface NetTvFragmentInteractor extends BaseFragmentInteractor {

    interface NetTvFragmentGateway extends PrivilegedGatewayInterface {
        void postDataForNetTvPaymentTransaction(String msisdn, String messageBody, String auth);

        /**
         * Takes the transactionId as input, alongside the MSISDN and auth token, and reports
         * through onNetTvPaymentConfirmationComplete.
         */
        void postDataForNetTvPaymentConfirmation(String transactionId, String msisdn, String auth);

        void postDataForCashback(String auth,JsonObject jsonObject);

        void postDataToInsertPaymentDetails(JsonObject jsonObject);

        void postDataToGetBills(JsonObject jsonObject);

        void getPackages(JsonObject jsonObject);
    }

    void onGettingPackages(PackageDetailResponse packageDetailResponse,String message);

    /**
     * Carries no message, so on failure the implementation sees only a null model.
     */
    void onInsertDetailsComplete(TransactionRecordingModel transactionRecordingModel);

    void onNetTvPaymentTransactionComplete(TransactionResponse transactionResponse, String message);

    void onNetTvPaymentConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String message);

    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse,String message);

    void onGettingBillDetails(NetTvBillResponse netTvBillResponse,String message);
}
