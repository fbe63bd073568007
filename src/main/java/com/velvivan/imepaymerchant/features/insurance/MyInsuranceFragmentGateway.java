/*
 * Sends the eligibility request, with the user's msisdn and the auth token, through APIClient.
 * Each outcome goes to the interactor: a parsed response goes with its own code; an API error goes
 * to the same success callback with the message in the code slot and a null response; a connection
 * failure goes to the failed callback. Each outcome is delivered at once when
 * interactor.checkUIState() is true; otherwise it is wrapped in a task handed to
 * scheduleUITaskToBePerformedLater.
 */
package com.velvivan.imepaymerchant.features.insurance;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.myInsurance.InsuranceEligibilityResponse;

public class MyInsuranceFragmentGateway extends PrivilegedGateway implements MyInsuranceFragmentInteractor.MyInsuranceGateway {

    private final MyInsuranceFragmentInteractor interactor;
    public MyInsuranceFragmentGateway(MyInsuranceFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void getBundleInsuranceEligiblity(String auth, String userMsisdn) {
        JsonObject jsonObject= new JsonObject();
        // The request body uses the lowercase key "msisdn".
        jsonObject.addProperty("msisdn", userMsisdn);
        APIClient.getInstance().getInsuranceEligibily(auth, jsonObject)
                .enqueue(new GenericApiResponse<InsuranceEligibilityResponse>(new GenericApiResponse.GenericApiResponseListener<InsuranceEligibilityResponse>() {
            @Override
            public void onSuccess(InsuranceEligibilityResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBundleInsuranceEligiblitySuccess(response.getCode(), response);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingBundleInsuranceEligiblitySuccess(response.getCode(), response);
                    });

                }

            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    // The API error reuses the success callback with a null response, and the
                    // presenter then passes the message on as the reason.
                    interactor.onGettingBundleInsuranceEligiblitySuccess(errorMessage, null);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingBundleInsuranceEligiblitySuccess(errorMessage, null);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBundleInsuranceEligiblityFailed(errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onGettingBundleInsuranceEligiblityFailed(errorMessage);
                    });
                }
            }
        }));

    }
}
