/*
 * Links the presenter and the data gateway: the gateway's getMenuData reports back through
 * onGettingAgentMenuData, with a null response and an error message when parsing fails.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.features.agentmenu.model.AgentMenuResponse;

public interface CustomerPayFragmentInteractor extends BaseFragmentInteractor {
    void onGettingAgentMenuData(AgentMenuResponse menuResponse, String message);

    interface CustomerPayFragmentGateway extends PrivilegedGatewayInterface {
        void getMenuData();
    }
}
