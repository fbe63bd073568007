/*
 * Callbacks the gateway uses to report the two request results, where a null body means failure
 * described by the message. The nested interface is the gateway API the presenter calls to send
 * those requests.
 */
package com.velvivan.imepaymerchant.features.cancelsendmoney;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;

import okhttp3.ResponseBody;

public interface CancelSendMoneyInteractor extends BaseFragmentInteractor {

    void searchCancelMoneySuccess(ResponseBody body, String message);

    void cancelSendMoneySuccess(ResponseBody body, String message);

    interface payMoneyRemitInteractorGetway extends PrivilegedGatewayInterface {
        void requestForSearchICNCancelMoney(String icn);
        void requestForCancelSendMoney(String remarks, String tranID, String pin);
    }
}
