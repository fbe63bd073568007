/*
 * Defines the two sides between presenter and gateway: the callbacks the gateway reports results
 * into, and the nested gateway interface the presenter calls to send requests. That nested
 * interface also supplies getUserMsisdn and getAuth through the interface it extends.
 */
package com.velvivan.imepaymerchant.features.internet.virtualnet;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;

public interface VirtualNetFragmentInteractor extends BaseFragmentInteractor {
    void onInsertVirtualNetDataFail(HonsResponse body, String error);

    void onInsertVirtualNetDataSuccess(HonsResponse body, String s);

    void onVirtualNetTransactionComplete(TransactionResponse body, String s);

    /**
     * Called instead of an error when the payment request loses its connection; the message passed
     * in is what gets encrypted for offline sending.
     */
    void performOfflineTransaction(String message);

    void onVirtualNetPaymentConfirmationComplete(TransactionConfirmationResponse body, String error);

    void onGettingCashbackInfo(CashBackInfoResponse body, String error);

    interface VirtualNetFragmentGatewayInterface extends PrivilegedGatewayInterface {
        void postDataForVirtualNetDataInsert(String msisdn, String auth, String customerId, String customerName, String customerMsisdn, String amount, String remarks);

        /**
         * envelopedMessage is the space-separated command text beginning with APMT VIRNET.
         */
        void postDataForVirtualNetPayment(String userMsisdn, String envelopedMessage, String auth);

        void postDataForVirtualNetPaymentConfirmation(String transactionId, String userMsisdn, String auth);

        void postDataForVirtualNetCashback(String auth, JsonObject jsonObject);
    }
}
