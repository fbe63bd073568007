/*
 * Defines both sides of the bank-linking screen. The view side has callbacks for showing the bank
 * list, link results, OTP generation and direct-link outcomes. The presenter side has calls that
 * load banks, start OTP or plain link requests, and remove a linked bank from the unlinked list.
 */
package com.velvivan.imepaymerchant.features.banking.linkbank;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.PendingSuccessResponse;

import java.util.List;

public interface BankLinkFragmentContract extends BaseFragmentContract {

    void onLinkBankTransactionComplete(String message);

    void setBankListToView(List<GenericRecyclerViewModel> data);

    void promptBankLinkTransactionOffline(String msg);

    void deletePendingBankRequest(PendingSuccessResponse success, String message);

    void onOTPGeneratedForDirect(PendingSuccessResponse success, String message);

    void onDirectLink(PendingSuccessResponse success, String message);

    interface BankLinkFragmentPresenterInterface extends BasePresenterInterface {

        void getBankList();

        /**
         * Completes a direct link using the reference id from the OTP generation response and the
         * OTP the user entered.
         */
        void performBankLinkDirect(String bankCode, String sourceAccountName, String sourceAccountNo, String RefId, String Otp);

        void removeLinkedBankFromUnlikedList(String bankCode);

        void deletePendingBankRequest(String bankCode, String refId, String pin);

        /**
         * Builds the request body text from the bank code, names, account number and PIN.
         */
        String getMessageBody(String bankCode,String firstName, String lastName, String accountNumber, String pin);

        void performBankLinkTransaction(String bankCode, String firstName, String lastName, String accountNumber, String pin);

        /**
         * Answers through the view's onOTPGeneratedForDirect, which opens the OTP screen on
         * success.
         */
        void generateOTPForDirectLink(String bankCode, String accountName, String accountNumber, String pin);
    }
}
