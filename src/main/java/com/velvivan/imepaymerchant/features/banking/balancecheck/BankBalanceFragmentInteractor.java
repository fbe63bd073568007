/*
 * Links the balance presenter and its gateway. The presenter side receives transaction results,
 * offline fallbacks and the stored bank list. The nested gateway interface, which adds transaction
 * posting and storage reads, lists what the presenter may ask for.
 */
package com.velvivan.imepaymerchant.features.banking.balancecheck;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;

public interface BankBalanceFragmentInteractor extends BaseFragmentInteractor {

    void onGettingBankBalanceTransactionComplete(TransactionResponse body, String errorMessage);

    /**
     * Called with the unencrypted message body when the network call could not connect.
     */
    void performGetBankBalanceOffline(String messageBody);

    interface BankBalanceFragmentFragmentGateway extends PrivilegedGatewayInterface {
        void postDataForBankBalanceTransaction(String userMsisdn, String messageBody, String auth);

        void getLinkedBankFromStorage();
    }

    /**
     * Either the body is non-null, or it is null and errorMessage explains the parse failure.
     */
    void onGettingBankListFromStorage(ApprovedBankListResponse body,String errorMessage);
}
