/*
 * Callback contract from gateway to presenter: onGettingBankList carries either the parsed banks
 * or, with a null list, the error message. The nested gateway interface is the fetch call the
 * presenter makes.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.genericBank;

import androidx.annotation.Nullable;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankModel;

import java.util.List;

public interface BankListFragmentInteractor extends BaseFragmentInteractor {

    void onGettingBankList(@Nullable List<BankModel> holdingBankList, String errorMessage);

    interface BanklinkFragmentGateway extends PrivilegedGatewayInterface {

        void getEBankingBankList();
    }
}
