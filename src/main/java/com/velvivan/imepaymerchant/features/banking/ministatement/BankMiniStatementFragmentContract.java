/*
 * Defines the mini-statement view callbacks the presenter uses to talk to the fragment, along with
 * the presenter operations the fragment calls.
 */
package com.velvivan.imepaymerchant.features.banking.ministatement;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface BankMiniStatementFragmentContract extends BaseFragmentContract {

    /**
     * The fragment calls these: first the linked-bank list, then the statement request with the
     * PIN.
     */
    interface BankMiniStatementFragmentPresenterInterface extends BasePresenterInterface{
        void getLinkedBankList();
        void getBankMiniStatementOnline(String bankCode, String pin);
    }

    /**
     * Receives the already encrypted text used for the offline prompt.
     */
    void promptBankMinistatementTransactionOffline(String encryptedMessage);

    void setBankListToView(List<GenericRecyclerViewModel> bankList);

    void onRecievingBankMiniStatement(String message);
}
