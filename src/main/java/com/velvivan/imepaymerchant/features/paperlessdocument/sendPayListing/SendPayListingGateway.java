/*
 * Sends the send/pay document listing request and turns each outcome into a call to the
 * interactor's completion method. It adds the user's mobile number to the request, runs the call
 * asynchronously, and passes the parsed body with an empty message on success or null with a
 * readable message on failure. Before each delivery it asks the interactor whether the UI can take
 * the result now; if not, it hands the same call over to be run later.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.sendPayListing;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.features.paperlessdocument.modal.sendPayListingResponse.SendPayListingResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendPayListingGateway extends PrivilegedGateway implements SendPayListingInteractor.SendPayListingGatewayInterface {
    /**
     * The presenter that created this gateway; it receives every result.
     */
    private final SendPayListingInteractor interactor;

    public SendPayListingGateway(SendPayListingInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void loadSendPayMoneyDocumentList(JsonObject requestObject) {
        // Adds the user's number, taken from the inherited privileged gateway, directly to the
        // caller's object; the presenter builds a new object for each request, so nothing carries
        // over between requests.
        requestObject.addProperty("Msisdn", getUserMsisdn());
        // Authorisation comes from getAuth(); enqueue returns at once and one of the two callbacks
        // below runs when the call finishes.
        APIClient.getInstance().loadSendPayMoneyDocumentList(getAuth(), requestObject).enqueue(new Callback<SendPayListingResponse>() {
            @Override
            public void onResponse(@NonNull Call<SendPayListingResponse> call, @NonNull Response<SendPayListingResponse> response) {
                // Success means an HTTP status in the 200 range; any other status falls to the
                // generic error branch at the end.
                if (response.isSuccessful()) {
                    try

                    {
                        if (response.isSuccessful()) {
                            // Delivers now if the UI is ready, otherwise queues a lambda that
                            // delivers the same body later.
                            if (interactor.checkUIState()) {
                                interactor.onLoadSendPayDocumentListComplete(response.body(), "");
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() ->
                                        interactor.onLoadSendPayDocumentListComplete(response.body(), ""));
                            }
                        } else {
                            if (interactor.checkUIState()) {
                                interactor.onLoadSendPayDocumentListComplete(null, "Something went wrong. Please try again.");
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() ->
                                        interactor.onLoadSendPayDocumentListComplete(null, "Something went wrong. Please try again."));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception thrown while delivering the result, including one from the
                        // completion chain itself, ends up here, and the interactor is then called
                        // again with null and the generic message.
                        System.out.println(e.fillInStackTrace());
                        if (interactor.checkUIState()) {
                            interactor.onLoadSendPayDocumentListComplete(null, "Something went wrong. Please try again.");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.onLoadSendPayDocumentListComplete(null, "Something went wrong. Please try again."));
                        }
                    }
                } else {
                    if (interactor.checkUIState()) {
                        interactor.onLoadSendPayDocumentListComplete(null, "Something went wrong. Please try again.");
                    } else {
                        interactor.scheduleUITaskToBePerformedLater(() ->
                                interactor.onLoadSendPayDocumentListComplete(null, "Something went wrong. Please try again."));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SendPayListingResponse> call, Throwable t) {
                String errorMessage;
                // IOException already covers socket timeouts as well as lost connections, so every
                // IO failure gets the connectivity message and any other error gets the generic
                // one.
                if (t instanceof IOException || t instanceof SocketTimeoutException) {
                    errorMessage = "It seems you are not connected to the internet. Please connect and try again.";
                } else {
                    errorMessage = "Something went wrong. Please try again.";
                }
                // Uses the same ready-or-later choice as for responses, and the lambda captures
                // the chosen message.
                if (interactor.checkUIState()) {
                    interactor.onLoadSendPayDocumentListComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onLoadSendPayDocumentListComplete(null, errorMessage));
                }
            }
        });

    }
}
