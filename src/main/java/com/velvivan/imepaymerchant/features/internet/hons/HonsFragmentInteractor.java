/*
 * Declares the callbacks through which the gateway reports request outcomes to the presenter, plus
 * the nested gateway interface the presenter calls to start those requests. The result callbacks
 * take a response that the gateway sets to null on failure, and a message that it leaves empty on
 * success.
 */
package com.velvivan.imepaymerchant.features.internet.hons;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;

public interface HonsFragmentInteractor extends BaseFragmentInteractor {

    void onInsertHonsDataSuccess(HonsResponse response, String message);

    void onInsertHonsDataFail(HonsResponse response, String message);

    void onHonsTransactionComplete(TransactionResponse response, String message);

    void onHonsPaymentConfirmationComplete(TransactionConfirmationResponse response, String message);

    /**
     * Takes the plain payment message, not an encrypted one. The gateway calls it when the payment
     * request cannot connect.
     */
    void performOfflineTransaction(String message);

    void onGettingCashbackInfo(CashBackInfoResponse response,String message);

    interface HonsFragmentGatewayInterface extends PrivilegedGatewayInterface {
        /**
         * Msisdn is the merchant's own number and customerMsisdn is the customer's; customerName
         * comes before customerMsisdn here.
         */
        void postDataForHonsDataInsert(String Msisdn, String token, String customerId, String customerName, String customerMsisdn, String amount, String remarks);

        void postDataForHonsPayment(String msisdn, String message, String authToken);

        void postDataForHonsPaymentConfirmation(String transactionId, String msisdn, String token);

        void postDataForHonsCashback(String token, JsonObject jsonBody);

    }
}
