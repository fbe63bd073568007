/*
 * Drives the customer pay menu. getMenu shows a loading state and asks the gateway for data; the
 * gateway's callback then hides the loading state and either passes the menu entries to the view
 * or shows the message as a toast. Because the gateway answers synchronously, both loading calls
 * happen inside a single getMenu call.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab;

import android.util.Log;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.features.agentmenu.model.AgentMenuResponse;

public class CustomerPayFragmentPresenter extends BasePresenter implements CustomerPayFragmentInteractor, CustomerPayFragmentContract.CustomerPayPresenterInterface {
    private static final String TAG = "CustomerFragmentTAG";
    private CustomerPayFragmentContract view;
    private CustomerPayFragmentInteractor.CustomerPayFragmentGateway gateway;
    public CustomerPayFragmentPresenter(CustomerPayFragmentContract view) {
        this.view = view;
        // fully qualified: the simple name resolves to the inherited gateway interface here
        gateway = new com.velvivan.imepaymerchant.features.app_tab_menu.home_tab.CustomerPayFragmentGateway(this);
    }

    @Override
    public void onGettingAgentMenuData(AgentMenuResponse menuResponse, String message) {
        view.showLoadingDialog(false,"Getting Menu Data");
        // Only the agent home tab list reaches the view; a null response means parsing failed.
        if (menuResponse != null){
            view.showMenuData(menuResponse.getAgentHomeTab());
        }else {
            view.showToastMessage(message);
        }
        Log.d(TAG, "On Getting menu data "+message);
    }

    @Override
    public void getMenu() {
        view.showLoadingDialog(true,"Getting Menu Data");
        gateway.getMenuData();
    }
}
