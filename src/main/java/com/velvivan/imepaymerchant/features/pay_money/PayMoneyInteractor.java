/*
 * Links gateway and presenter: the outer methods are the result callbacks the gateway calls, each
 * taking either a response with an empty message or null with an error message, and the nested
 * interface lists the four requests the presenter sends to the gateway.
 */
package com.velvivan.imepaymerchant.features.pay_money;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

import okhttp3.ResponseBody;

public interface PayMoneyInteractor extends BaseFragmentInteractor {

    void searchPayMoneyRemitNumberSuccess(ResponseBody body, String error);

    void generatePayMoneyRemitOTPSuccess(ResponseBody body, String msg);

    void validatePayMoneyRemitOTPSuccess(ResponseBody body, String msg);

    void payMoneyRemitSuccess(TransactionResponse response, String msg);

    interface payMoneyRemitInteractorGetway extends PrivilegedGatewayInterface {
        void requestForSearchPayMoneyRemit(String controlNo);

        void requestForPayMoneyGenerateOTP(String msisdnNUmber);

        void requestForPayMoneyValidOTP(String msisdnNUmber, String otp);

        void requestForPayRemitTransaction(String messageBody);
    }
}
