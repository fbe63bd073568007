/*
 * Splits the request-money data path in two: the nested gateway posts a Gson JSON body to a URL,
 * and the outer interface receives the raw OkHttp response body together with that URL.
 */
package com.velvivan.imepaymerchant.features.requestMoney;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;

import okhttp3.ResponseBody;

public interface RequestMoneyFragmentInteractor {
    interface RequestMoneyGateway extends PrivilegedGatewayInterface{

        void postDataForRequestMoney(String url, JsonObject jsonObject);
    }

    void onPostDataForRequestMoneyComplete(ResponseBody responseBody,String url);
}
