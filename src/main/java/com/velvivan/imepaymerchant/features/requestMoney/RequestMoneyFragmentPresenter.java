/*
 * Joins the request-money view and data sides. One object implements both the presenter contract,
 * which the fragment calls with form strings, and the interactor, which the gateway calls back.
 * Its constructor creates that gateway with itself as interactor, so the fragment and the gateway
 * never reference each other.
 */
package com.velvivan.imepaymerchant.features.requestMoney;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;

import okhttp3.ResponseBody;

public class RequestMoneyFragmentPresenter  extends BasePresenter implements RequestMoneyFragmentContract.RequestMoneyFragmentPresenterInterface,RequestMoneyFragmentInteractor {

    private final RequestMoneyFragmentContract view;
    private final RequestMoneyGateway data;

    public RequestMoneyFragmentPresenter(RequestMoneyFragmentContract view) {
        this.view = view;
        data = new RequestMoneyFragmentGateway(this);

    }

    @Override
    public void postDataForRequestMoney(String mobileNumber, String amount, String message) {

    }

    @Override
    public void onPostDataForRequestMoneyComplete(ResponseBody responseBody, String url) {

    }
}
