/*
 * Data end of the request-money chain: the presenter constructs it with itself as interactor, and
 * the stored reference is the receiver declared for a posted response body and its URL.
 */
package com.velvivan.imepaymerchant.features.requestMoney;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;

public class RequestMoneyFragmentGateway extends PrivilegedGateway implements RequestMoneyFragmentInteractor.RequestMoneyGateway {

    private final RequestMoneyFragmentInteractor interactor;

    public RequestMoneyFragmentGateway(RequestMoneyFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForRequestMoney(String url, JsonObject jsonObject) {

    }
}
