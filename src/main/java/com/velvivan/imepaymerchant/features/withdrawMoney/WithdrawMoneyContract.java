/*
 * Defines the two sides of the withdraw-money screen. The fragment implements the outer methods to
 * show denominations, results, an offline prompt and service-charge details. The presenter
 * interface has the three calls the fragment makes: list denominations, request the service
 * charge, and perform the transaction.
 */
package com.velvivan.imepaymerchant.features.withdrawMoney;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface WithdrawMoneyContract extends BaseFragmentContract {

    interface WithdrawMoneyFragmentPresenterInterface extends BasePresenterInterface{

        void getWithdrawMoneyDenoList();

        void getServiceChargeInfo(String recepientNumber, String amount, String pin);

        void performWithdrawMoneyTransaction();

    }

    void setDenoListToWithdrawMoney(List<GenericRecyclerViewModel> listToSet);

    void onWithdrawMoneyTransactionComplete(String message);

      void promptWithdrawMoneyTransactionOffline(String message);

      /**
       * charge is null when no charge should be shown to the user.
       */
      void onGettingServiceCharge(String charge, String destName, String destNum, String amount);
}
