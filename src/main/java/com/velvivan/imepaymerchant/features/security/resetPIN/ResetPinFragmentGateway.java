/*
 * Sends the two network requests of the PIN reset, fetching the security question for an MSISDN
 * and posting the answer as a transaction message, and hands each result back to the interactor.
 * Every callback first checks interactor.checkUIState(): when it is true the result is delivered
 * at once, otherwise the same call is wrapped in a task passed to
 * scheduleUITaskToBePerformedLater. Success and failure go through one interactor method per
 * request, with a null object plus the error text marking failure.
 */
package com.velvivan.imepaymerchant.features.security.resetPIN;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.SecurityQuestion;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public class ResetPinFragmentGateway extends PrivilegedGateway implements ResetPinFragmentInteractor.ResetPinGateway {
    /**
     * Receives every result of both requests; the presenter passes itself in here.
     */
    private final ResetPinFragmentInteractor interactor;

    public ResetPinFragmentGateway(ResetPinFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void getQuestionForPinReset(String msisdn, String auth) {
        JsonObject postData = new JsonObject();
        // Only the MSISDN goes in the body; the auth key is passed separately as the call's first
        // argument.
        postData.addProperty("MSISDN", msisdn);
        APIClient.getInstance().getResetQuestion(auth, postData).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<SecurityQuestion>() {
            @Override
            public void onSuccess(final SecurityQuestion outputObj) {
                if (interactor.checkUIState()) {
                    interactor.onGettingQuestionForPinReset(outputObj, "  ");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingQuestionForPinReset(outputObj, ""));
                }
            }

            @Override
            public void onError(final String errorMessage) {
                if (interactor.checkUIState()) {
                    // A null question tells the interactor that the fetch failed, and the server's
                    // message travels as the second argument.
                    interactor.onGettingQuestionForPinReset(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingQuestionForPinReset(null, errorMessage));
                }

            }

            @Override
            public void onConnectionFailed(final String errorMessage) {
                if (interactor.checkUIState()) {
                    // Connection failures are reported exactly like server errors, so the
                    // interactor cannot tell the two apart.
                    interactor.onGettingQuestionForPinReset(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingQuestionForPinReset(null, errorMessage));
                }
            }
        }));
    }

    @Override
    public void postDataForPinReset(String msisdn, String messageBody, String auth) {
        JsonObject postData = new JsonObject();
        postData.addProperty("MSISDN", msisdn);
        // The body is sent as given; the presenter builds it as "ANSQ " followed by the answer.
        postData.addProperty("MessageBody", messageBody);

        APIClient.getInstance().sendTransactionReq(auth, postData).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(final TransactionResponse outputObj) {
                if (interactor.checkUIState()) {
                    // Reaching onSuccess only means a response arrived; the interactor still
                    // checks the response code to decide whether the reset worked.
                    interactor.onPinChangeComplete(outputObj, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPinChangeComplete(outputObj, ""));
                }
            }

            @Override
            public void onError(final String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onPinChangeComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPinChangeComplete(null, errorMessage));
                }

            }

            @Override
            public void onConnectionFailed(final String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onPinChangeComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPinChangeComplete(null, errorMessage));
                }
            }
        }));
    }
}
