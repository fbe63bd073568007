/*
 * Links presenter and gateway: the gateway calls the two result methods with either a response or
 * null plus an error text, and the nested ResetPinGateway lists the requests the presenter can
 * start, each taking the MSISDN and auth key.
 */
package com.velvivan.imepaymerchant.features.security.resetPIN;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.SecurityQuestion;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public interface ResetPinFragmentInteractor extends BaseFragmentInteractor {
    void onPinChangeComplete(TransactionResponse transactionResponse, String error);

    void onGettingQuestionForPinReset(SecurityQuestion security, String s);

    interface ResetPinGateway extends PrivilegedGatewayInterface {

        void postDataForPinReset(String msisdn, String messageBody, String authKey);

        void getQuestionForPinReset(String msisdn, String authKey);
    }
}
