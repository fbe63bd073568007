/*
 * Pairs the view side of the customer pay screen, which receives menu entries, with its presenter
 * side, whose single extra call starts loading that menu.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.features.agentmenu.model.AgentMenuList;

import java.util.List;

public interface CustomerPayFragmentContract extends BaseFragmentContract{
    void showMenuData(List<AgentMenuList> menuList);

    interface CustomerPayPresenterInterface extends BasePresenterInterface{
        void getMenu();
    }
}
