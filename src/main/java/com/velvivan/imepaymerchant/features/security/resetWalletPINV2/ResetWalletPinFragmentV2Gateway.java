/*
 * Sends the reset request and hands its result back to the interactor. postDobForOtp builds a JSON
 * body with the number, the date of birth, its format and the new PIN, then posts it with the
 * reference id. Each of the three outcomes goes through the interactor: it is delivered at once
 * when checkUIState() is true, otherwise queued with scheduleUITaskToBePerformedLater.
 */
package com.velvivan.imepaymerchant.features.security.resetWalletPINV2;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.ChangePinResponseV2;

public class ResetWalletPinFragmentV2Gateway extends PrivilegedGateway implements
        ResetWalletPinFragmentV2Interactor.ChangeWalletPinGateway {

    private final ResetWalletPinFragmentV2Interactor interactor;

    public ResetWalletPinFragmentV2Gateway(ResetWalletPinFragmentV2Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDobForOtp(String mobileNumber, String dobDateFormat, String dob, String newPin, String referenceId) {
        JsonObject jsonObject = new JsonObject();
        // These keys name the body's fields; the reference id travels separately as the call's
        // first argument.
        jsonObject.addProperty("MSISDN", mobileNumber);

        jsonObject.addProperty("Dob", dob);
        jsonObject.addProperty("DobDateFormat", dobDateFormat);

        jsonObject.addProperty("NewPin",newPin);
        APIClient.getInstance().postDataForPinChangeV2(referenceId, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ChangePinResponseV2>() {

            @Override
            public void onSuccess(ChangePinResponseV2 response) {
                // Both code and description stay strings here; the presenter parses the code.
                if (interactor.checkUIState())
                    interactor.onDobValidationComplete(response.getResponseCode(), response.getResponseDescription());
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDobValidationComplete(response.getResponseCode(), response.getResponseDescription()));
            }

            @Override
            public void onError(String message) {
                // Server errors and connection failures take the same path, so the view cannot
                // tell them apart.
                if (interactor.checkUIState())
                    interactor.onDobValidationFailed(message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDobValidationFailed(message));
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState())
                    interactor.onDobValidationFailed(message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDobValidationFailed(message));
            }

        }));


    }


}
