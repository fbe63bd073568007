/*
 * Defines both sides of the presenter–gateway link: the callbacks the gateway invokes with each
 * network result, and the nested gateway interface of post methods. Each post method is paired
 * with one callback. A non-null response with an empty message means success; a null response with
 * text means an error or a connection failure.
 */
package com.velvivan.imepaymerchant.features.credicard.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse.CreditCardListResponse;

public interface CreditCardInteractor extends BaseFragmentInteractor {
    void onGettingCashbackInfo(CashBackInfoResponse response, String message);
    void onTransactionComplete(TransactionResponse response, String message);
    void onConfirmationComplete(TransactionConfirmationResponse response, String message);
    void onGettingCreditCardList(CreditCardListResponse response, String message);
    void oncreditCardPaymentRequestSuccess(TransactionResponse response, String message);

    interface  CreditCardGatewayInterface extends PrivilegedGatewayInterface {
        void postDataForCashbackInfo(JsonObject jsonObject);
        /**
         * The only post that takes auth as an argument; the others obtain it inside the gateway.
         */
        void postDataForConfirmation(String txnId, String phoneNo, String auth);
        void postDataForTransaction(JsonObject jsonObject);
        void postForCreditCardList(JsonObject jsonObject);
        void creditcardPaymentRequest(JsonObject jsonObject);
    }
}
