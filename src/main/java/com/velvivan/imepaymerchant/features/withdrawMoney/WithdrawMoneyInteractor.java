/*
 * Declares the callbacks that the withdraw-money gateway reports into, and the gateway operations
 * the presenter invokes. The presenter implements the outer interface and
 * WithdrawMoneyFragmentGateway implements the inner one. Each gateway request answers through one
 * of these callbacks.
 */
package com.velvivan.imepaymerchant.features.withdrawMoney;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public interface WithdrawMoneyInteractor extends BaseFragmentInteractor {

    /**
     * The user number and auth values these calls take come from PrivilegedGatewayInterface
     * getters.
     */
    interface WithdrawMoneyGateway extends PrivilegedGatewayInterface {

        void getWithdrawMoneyDenoListFromStorage();

        void postDataForWithdrawMoneyTransaction(String msisdn, String messageBody, String basicAuth);

        void postDataForWithdrawMoneyConfirmation(String transactionId, String msisdn, String basicAuth);

        void postDataForWithdrawServiceCharge(String auth, String msisdn, String pin, String destinationMsisdn, String keyword, String amount, String product, String refId);

    }

    /**
     * The response is null when the stored JSON could not be parsed, and errorMessage then holds
     * the parser's message.
     */
    void onGettingDenoListFromStorage(DenoAmountListResponse denoAmountListResponse, String errorMessage);

    void onWithdrawMoneyTransactionComplete (TransactionResponse response, String errorMessage);

    void onWithdrawMoneyConfirmationComplete(TransactionConfirmationResponse response, String errorMessage);

    /**
     * Receives the plain transaction body when the online transaction request could not connect.
     */
    void performWithdrawMoneyOfflineTransaction(String messageBody);

    void onGettingServiceChargeInfo(CashBackInfoResponse response, String errorMessage);

    /**
     * Called when the service-charge request could not connect, so the transaction proceeds
     * without charge details.
     */
    void perfromTransaction();
}
