/*
 * The presenter implements onGettingMenuData to receive the parsed menu and a message. The nested
 * gateway interface is the side the presenter calls to start the load.
 */
package com.velvivan.imepaymerchant.features.banking.customerbanking;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.GetMenuResponse;

public interface CustomerBankingFragmentInteractor extends BaseFragmentInteractor{

    interface CustomerBankingFragmentGateway extends PrivilegedGatewayInterface{
        void getMenuData();
    }

     void onGettingMenuData(GetMenuResponse menuData, String error);
}
