/*
 * Fetches the feature-search key mapping from the server for the presenter. The call is sent
 * asynchronously through APIClient with the auth value from PrivilegedGateway, and the body is
 * parsed into a JSONObject whose ResponseCode must equal Constants.SUCCESS_CODE. Every outcome
 * ends in exactly one interactor.onFetchKeyMappingComplete call: the parsed object with an empty
 * message on success, otherwise null with a user-facing message. When checkUIState returns false
 * the call is handed to scheduleUITaskToBePerformedLater instead of running now.
 */
package com.velvivan.imepaymerchant.features.featureSearch.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeatureSearchGateway extends PrivilegedGateway implements FeatureSearchInteractor.FeatureSearchGatewayInterface {
    /**
     * Receives every result; set once in the constructor.
     */
    final FeatureSearchInteractor interactor;

    public FeatureSearchGateway(FeatureSearchInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onFetchKeyMapping(JsonObject jsonObject) {
        // The request body is the JSON built by the caller, which the presenter fills with the
        // user's MSISDN.
        Call<ResponseBody> call = APIClient.getInstance().getPurposeCharge(getAuth(), jsonObject);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The body is read once as a string; text that is not a JSON object throws
                        // JSONException and lands in the catch below.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // getInt throws JSONException when ResponseCode is missing or not numeric,
                        // which also yields the generic error.
                        int responseCode = jsonObject.getInt("ResponseCode");
                        if (responseCode == Constants.SUCCESS_CODE) {
                            if (interactor.checkUIState())
                                interactor.onFetchKeyMappingComplete(jsonObject, "");
                            else
                                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchKeyMappingComplete(jsonObject, ""));
                        } else {
                            // An HTTP success whose ResponseCode differs from the success code is
                            // reported with the generic message and no data.
                            if (interactor.checkUIState())
                                interactor.onFetchKeyMappingComplete(null, "Something went wrong. Please try again.");
                            else
                                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchKeyMappingComplete(null, "Something went wrong. Please try again."));
                        }
                    } catch (JSONException | IOException e) {
                        if (interactor.checkUIState())
                            interactor.onFetchKeyMappingComplete(null, "Something went wrong. Please try again.");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchKeyMappingComplete(null, "Something went wrong. Please try again."));
                    }
                } else {
                    if (interactor.checkUIState())
                        interactor.onFetchKeyMappingComplete(null, "Something went wrong. Please try again.");
                    else
                        interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchKeyMappingComplete(null, "Something went wrong. Please try again."));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String errorMessage;
                // SocketTimeoutException is itself an IOException, so the first test alone
                // decides; any I/O-level failure gets the connectivity message.
                if ((t instanceof IOException) || (t instanceof SocketTimeoutException)) {
                    errorMessage = "It seems you are not connected to the internet. Please connect and try again.";
                } else {
                    errorMessage = "Something went wrong. Please try again.";
                }
                if (interactor.checkUIState()) {
                    interactor.onFetchKeyMappingComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchKeyMappingComplete(null, errorMessage));
                }
            }
        });
    }
}
