/*
 * Declares the request-money contract: the fragment side receives a success or a failure callback,
 * and the nested presenter interface takes the mobile number, amount and message as raw strings.
 */
package com.velvivan.imepaymerchant.features.requestMoney;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;

public interface RequestMoneyFragmentContract extends BaseFragmentContract {
    interface RequestMoneyFragmentPresenterInterface extends BasePresenterInterface {

        void postDataForRequestMoney(String mobileNumber, String amount, String message);
    }
    void onReqestMoneySuccess();

    void onReqeustMoneyRequestFail();
}
