/*
 * Sits between the fragment and the gateway. getMenu shows the loading state and asks the gateway
 * for data. The gateway answers on the same thread through onGettingMenuData, which clears the
 * loading state and then either hands the pay tab list to the view or shows the error as a toast.
 */
package com.velvivan.imepaymerchant.features.banking.customerbanking;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.GetMenuResponse;
import com.velvivan.imepaymerchant.data.model.PayTabModel;

import java.util.List;

public class CustomerBankingFragmentPresenter extends BasePresenter
        implements CustomerBankingFragmentInteractor, CustomerBankingFragmentContract.CustomerBankingPresenterInterface {
    @SuppressWarnings("unused")
    private static final String TAG = "CustomerBanking";

    CustomerBankingFragmentContract view;
    CustomerBankingFragmentInteractor.CustomerBankingFragmentGateway gateway;

    public CustomerBankingFragmentPresenter(CustomerBankingFragmentContract view) {
        this.view = view;
        // Fully qualified: the simple name resolves to the inherited gateway interface here
        this.gateway = new com.velvivan.imepaymerchant.features.banking.customerbanking.CustomerBankingFragmentGateway(this);
    }

    @Override
    public void onGettingMenuData(GetMenuResponse menuData, String error) {
        view.showLoadingDialog(false, "Getting Menu Data");
        // A null menuData means the JSON did not parse; in that case error holds the syntax
        // exception message.
        if (menuData != null) {
            List<PayTabModel> payTabList = menuData.getPayTab();
            view.showMenuData(payTabList);
        } else {
            view.showToastMessage(error);
        }
    }

    @Override
    public void getMenu() {
        view.showLoadingDialog(true, "Getting Menu Data");
        gateway.getMenuData();
    }
}
