/*
 * Declares the call that delivers the menu to the view and, nested inside, the presenter method
 * the fragment calls to start loading. The loading and toast calls the presenter makes come from
 * the base contract.
 */
package com.velvivan.imepaymerchant.features.banking.customerbanking;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.PayTabModel;

import java.util.List;

public interface CustomerBankingFragmentContract extends BaseFragmentContract {

    void showMenuData(List<PayTabModel> menuData);

    interface CustomerBankingPresenterInterface extends BasePresenterInterface {
        void getMenu();
    }
}
