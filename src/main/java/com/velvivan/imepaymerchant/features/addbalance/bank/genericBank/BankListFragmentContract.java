/*
 * Defines the two sides of the bank list screen. The view receives the fetched banks through
 * setBankListToView, and the nested presenter interface exposes getBankList to start the fetch.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.genericBank;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankModel;

import java.util.List;

public interface BankListFragmentContract extends BaseFragmentContract {

    interface BankListFragmentPresenterInterface extends BasePresenterInterface {

        void getBankList();
    }

    void setBankListToView(List<BankModel> responseData);
}
