/*
 * Declares the callbacks through which the network gateway hands results back to the presenter,
 * and the nested gateway contract the presenter calls to start each request. Each callback
 * receives either a response with an empty or null message, or a null response with an error
 * message. The gateway decides whether a callback runs at once or is deferred until the UI is
 * ready.
 */
package com.velvivan.imepaymerchant.features.tvcable.commonPresenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.features.tvcable.metrolink.model.InternetResponse;

import java.util.List;

public interface FormBasedInternetPayementInteractor extends BaseFragmentInteractor {

    void onTransactionComplete(TransactionResponse response, String errorMessage);

    void onPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage);

    void onInsertDataComplete(HonsResponse response, String errorMessage);

    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage);

    void onGettingPackage(List<InternetResponse> internetResponseList, String errorMessage);

    interface FormBasedInternetPayementGatewayInterface extends PrivilegedGatewayInterface {
        /**
         * messageBody carries the whole space-separated payment command built by the presenter.
         */
        void postDataForPayment(String msisdn, String messageBody, String auth);

        void postDataForsPaymentConfirmation(String transactionId, String msisdn, String auth);

        void postDataForCashback(String auth, JsonObject postParams);

        void postDataForDataInsert(JsonObject jsonObject);

        void getPackage(JsonObject jsonObject);
    }
}
