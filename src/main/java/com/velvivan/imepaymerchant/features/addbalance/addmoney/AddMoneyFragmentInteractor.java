/*
 * Declares the callbacks the gateway uses to report back to the presenter, and nests the gateway
 * interface the presenter calls, so each side holds only the other's interface.
 */
package com.velvivan.imepaymerchant.features.addbalance.addmoney;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public interface AddMoneyFragmentInteractor extends BaseFragmentInteractor {
    interface AddMoneyGateway extends PrivilegedGatewayInterface {
        /**
         * The list comes back through onGettingDenoListFromStorage, not as a return value.
         */
        void getAddMoneyDenoListFromStorage();

        /**
         * smsBody is the space-separated message built by the presenter. The same text is reused for
         * the offline fallback.
         */
        void postDataForAddMoneyTransaction(String userMsisdn, String smsBody, String auth);

        /**
         * The result comes back through onAddMoneyConfirmationComplete.
         */
        void postDataForAddMoneyConfirmation(String transactionId, String userMsisdn, String auth);
    }

    /**
     * The response is null when the stored list could not be parsed, and the message then carries
     * the reason.
     */
    void onGettingDenoListFromStorage(DenoAmountListResponse response, String message);

    void onAddMoneyTransactionComplete(TransactionResponse response, String message);

    /**
     * Receives the plain message body after a connection failure.
     */
    void performAddMoneyOfflineTransaction(String msg);

    void onAddMoneyConfirmationComplete(TransactionConfirmationResponse data, String message);
}
