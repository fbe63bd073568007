/*
 * Defines what the presenter must offer the gateway: four completion callbacks. Each takes a
 * response that is null on failure and an error message that is empty on success. The nested
 * WalletPrivilegedGateway lists the five requests. The balance and statement methods take auth as
 * a parameter, while the eligibility request takes only the MSISDN.
 */
package com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

import okhttp3.ResponseBody;

public interface WalletFragmentInteractor extends BaseFragmentInteractor{
    //PRIVILEGED APICALL INTERFACE
    interface WalletPrivilegedGateway extends PrivilegedGatewayInterface {
        void postDataGetBalanceTransaction(String msisdn, String pin, String auth);

        void postDataGetBalanceTransactionV2(String msisdn, String auth);

        void postDataGetMiniStatementTransaction(String msisdn, String pin, String auth);

        void postDataGetMiniStatementTransactionV2(String msisdn, String auth);

        void postDataToCheckSuperWalletEligibility(String msisdn);
    }

    // API CALL COMPLETE CALLBACKS
    void onGetBalanceTransactionComplete(ResponseBody responseBody, String errorMessage);

    void onGetMiniStatementTransactionComplete(TransactionResponse response, String errorMessage);

    void onGetMiniStatementTransactionCompleteV2(ResponseBody responseBody, String errorMessage);

    void onGettingSuperWalletEligibilityComplete(TransactionResponse response, String errorMessage);
}
