/*
 * Two-way contract of the bank-linking feature. The outer methods are callbacks the gateway
 * invokes on the presenter, and the nested interface lists what the presenter asks of the gateway.
 * Most callbacks pair a response with an error message that matters only when the response is
 * null.
 */
package com.velvivan.imepaymerchant.features.banking.linkbank;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.PendingSuccessResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankListResponse;

public interface BankLinkFragmentInteractor extends BaseFragmentInteractor {
    void onGettingBankListFromStorage(BankListResponse bankListResponse, String errorMessage);
    void onBankLinkTransactionComplete(TransactionResponse response, String errorMessage);
    void onBankLinkConfirmationComplete(TransactionConfirmationResponse response, String errorMessage);
    /**
     * Receives the unencrypted transaction text when the server cannot be reached, instead of an
     * error.
     */
    void performBankLinkOfflineTransaction(String plainText);
    void onDeletePendingBankRequest(PendingSuccessResponse response, String errorMessage);
    void onDirectLinkOTPGenerated(PendingSuccessResponse response, String errorMessage);
    void onDirectLinkingComplete(PendingSuccessResponse response, String errorMessage);

    /**
     * Gateway side. The two direct-link methods take no MSISDN or auth because the implementation
     * reads both through PrivilegedGateway.
     */
    public interface BanklinkFragmentGateway extends PrivilegedGatewayInterface {
        public void getBankListFromStorage();
        public void postDataForBankLinkTransaction(String msisdn, String transactionBody, String auth);
        public void postDataForBankLinkConfirmation(String transactionId, String msisdn, String auth);
        public void postDeletePendingBankRequest(String msisdn, String auth, String bankCode, String refId, String pin);

        public void postDataForDirectLink(String bankCode, String sourceAccountName, String sourceAccountNo, String refId, String Otp);
        public void postDataForOTPDirectLink(String bankCode, String sourceAccountName, String sourceAccountNo, String pin);
    }
}
