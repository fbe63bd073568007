/*
 * Declares both sides of the wallet tab's view and presenter pair. The outer methods are the
 * callbacks a view implements to receive balance, mini-statement and eligibility results. The
 * nested presenter interface holds the send methods that start those requests: the two PIN
 * variants carry the PIN, while the V2 and eligibility methods take no arguments.
 */
package com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.MiniStatementResponse;

import java.util.List;

public interface WalletFragmentContract extends BaseFragmentContract {
    // API CALL COMPLETE CALLBACKS
    void onGetBalanceTransactionComplete(String balance, String message, String interestAmount, String walletAvailable ,
                                         int status, String errorMessage);

    void onGetMiniStatementTransactionComplete(String messageBody, String responseMessage);

    /**
     * Receives already parsed statement entries rather than message strings.
     */
    void onGetMiniStatementTransactionCompleteV2(List<MiniStatementResponse> miniStatementTransactions);

    void onGettingSuperWalletEligibilityStatus(String status, String responseMessage);


    // PRESENTER INTERFACES
    interface walletFragmentPresenterInterface extends BasePresenterInterface {
        void sendGetBalanceRequest(String pin);

        void sendGetBalanceRequestV2();

        void sendGetMiniStatementRequest(String pin);

        void sendGetMiniStatementRequestV2();

        void sendToCheckSuperWalletEligibilityStatus();
    }
}
