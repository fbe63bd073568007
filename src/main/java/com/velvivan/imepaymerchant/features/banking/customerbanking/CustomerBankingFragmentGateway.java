/*
 * Loads the banking menu JSON stored under "bankingMenu", falling back to the Mocker menu data
 * when that key is absent, and parses it with Gson into a GetMenuResponse. The result and a
 * message go back to the interactor on the calling thread before getMenuData returns.
 */
package com.velvivan.imepaymerchant.features.banking.customerbanking;

import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.GetMenuResponse;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class CustomerBankingFragmentGateway extends PrivilegedGateway implements CustomerBankingFragmentInteractor.CustomerBankingFragmentGateway {

    private CustomerBankingFragmentInteractor interactor;
    private SharedPreferences sharedPreferences;

    CustomerBankingFragmentGateway(CustomerBankingFragmentInteractor interactor) {
        this.interactor = interactor;
        sharedPreferences = IMEPAYApplication.getStorage();
    }


    @Override
    public void getMenuData() {
        String error = null;
        GetMenuResponse menuData = null;

        String json = IMEPAYApplication.getStorage().getString("bankingMenu", Mocker.getCutomerScreenBankingMenuData());

        try {
            // The message set on success is ignored downstream, because the presenter reads it
            // only when menuData is null.
            menuData = Mocker.getDeserializer().fromJson(json, GetMenuResponse.class);
            error = "Mocked Data";
        } catch (JsonSyntaxException syntaxException) {
            // On malformed JSON, menuData stays null, so the presenter shows this exception
            // message as a toast.
            error = syntaxException.getMessage();
        }
        interactor.onGettingMenuData(menuData,error);
    }
}
