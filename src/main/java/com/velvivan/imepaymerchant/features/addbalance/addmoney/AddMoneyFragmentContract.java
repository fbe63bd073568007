/*
 * Defines the two-way contract between the add-money screen and its presenter. The nested
 * presenter interface takes the screen's requests: load the suggested amounts, or run a
 * transaction, with OTP and reference id for BOK. The outer methods carry the results back to the
 * screen.
 */
package com.velvivan.imepaymerchant.features.addbalance.addmoney;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface AddMoneyFragmentContract extends BaseFragmentContract {

    interface AddMoneyFragmentPresenterInterface extends BasePresenterInterface{
        void getAddMoneyDenoList();

        void performAddMoneyTransaction(String bankId, String amount, String mPin);
        void performAddMoneyTransactionForBOK(String bankId, String amount, String mPin, String otp, String refId);
    }

    void setDenoListToAddMoney(List<GenericRecyclerViewModel> getDenoList);

    void onAddMoneyTransactionComplete(String successMsg);

    void promptAddMoneyTransactionOffline(String encryptedMsg);
}
