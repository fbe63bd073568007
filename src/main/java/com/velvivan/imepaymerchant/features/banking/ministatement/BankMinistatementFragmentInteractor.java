/*
 * Lists the callbacks the gateway uses to send network and storage results back to the presenter.
 * It also declares the nested gateway interface the presenter calls.
 */
package com.velvivan.imepaymerchant.features.banking.ministatement;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;

public interface BankMinistatementFragmentInteractor extends BaseFragmentInteractor {
    /**
     * Gets a null body and an error message on failure, or a body and an empty message on success.
     */
    void onGettingBankMinistatementTransactionComplete(TransactionResponse body, String errMsg);

    /**
     * Gets the plain message text that could not be sent over the network.
     */
    void performGetBankMinistatementOffline(String message);

    void onGettingBankListFromStorage(ApprovedBankListResponse approvedBankListResponse, String errMessage);

    interface BankMinistatementFragmentGateway extends PrivilegedGatewayInterface {
        void postDataForBankMinistatementTransaction(String userMsisdn, String message, String auth);

        void getLinkedBankFromStorage();
    }
}
