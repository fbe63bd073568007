/*
 * Defines what the balance-check presenter offers the view (online balance request, linked bank
 * list) and the callbacks the view must handle: the offline prompt, the bank list and the balance
 * text.
 */
package com.velvivan.imepaymerchant.features.banking.balancecheck;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface BankBalanceCheckFragmentContract extends BaseFragmentContract {

    interface BankBalanceCheckFragmentPresenterInterface extends BasePresenterInterface {
        void getBankBalanceOnline(String bankID, String pin);
        void getLinkedBankList();
    }

    void promptBalanceCheckTransactionOffline(String encryptedMessage);

    void setBankListToView(List<GenericRecyclerViewModel> data);

    void onRecievingBankBalance(String responseDescription);

}
