/*
 * Declares both sides of the request flow for this screen: the outer interface receives results,
 * and the nested one sends requests.
 */
package com.velvivan.imepaymerchant.features.internet.pokharanet;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.pokharanet.model.PokharaNetResponse;

/**
 * Result callbacks. Each takes a response and a message. The gateway passes a null response with
 * the error text on failure, and the response with an empty string on success.
 */
public interface PokharaNetFragmentInteractor extends BaseFragmentInteractor {
    void onInsertPokharaDataSuccess(PokharaNetResponse response, String message);
    void onInsertPokharaDataFail(PokharaNetResponse response, String errorMessage);
    void onPokharaTransactionComplete(TransactionResponse response, String errorMessage);
    void onPokharaPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage);
    void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage);

    /**
     * Request side, built on PrivilegedGatewayInterface, whose getUserMsisdn and getAuth the
     * presenter uses to fill the msisdn and auth arguments. Each method starts one asynchronous
     * call whose result returns through one of the callbacks above.
     */
    interface PokharaFragmentGatewayInterface extends PrivilegedGatewayInterface {
        void postDataForPokharaDataInsert(String msisdn, String Auth, String customerId, String customerName, String amount, String remarks);
        void postDataForPokharaPayment(String msisdn, String messageBody, String auth);
        void postDataForPokharaPaymentConfirmation(String transactionCode, String msisdn, String auth);
        void postDataForPokharaCashback(String auth, JsonObject jsonObject);
    }
}
