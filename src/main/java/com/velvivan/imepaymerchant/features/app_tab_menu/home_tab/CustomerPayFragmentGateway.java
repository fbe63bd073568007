/*
 * Loads the customer pay menu from shared preferences, falling back to built-in menu JSON when
 * none is stored, parses it, and passes the result to the interactor within the same call.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab;

import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.features.agentmenu.model.AgentMenuResponse;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class CustomerPayFragmentGateway extends PrivilegedGateway implements CustomerPayFragmentInteractor.CustomerPayFragmentGateway {
    CustomerPayFragmentInteractor interactor;
    private SharedPreferences sharedPreferences;
    public CustomerPayFragmentGateway(CustomerPayFragmentInteractor interactor){
        this.interactor = interactor;
        sharedPreferences = IMEPAYApplication.getStorage();
    }

    @Override
    public void getMenuData() {
        // A stored "userMenu" string takes priority over the default; a stored string that is not
        // valid JSON for AgentMenuResponse ends up in the catch below.
        String menuData = IMEPAYApplication.getStorage().getString("userMenu",Mocker.getCutomerScreenMenuData());
        String message;
        AgentMenuResponse menuResponse = null;
        try{
            menuResponse = Mocker.getDeserializer().fromJson(menuData,AgentMenuResponse.class);
            message = "Mocked Data";
        }catch (JsonSyntaxException e){
            // menuResponse stays null here, so the interactor receives null together with Gson's
            // error text.
            message = e.getMessage();
        }

        interactor.onGettingAgentMenuData(menuResponse,message);
    }


}
