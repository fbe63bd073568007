/*
 * Describes the presenter's side of the network step. The nested gateway interface sends the OTP
 * request and the verification request. The four callbacks receive a raw response body on success
 * or a message on failure for each call.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.bokBank;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;

import okhttp3.ResponseBody;

 public interface OTPBokFragmentInteractor extends BaseFragmentInteractor {
    interface OTPBokGateway extends PrivilegedGatewayInterface {


        void postDataForBankOTP(String auth, JsonObject jsonObject);
        void postDataForValidateOTP(String auth, JsonObject jsonObject);
    }
    void onSuccessfullyGettingBankOTP(ResponseBody object);
    void onGettingBankOTPFail(String message);
    void onSuccessfullyVerifyingBankOTP(ResponseBody object);
    void onVerifyingBankOTPFail(String message);
}
