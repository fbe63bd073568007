/*
 * Declares the two-way contract of the cash-in flow: the callbacks that carry results to the
 * presenter, and the nested CashInGateway whose request methods the presenter calls.
 */
package com.velvivan.imepaymerchant.features.cashin;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public interface CashInFragmentInteractor extends BaseFragmentInteractor {
    /**
     * The gateway calls this when the transaction request cannot connect, passing the same message
     * body it tried to send.
     */
    void performCashInOfflineTransaction(String messageBody);

    /**
     * The gateway calls this when the cashback lookup cannot connect, so the transaction can
     * proceed without cashback details.
     */
    void perfromTransaction();

    /**
     * This and the next two callbacks receive either data with an empty message, or null data with
     * an error text.
     */
    void onCashInTransactionComplete(TransactionResponse data, String message);

    void onCashInConfirmationComplete(TransactionConfirmationResponse data, String message);

    void onGettingCashbackInfo(CashBackInfoResponse resp, String message);

    /**
     * When parsing fails, data is null and message holds the exception text.
     */
    void onGettingDenoAmountList(DenoAmountListResponse data, String message);

    /*Gateway operations called by the presenter; results come back through the interactor*/
    interface CashInGateway extends PrivilegedGatewayInterface {
        void postDataForCashInTransaction(String msisdn, String messageBody, String auth);

        void postDataForCashInConfirmation(String transactionId, String msisdn, String auth);

        void postDataForCashInCashback(String auth, JsonObject cashInObject);

        void getDenoListFromStorage();
    }
}
