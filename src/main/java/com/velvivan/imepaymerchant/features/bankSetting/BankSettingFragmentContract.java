/*
 * Contract between the bank settings view and its presenter. The view gets the linked list and the
 * unlink result, and the presenter fetches the list, unlinks and records the unlinked bank.
 */
package com.velvivan.imepaymerchant.features.bankSetting;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface BankSettingFragmentContract extends BaseFragmentContract {

    /**
     * Receives the linked banks to show. A null or empty list means none are linked.
     */
    void setLinkedBankList(List<GenericRecyclerViewModel> approvedBankList);

    void onBankUnlinkComplete(String message);

    interface SBankSettingFragmentPresenterInterface extends BasePresenterInterface {
        void getLinkedBankList();

        /**
         * bankID is the bank code stored at selection time, and pin is the PIN the user entered.
         */
        void performBankUnlinkTransaction(String bankID, String pin);

        void addUnlinkedBankInStorage(String bankName);
    }
}
