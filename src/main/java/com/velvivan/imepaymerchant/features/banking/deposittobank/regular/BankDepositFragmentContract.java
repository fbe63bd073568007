/*
 * Declares the callbacks the bank deposit screen exposes and, nested inside, the requests its
 * presenter accepts: fetching the bank and denomination lists, posting a deposit and looking up
 * the deposit charge. The presenter calls the outer methods once gateway results arrive, and the
 * screen calls the nested ones.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.regular;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface BankDepositFragmentContract extends BaseFragmentContract {
    void onBankDepositBalanceComplete(String message);
    /**
     * When isSuccessResponse is true, result holds the bank list string; when false, it holds an
     * error message to show.
     */
    void onBankListRecieved(String result, boolean isSuccessResponse);
    void setDenoList(List<GenericRecyclerViewModel> models);
    void promptBankDepositTransactionOffline(String msg);
    /**
     * chargeAmount and amount come as strings and chargePayer as an int, taken straight from the
     * charge lookup response; amount carries that response's total amount.
     */
    void onGettingBankDepositChargeInfo(String chargeAmount, int chargePayer, String amount);
    interface BankDepositFragmentPresenterInterface extends BasePresenterInterface {
        void getBankList();
        void getDenoList();
        void postDataForBankDeposit(String bankCode, String pin, String amount, String accountNumber, String accountHolderName, String depositorMobile, String depositorName);
        void getBankDepositChargeInfo(String pin, String bankCode, String amount);
    }
}
