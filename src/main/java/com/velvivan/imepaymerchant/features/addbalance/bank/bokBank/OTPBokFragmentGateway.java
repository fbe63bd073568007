/*
 * Sends the two bank OTP calls through the shared APIClient, each with the auth value and a JSON
 * body, and enqueues them so they run without blocking. Each result is passed back to the
 * interactor it was built with. The raw response body goes to the matching success method. A
 * server error and a connection failure both go to the same failure method, so the interactor
 * cannot tell them apart.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.bokBank;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;

import okhttp3.ResponseBody;

public class OTPBokFragmentGateway extends PrivilegedGateway implements OTPBokFragmentInteractor.OTPBokGateway {

    public final OTPBokFragmentInteractor interactor;

    public OTPBokFragmentGateway(OTPBokFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForBankOTP(String auth, JsonObject jsonObject) {
        // The callback wraps the interactor so the presenter's parsing code receives the unparsed
        // ResponseBody.
        APIClient.getInstance().getBankOTP(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {


            @Override
            public void onSuccess(ResponseBody object) {
                interactor.onSuccessfullyGettingBankOTP(object);
            }

            @Override
            public void onError(String message) {

                interactor.onGettingBankOTPFail(message);
            }

            @Override
            public void onConnectionFailed(String message) {

                interactor.onGettingBankOTPFail(message);
            }
        }));
    }

    @Override
    public void postDataForValidateOTP(String auth, JsonObject jsonObject) {
        // Same routing as the OTP request, but it goes to the verification callbacks.
        APIClient.getInstance().verifyBankOTP(auth, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {


            @Override
            public void onSuccess(ResponseBody object) {
                interactor.onSuccessfullyVerifyingBankOTP(object);
            }

            @Override
            public void onError(String message) {

                interactor.onVerifyingBankOTPFail(message);
            }

            @Override
            public void onConnectionFailed(String message) {

                interactor.onVerifyingBankOTPFail(message);
            }
        }));
    }
}
