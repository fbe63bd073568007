/*
 * Defines two things: the callbacks the OTP fragment receives for the two steps (requesting an
 * OTP, then verifying it), and a nested interface for the presenter requests that start those
 * steps.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.bokBank;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;

public interface OTPBokFragmentContract extends BaseFragmentContract {

    void onGettingBankOTPSuccess(String message, String refnId);
    void onGettingBankOTPFail(String message);
    void onGettingDataToVerifyBankOTPSucessfully(String signedOTP, String refnId);
    void onGettingDataToVerifyBankOTPFail(String message);

    interface OTPBokFragmentPresenterInterface extends BasePresenterInterface {

        void getBankOTP(String amount,String bankId);
        void getDataToVerifyBankOTP(String refId,String OTP);

    }
}
