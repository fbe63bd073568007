/*
 * Defines the interactor contract in two directions. The nested gateway interface lists six
 * network requests, each taking a prepared JsonObject except confirmation. The outer interface
 * lists the six callbacks the gateway uses to return each result with a message.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.GovernmentLodgeResponse;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.PaymentProviderResponse;

public interface GovernmentPaymentInteractor extends BaseFragmentInteractor {
    interface GovernmentPaymentGatewayInterface extends PrivilegedGatewayInterface{

        void postDataForCashbackInfo(JsonObject jsonObject);

        /**
         * Unlike the other requests, confirmation takes auth as a parameter, and the shown
         * implementation builds its JSON body from the transaction and msisdn strings.
         */
        void postDataForConfirmation(String transaction,String msisdn,String auth);

        void postDataForTransaction(JsonObject jsonObject);

        void getPaymentProviderList(JsonObject json);

        void governmentPaymentInsertRequest(JsonObject jsonObject);

        void lodgeGovernmentPayment(JsonObject jsonObject);
    }

    void onConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String message);

    /**
     * The gateway fills message with "" on success, the error text on failure.
     */
    void onTransactionComplete(TransactionResponse transactionResponse,String message);

    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoEntity, String message);

    void onGettingPaymentProviderList(PaymentProviderResponse paymentProvider, String message);

    /**
     * The shown gateway calls this on every outcome of the insert request. It also fires on
     * failure, with a null transactionResponse and the error text.
     */
    void onGovernmentPaymentInsertSuccess(TransactionResponse transactionResponse, String message);

    void onLodgeGovernmentPaymentSuccess(GovernmentLodgeResponse lodgeResponse, String message);
}
