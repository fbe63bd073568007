/*
 * Declares the contract between the EPS presenter and its gateway. The outer methods are result
 * callbacks that the gateway calls with a response and a message: the response is null when a call
 * failed, and the message then holds the reason. The nested interface lists the outgoing requests,
 * and it extends PrivilegedGatewayInterface, so the presenter can also read user details through
 * it.
 */
package com.velvivan.imepaymerchant.features.eps;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.EPSTransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

import okhttp3.ResponseBody;

/**
 * Each callback receives either a response or a message describing failure; implementations branch
 * on a null response.
 */
public interface EPSUserInputFragmentInteractor extends BaseFragmentInteractor {

    void onGettingEMICashBackInfo(CashBackInfoResponse response, String message);

    void onEPSDataInsertComplete(EPSTransactionRecordingModel response, String message);

    void onEPSPaymentTransactionComplete(TransactionResponse response, String message);

    void onEPSPaymentConfirmed(TransactionConfirmationResponse response, String message);

    void onEPSAmountFetchComplete(ResponseBody response, String message);

    /**
     * Each method only starts an asynchronous request and returns nothing; its result arrives
     * later through the matching callback above.
     */
    interface EPSUserInputGateway extends PrivilegedGatewayInterface {

        void postDataForEPSCashBackInfo(String token, JsonObject jsonObject);

        void postDataForEPSPaymentConfirm(String transactionId, String msisdn, String token);

        void getEPSAmount();

        void postDataForEPSPaymentTransaction(String msisdn, String messageBody, String token);

        void postEPSDataForInsert(JsonObject jsonObject);
    }

}
