/*
 * Defines what the bank-deposit send-money view receives and what its presenter must offer: bank
 * lists, charge lookups and the deposit or linked-bank transfer itself. Bank lists also reach
 * callers through RxJava Observers passed to the subscribe methods, beside the onBankListRecieved
 * callback.
 */
package com.velvivan.imepaymerchant.features.sendMoney.contract;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import io.reactivex.Observer;

import java.util.List;

public interface SendMoneyViaBankDepositFragmentContract extends BaseFragmentContract {

    /**
     * The bank list comes as a single String, with a flag that tells a success response from a
     * failed one.
     */
    void onBankListRecieved(String recievedBankList, boolean isSuccessResponse);

    void onGettingBankDepositChargeInfo(CashBackInfoResponse cashBackInfoResponse);

    void onGettingTransferToBankFromLinkedBankChargeInfo(CashBackInfoResponse cashBackInfoResponse);

    void promptTransferToBankTransactionOffline(String message);

    void onBankDepositBalanceComplete(String tranId);


    interface SendMoneyViaBankDepositFragmentPresenterInterface extends BasePresenterInterface {
        /**
         * The isInstant flag is a boxed Boolean, so null can be passed, and unboxing null throws
         * NullPointerException.
         */
        void postDataForBankDeposit(String amount, String destinationCode, String accountNo, String accountHolder, String depositorMobileNumber, String depositorName, String pin, Boolean isInstant);

        void getTransferToBankFromLinkedBankChargeInfo(String pin, String linkedBank, String amount);

        void getBankList();

        /**
         * The caller supplies the Observer, which receives lists of GenericRecyclerViewModel;
         * subscribeToOtherBanks takes one in the same way.
         */
        void subscribeToLinkedBanks(Observer<List<GenericRecyclerViewModel>> listObserver);

        void subscribeToOtherBanks(Observer<List<GenericRecyclerViewModel>> listObserver);

        void performTransferToBankFromLinkedBank(String bankCode, String amount, String pin);

        /**
         * Shares its pin, destinationCode, amount and isInstant parameters with
         * postDataForBankDeposit.
         */
        void getBankDepositChargeInfo(String pin, String destinationCode, String amount, Boolean isInstant);
    }
}
