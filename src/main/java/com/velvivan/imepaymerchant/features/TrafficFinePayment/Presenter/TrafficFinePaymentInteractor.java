/*
 * Link between the gateway and the presenter side. The nested gateway interface lists the five
 * outgoing requests. The five outer methods are the callbacks TrafficFinePaymentGateway invokes
 * when each request finishes. Each callback receives either a response with an empty message, or
 * null with the error text. The interface extends BaseFragmentInteractor, which supplies the
 * checkUIState and scheduleUITaskToBePerformedLater methods the gateway calls.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment.Presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficDetailsModel.TrafficDetailResponse;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficFineProviderResponse;

public interface TrafficFinePaymentInteractor extends BaseFragmentInteractor {

    /**
     * Extends PrivilegedGatewayInterface, which TrafficFinePaymentGateway satisfies by also
     * extending PrivilegedGateway.
     */
    interface TrafficFinePaymentGatewayInterface extends PrivilegedGatewayInterface {
        void postDataForCashbackInfo(JsonObject cashbackObj);

        /**
         * The only request that takes its auth value as a parameter; the rest take a prepared JSON
         * body.
         */
        void postDataForConfirmation(String transactionId, String msisdn, String auth);

        void postDataForTransaction(JsonObject transactionObj);

        void postDataForFiscalYearList(JsonObject postObject);

        void insertTrafficDetailRequest(JsonObject postObject);


    }

    /**
     * Parameter names vary between errorMessage and message, but the gateway passes the same kind
     * of value to every callback: empty on success, error text on failure.
     */
    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage);

    void onConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String message);

    void onTransactionComplete(TransactionResponse transactionResponse, String errorMessage);


    void onGettingFiscalYearList(TrafficFineProviderResponse trafficFineProviderResponse, String message);

    /**
     * Receives the result of insertTrafficDetailRequest.
     */
    void onInsertTrafficDetailComplete(TrafficDetailResponse trafficDetailResponse, String message);

}
