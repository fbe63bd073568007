/*
 * Sends one agent-list request per call: it builds a JSON body from the user's number, the offset,
 * the filters and a fixed limit, posts it through APIClient, and routes every outcome back to the
 * interactor. Success passes the parsed response with an empty message, while errors and
 * connection failures pass null with their message. Each result is delivered at once when
 * checkUIState() returns true; otherwise it is wrapped in a task handed to
 * scheduleUITaskToBePerformedLater.
 */
package com.velvivan.imepaymerchant.features.myagents;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.features.myagents.model.MyAgentResponseModel;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

public class MyAgentListingFragmentGateway extends PrivilegedGateway implements MyAgentListingInteractor.MyAgentListingGateway {
    private final MyAgentListingInteractor interactor;

    MyAgentListingFragmentGateway(MyAgentListingInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForMyAgentLoadMoreQuery(String auth, String offset, String status, String createdFromDate, String createdToDate, String firstNameMsisdn, String userMsisdn) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", userMsisdn);
        jsonObject.addProperty("Offset", offset);
        jsonObject.addProperty("Status", status);
        jsonObject.addProperty("CreatedFrom", createdFromDate);
        jsonObject.addProperty("CreatedTo", createdToDate);
        jsonObject.addProperty("SearchText", firstNameMsisdn);
        // Limit is fixed at 10, the page size the fragment compares against when it decides
        // whether more pages exist.
        jsonObject.addProperty("Limit", "10");

        APIClient.getInstance().getMyAgentsList(auth, jsonObject).enqueue(new GenericApiResponse<MyAgentResponseModel>(new GenericApiResponse.GenericApiResponseListener<MyAgentResponseModel>() {
            @Override
            public void onSuccess(MyAgentResponseModel apiServiceResponse) {
                if (interactor.checkUIState())
                    interactor.onMyAgentListLoadMoreQueryComplete(apiServiceResponse, "");
                else interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyAgentListLoadMoreQueryComplete(apiServiceResponse, ""));
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState())
                    interactor.onMyAgentListLoadMoreQueryComplete(null, errorMessage);
                else interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyAgentListLoadMoreQueryComplete(null, errorMessage));
            }

            @Override
            public void onConnectionFailed(String failureMessage) {
                if (interactor.checkUIState())
                    interactor.onMyAgentListLoadMoreQueryComplete(null, failureMessage);
                else interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyAgentListLoadMoreQueryComplete(null, failureMessage));

                // Connection failures also log a debug report that carries the request body and
                // the failure message.
                logDebugReport(ImePayDebugger.ActiveModuleList.ARROWNET_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, failureMessage);
            }
        }));
    }
}
