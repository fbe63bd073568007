/*
 * Declares the pay-out screen's two sides: the presenter takes a control number, receiver MSISDN,
 * OTP or message body, and each success reaches the view through its own method with a string,
 * while failures use the base contract's error display.
 */
package com.velvivan.imepaymerchant.features.pay_money;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;

public interface PayMoneyContract extends BaseFragmentContract {
    void searchICNNumberSuccess(String response);

    void generatePayRemitOTPSuccess(String response);

    void validatePayMoneyRemitOTPSuccess(String response);

    void remitPayTransactionSuccess(String msg);

    interface payMoneyRemitPresenterInterface extends BasePresenterInterface {
        void postDataForSearchPayMoneyRemit(String ICNNumber);

        void postDataForPayMoneyGenerateOTP(String msisdnNumber);

        void postDataForPayMoneyValidOTP(String msisdnNumber, String otp);

        void postDataForPayRemitTransaction(String messageBody);
    }
}
