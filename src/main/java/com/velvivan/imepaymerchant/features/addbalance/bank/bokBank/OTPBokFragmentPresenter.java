/*
 * Connects the fragment to the gateway in both directions: it builds the JSON bodies, starting
 * each with the user's MSISDN from the gateway, and hands them to the gateway with its auth value.
 * It also serves as the gateway's interactor, so the network results come back here. Each callback
 * first hides the loading dialog. It then parses the body and calls the matching view method.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.bokBank;

import android.util.Log;

import com.google.gson.JsonObject;
import com.mikepenz.iconics.Iconics;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPBokFragmentPresenter extends BasePresenter implements OTPBokFragmentContract.OTPBokFragmentPresenterInterface, OTPBokFragmentInteractor {

    private final OTPBokFragmentContract view;
    private final OTPBokGateway data;
    public OTPBokFragmentPresenter( OTPBokFragmentContract view) {
        this.view = view;
        // Passing this makes the presenter receive its own gateway's results.
        this.data = new OTPBokFragmentGateway(this);
    }

    @Override
    public void getBankOTP(String amount,String bankId) {
        // Shown before the call; each of the four result callbacks hides it.
        view.showLoadingDialog(true, "Loading");
        JsonObject params = new JsonObject();
        params.addProperty("Msisdn", data.getUserMsisdn());
        params.addProperty("Amount", amount);
        params.addProperty("BankCode", bankId);
        data.postDataForBankOTP(data.getAuth(), params);
    }

    @Override
    public void getDataToVerifyBankOTP(String refId,String otp) {
        view.showLoadingDialog(true, "Loading");
        JsonObject params = new JsonObject();

        params.addProperty("Msisdn", data.getUserMsisdn());
        params.addProperty("RefId", refId);
        params.addProperty("OTP", otp);
        data.postDataForValidateOTP(data.getAuth(), params);
    }

    @Override
    public void onSuccessfullyGettingBankOTP(ResponseBody object) {

        view.showLoadingDialog(false,"");

        try {
            // string() reads the whole body. If reading fails, the stack trace is printed and no
            // view callback is made.
            String jsonData = object.string().trim();
            try {
                JSONObject jObject = new JSONObject(jsonData);
                // Only ResponseCode "100" counts as success; any other code shows
                // ResponseDescription. A missing key throws JSONException, which is logged and
                // reported to the view as a failed OTP request.
                boolean success = jObject.getString("ResponseCode").equalsIgnoreCase("100");
                if (success) {
                    String refId=jObject.getString("RefId");

                    Log.d(Iconics.TAG, "onSuccessfullyGettingBankOTP: "+refId);
                    view.onGettingBankOTPSuccess("", refId);

                } else {

                    // A non-100 code goes to showError, not onGettingBankOTPFail, so the view
                    // shows the description and does not store a reference id.
                    view.showError(jObject.getString("ResponseDescription"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                view.onGettingBankOTPFail("");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGettingBankOTPFail(String message) {
        view.showLoadingDialog(false,"");
        view.onGettingBankOTPFail(message);

    }

    @Override
    public void onSuccessfullyVerifyingBankOTP(ResponseBody object) {
        view.showLoadingDialog(false,"");

        try {
            String jsonData = object.string().trim();
            try {
                JSONObject jObject = new JSONObject(jsonData);
                // For example {"ResponseCode":"100","RefId":"R1","OTP":"S1"} reaches the view as
                // ("S1","R1"). A body without OTP throws JSONException, and the failure callback
                // closes the fragment.
                boolean success = jObject.getString("ResponseCode").equalsIgnoreCase("100");
                if (success) {
                    String refId=jObject.getString("RefId");
                    String signedOTP=jObject.getString("OTP");

                    view.onGettingDataToVerifyBankOTPSucessfully(signedOTP, refId);

                } else {

                    // Unlike a parse error, a rejected OTP only shows the description, so the user
                    // stays on the screen and can retry.
                    view.showError(jObject.getString("ResponseDescription"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                view.onGettingDataToVerifyBankOTPFail("");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onVerifyingBankOTPFail(String message) {
        view.showLoadingDialog(false,"");

        // Like a failed OTP request, this passes the message through, and the fragment closes on
        // it.
        view.onGettingDataToVerifyBankOTPFail(message);
    }
}
