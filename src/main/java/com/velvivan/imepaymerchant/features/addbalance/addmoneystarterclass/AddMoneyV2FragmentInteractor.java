/*
 * Declares the result callbacks the gateway invokes and, nested inside, the gateway operations
 * that produce them, so presenter and gateway reach each other only through these types. Most
 * result callbacks take a response object plus a message. A null response signals failure and the
 * message carries the reason; on network success the gateway passes an empty message.
 */
package com.velvivan.imepaymerchant.features.addbalance.addmoneystarterclass;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;

public interface AddMoneyV2FragmentInteractor extends BaseFragmentInteractor {
    interface AddMoneyV2Gateway extends PrivilegedGatewayInterface {
        void getLinkedBankListFromStorage();

        void getAddMoneyDenoListFromStorage();

        void postDataForAddMoneyTransaction(String msisdn, String payload, String auth);

        void postDataForAddMoneyConfirmation(String transactionId, String msisdn, String auth);

        void postDataForSendMoneyChargeCommissionInfo(String token, JsonObject json);

    }

    void onGettingBankListFromStorage(ApprovedBankListResponse approvedBankListResponse, String errorMsg);

    void onGettingDenoListFromStorage(String addMoneyDenoListString, String errorMsg);

    void onAddMoneyTransactionComplete(TransactionResponse response, String errorMsg);

    void onAddMoneyConfirmationComplete(TransactionConfirmationResponse response, String errorMsg);

    /**
     * Called when posting a transaction fails to connect, with the same unencrypted command text
     * that was sent.
     */
    void performAddMoneyOfflineTransaction(String payload);

    void onGettingSendMoneyChargeCommissionInfo(CashBackInfoResponse response, String errorMsg);
}
