/*
 * Defines both sides of the presenter–gateway link. The outer interface lists the callbacks a
 * gateway reports to, each carrying either a result or an error string. The nested interface lists
 * the requests a gateway sends. FormBasedInternetPaymentPresenter implements the outer interface
 * and FormBasedInternetPaymentGateway the nested one, and each holds a reference to the other.
 */
package com.velvivan.imepaymerchant.features.InternetPayment;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;

import java.util.List;

public interface FormBasedInternetPayementInteractor extends BaseFragmentInteractor {

    void onTransactionComplete(TransactionResponse data, String error);
    void onPaymentConfirmationComplete(TransactionConfirmationResponse data, String error);
    void onInsertDataComplete(HonsResponse data, String error);
    void onGettingCashbackInfo(CashBackInfoResponse data, String error);
    void onGettingPackage(List<InternetResponse> data, String error);

    /**
     * The auth token and MSISDN passed to the first three methods are read by the presenter from
     * this gateway's own getAuth() and getUserMsisdn().
     */
    interface FormBasedInternetPayementGatewayInterface extends PrivilegedGatewayInterface {
        void postDataForPayment(String MSISDN,String Message, String auth);
        void postDataForsPaymentConfirmation(String transactionId,String MSISDN, String auth);
        void postDataForCashback(String auth, JsonObject object);
        void postDataForDataInsert(JsonObject object);
        void getPackage(JsonObject object);
    }
}
