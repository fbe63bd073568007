/*
 * Sends the two PIN requests through APIClient and routes each outcome back to the interactor.
 * Each request builds a JSON body holding MSISDN plus either OldPin or MessageBody, enqueues it
 * with the auth value, and wraps the callbacks in GenericApiResponse. Replies are delivered at
 * once when checkUIState returns true, otherwise queued with scheduleUITaskToBePerformedLater;
 * failures arrive as a null response plus the error text.
 */
package com.velvivan.imepaymerchant.features.security.changePIN;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public class ChangePinFragmentGateway extends PrivilegedGateway implements ChangePinFragmentInteractor.ChangePinGateway {

    /**
     * The presenter passes itself here, so every result lands in its callbacks.
     */
    private final ChangePinFragmentInteractor interactor;

    public ChangePinFragmentGateway(ChangePinFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForPinChange(String msisdn, String request,String auth) {
        JsonObject pinChangeBody = new JsonObject();
        pinChangeBody.addProperty("MSISDN", msisdn);
        // Carries the whole command string built by the presenter, for example "SPIN 1234 5678".
        pinChangeBody.addProperty("MessageBody", request);
        APIClient.getInstance().sendTransactionReq(auth, pinChangeBody)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse dataObject) {
                // When checkUIState is false the same call is wrapped in a lambda and handed to
                // scheduleUITaskToBePerformedLater instead of running now.
                if (interactor.checkUIState()) {
                    interactor.onPinChangeComplete(dataObject, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(()
                            -> interactor.onPinChangeComplete(dataObject, ""));
                }
            }

            @Override
            public void onError(String error) {
                // Pin-change errors and connection failures call the interactor directly, without
                // the checkUIState branch used in onSuccess.
                interactor.onPinChangeComplete(null, error);
            }

            @Override
            public void onConnectionFailed(String error) {
                interactor.onPinChangeComplete(null, error);
            }
        }));
    }

    @Override
    public void postDataForPinValidation(String msisdn, String oldPin,String auth) {
        JsonObject pinCheckBody = new JsonObject();
        pinCheckBody.addProperty("MSISDN", msisdn);
        // The PIN under test goes in OldPin; unlike the change request, no command string is
        // built.
        pinCheckBody.addProperty("OldPin", oldPin);
        APIClient.getInstance().pinCheck(auth, pinCheckBody)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse dataObject) {
                if (interactor.checkUIState()) {
                    interactor.onPinValidationConfirmComplete(dataObject, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(()
                            -> interactor.onPinValidationConfirmComplete(dataObject, ""));
                }
            }

            @Override
            public void onError(String error) {
                // Validation errors and connection failures go through the same checkUIState
                // branch as success.
                if (interactor.checkUIState()) {
                    interactor.onPinValidationConfirmComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(()
                            -> interactor.onPinValidationConfirmComplete(null, error));
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onPinValidationConfirmComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(()
                            -> interactor.onPinValidationConfirmComplete(null, error));
                }
            }
        }));
    }
}
