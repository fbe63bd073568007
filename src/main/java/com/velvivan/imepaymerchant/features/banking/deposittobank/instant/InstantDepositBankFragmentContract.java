/*
 * Defines the view callbacks for the instant deposit screen and, nested inside, the presenter
 * operations the screen calls; the presenter reports transfer results, offline prompts and
 * cash-back data back through the outer methods.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.instant;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import io.reactivex.Observer;

import java.util.List;

public interface InstantDepositBankFragmentContract extends BaseFragmentContract {

    void onTransferToBankTransactionComplete(String message);

    void promptTransferToBankTransactionOffline(String message);

    /**
     * cashBackInfo carries the cashback text; chargeType and chargeValue are forwarded to the
     * review's charge handling.
     */
    void onGettingCashBackInfo(String cashBackInfo, int chargeType, String chargeValue);

    /**
     * getCashBackInfo starts the other-bank flow, and performTransferToBankFromOtherBank follows
     * once the review is confirmed; the linked-bank transfer has no cash-back step.
     */
    interface TransferToBankFragmentPresenterInterface extends BasePresenterInterface {
        void subscribeToLinkedBanks(Observer<List<GenericRecyclerViewModel>> linkedBankObserver);

        void subscribeToOtherBanks(Observer<List<GenericRecyclerViewModel>> otherBankObserver);

        void performTransferToBankFromLinkedBank(String bankCode, String amount, String pin);

        void performTransferToBankFromOtherBank(String selectedBankCode, String accountNumber, String amount, String firstName, String lastName, String pin);

        void getCashBackInfo(String pin, String amount, String destinationCode);
    }
}
