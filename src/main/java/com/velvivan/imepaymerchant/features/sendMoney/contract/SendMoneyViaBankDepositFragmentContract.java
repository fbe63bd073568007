package com.velvivan.imepaymerchant.features.sendMoney.contract;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import io.reactivex.Observer;

import java.util.List;

public interface SendMoneyViaBankDepositFragmentContract extends BaseFragmentContract {

    void onBankListRecieved(String errorMessage, boolean isOffline);

    void onGettingBankDepositChargeInfo(CashBackInfoResponse cashBackInfoResponse);

    void onGettingTransferToBankFromLinkedBankChargeInfo(CashBackInfoResponse cashBackInfoResponse);

    void promptTransferToBankTransactionOffline(String errorMessage);

    void onBankDepositBalanceComplete(String availableBalance);


    interface SendMoneyViaBankDepositFragmentPresenterInterface extends BasePresenterInterface {
        /**
         * The portal flag is a boxed Boolean, so null can be passed, and unboxing null throws
         * NullPointerException.
         */
        void postDataForBankDeposit(String amount, String bank_ID, String accountNo, String purposeCategory, String remarks, String pin, String otp, Boolean selectedBanksIsPortal);

        /**
         * Both linked-bank calls take withdrawalDenomination, placeOfBirth and sourceOfFund in
         * that order, unlike the send-money contract.
         */
        void getTransferToBankFromLinkedBankChargeInfo(String withdrawalDenomination, String placeOfBirth, String sourceOfFund);

        void getBankList();

        /**
         * Linked and other banks arrive on separate streams, and each delivers a whole list to the
         * given Observer.
         */
        void subscribeToLinkedBanks(Observer<List<GenericRecyclerViewModel>> listObserver);

        void subscribeToOtherBanks(Observer<List<GenericRecyclerViewModel>> listObserver);

        void performTransferToBankFromLinkedBank(String withdrawalDenomination, String placeOfBirth, String sourceOfFund);

        void getBankDepositChargeInfo(String phone_number, String amount, String purpose, Boolean isBankPortal);
    }
}
