/*
 * Connects the view to a gateway it builds itself, passing itself in as the interactor and
 * forwarding the bank type. getBankList starts the fetch. onGettingBankList shows the list on
 * success, and shows the error message as a toast when the list is null.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.genericBank;

import androidx.annotation.Nullable;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankModel;

import java.util.List;

public class BankListFragmentPresenter extends BasePresenter implements BankListFragmentContract.BankListFragmentPresenterInterface, BankListFragmentInteractor {

    private final BankListFragmentContract view;
    private final BankListFragmentGateway data;

    public BankListFragmentPresenter(BankListFragmentContract view, String type) {
        this.view = view;
        data = new BankListFragmentGateway(this, type);
    }


    @Override
    public void onGettingBankList(@Nullable List<BankModel> bankList, String errorMessage) {
        if (bankList != null) {
            view.setBankListToView(bankList);
        } else {
            view.showToastMessage(errorMessage);
        }
    }

    @Override
    public void getBankList() {

            data.getEBankingBankList();
    }
}
