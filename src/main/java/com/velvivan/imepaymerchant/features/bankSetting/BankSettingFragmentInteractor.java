/*
 * Callbacks from the bank settings gateway to its interactor, plus the gateway operations the
 * interactor can call. Storage reads and removals report through
 * onGettingLinkedBankListFromStorage, and the network unlink reports through onBankUnLinkComplete.
 */
package com.velvivan.imepaymerchant.features.bankSetting;

import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;

public interface BankSettingFragmentInteractor extends BaseFragmentInteractor {
    void onGettingLinkedBankListFromStorage(ApprovedBankListResponse approvedBankListResponse, String errorMessage);

    /**
     * data is non-null on success with an empty message. On failure data is null and message holds
     * the error.
     */
    void onBankUnLinkComplete(TransactionResponse data, String message);

    interface BankSettingGateway {
        void getLinkedBankListFromStorage();

        void postDataForBankUnlink(String bankCode, String pin);

        void removeUnlikedBankFromStorage(String bankCode);

        void addUnlinkedBankToStorage(String bankCode, String bankName);
    }
}
