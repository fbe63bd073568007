/*
 * Builds the JSON body for the agent list endpoint and sends it asynchronously through APIClient,
 * returning each outcome to the interactor. The two methods build the same body and call the same
 * endpoint; they differ only in which interactor callback receives the result, the first query or
 * load-more. Every outcome is delivered at once when interactor.checkUIState() is true; otherwise
 * it is wrapped in a lambda and handed to scheduleUITaskToBePerformedLater. Failures pass a null
 * response with the error text, and a connection failure also logs the request body.
 */
package com.velvivan.imepaymerchant.features.myagents.mycustomerinput;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.features.myagents.model.MyAgentResponseModel;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

import retrofit2.Callback;

public class MyAgentInputFragmentGateway extends PrivilegedGateway implements MyAgentInputInteractor.MyAgentInputGateway {
    /**
     * Receives every result; in the shown code it is the presenter that created this gateway.
     */
    private final MyAgentInputInteractor interactor;

    public MyAgentInputFragmentGateway(MyAgentInputInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForMyAgentQuery(String auth, String offsetValue, String kycStatusValue,
                                        String appDownloadedValue, String cashInValue, String firstNameValue, String msisdn) {

        // SearchText carries the form's search text, while MSISDN carries the value the presenter
        // reads from getUserMsisdn.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("Offset", offsetValue);
        jsonObject.addProperty("KycStatus", kycStatusValue);
        jsonObject.addProperty("AppDownloaded", appDownloadedValue);
        jsonObject.addProperty("SearchText", firstNameValue);
        jsonObject.addProperty("HasCashedIn",cashInValue);
        // Page size is fixed at the string "10"; only Offset changes between pages.
        jsonObject.addProperty("Limit","10");

        // GenericApiResponse adapts the Retrofit callback into three outcomes: success, error with
        // a message, and connection failure.
        Callback<MyAgentResponseModel> callback = new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<MyAgentResponseModel>() {
            @Override
            public void onSuccess(MyAgentResponseModel response) {
                // checkUIState chooses between delivering now and queueing with
                // scheduleUITaskToBePerformedLater; the lambda captures response so the later call
                // sees the same result.
                if (interactor.checkUIState()) {
                    interactor.onMyAgentListQueryComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyAgentListQueryComplete(response, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                // A null response tells the presenter the query failed; the presenter turns it
                // into a null agent list.
                if (interactor.checkUIState())
                    interactor.onMyAgentListQueryComplete(null, errorMessage);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyAgentListQueryComplete(null, errorMessage));
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState())
                    interactor.onMyAgentListQueryComplete(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyAgentListQueryComplete(null, message));

                // Only connection failures are logged, together with the request body built above;
                // onError is not logged.
                logDebugReport(ImePayDebugger.ActiveModuleList.ARROWNET_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT,
                        jsonObject, message);
            }
        });
        // enqueue returns immediately; the result arrives later through the callback above.
        APIClient.getInstance().getMyAgentsList(auth, jsonObject).enqueue(callback);
    }

    /**
     * Same body and endpoint as the first query; results go to onMyAgentListLoadMoreQueryComplete
     * instead.
     */
    @Override
    public void postDataForMyAgentLoadMoreQuery(String auth, String offsetValue, String kycStatusValue,
                                                String appDownloadedValue, String cashInValue, String firstNameValue, String msisdn) {

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("Offset", offsetValue);
        jsonObject.addProperty("KycStatus", kycStatusValue);
        jsonObject.addProperty("AppDownloaded", appDownloadedValue);
        jsonObject.addProperty("SearchText", firstNameValue);
        jsonObject.addProperty("HasCashedIn",cashInValue);
        jsonObject.addProperty("Limit","10");

        Callback<MyAgentResponseModel> callback = new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<MyAgentResponseModel>() {
            @Override
            public void onSuccess(MyAgentResponseModel response) {
                // Same deliver-now-or-queue rule as the first query.
                if (interactor.checkUIState()) {
                    interactor.onMyAgentListLoadMoreQueryComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyAgentListLoadMoreQueryComplete(response, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState())
                    interactor.onMyAgentListLoadMoreQueryComplete(null, errorMessage);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyAgentListLoadMoreQueryComplete(null, errorMessage));
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState())
                    interactor.onMyAgentListLoadMoreQueryComplete(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyAgentListLoadMoreQueryComplete(null, message));

                logDebugReport(ImePayDebugger.ActiveModuleList.ARROWNET_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT,
                        jsonObject, message);
            }
        });
        APIClient.getInstance().getMyAgentsList(auth, jsonObject).enqueue(callback);
    }
}
