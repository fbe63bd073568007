/*
 * Fetches the bank list for one bank type and reports it to the interactor. The request body
 * carries the user's Msisdn and the BankType given at construction, and the auth and Msisdn from
 * PrivilegedGateway also go as separate arguments. A successful body is parsed as a JSON array of
 * BankModel. Errors and connection failures report a null list with the error text.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.genericBank;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

public class BankListFragmentGateway extends PrivilegedGateway implements BankListFragmentInteractor.BanklinkFragmentGateway {

    private final BankListFragmentInteractor interactor;

    String type;

    public BankListFragmentGateway(BankListFragmentInteractor interactor, String type) {
        this.interactor = interactor;
        this.type = type;
    }

    @Override
    public void getEBankingBankList() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", getUserMsisdn());
        jsonObject.addProperty("BankType", type);


        APIClient.getInstance().getEBankingList(getAuth(),getUserMsisdn(),jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                // This local Type named type hides the String field; BankType was already put into
                // the request above.
                Type type = new TypeToken<List<BankModel>>() {}.getType();
                try {
                    List<BankModel> banks = new Gson().fromJson(response.string(), type);
                    // The empty error string goes along with the list; the presenter checks only
                    // whether the list is null.
                    interactor.onGettingBankList(banks, "");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                interactor.onGettingBankList(null, error);
            }

            @Override
            public void onConnectionFailed(String error) {
                interactor.onGettingBankList(null, error);
            }
        }));
    }
}
