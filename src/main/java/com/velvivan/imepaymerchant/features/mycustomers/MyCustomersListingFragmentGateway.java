/*
 * Sends one customer-list page request and reports its outcome to the interactor. It builds a JSON
 * body from the filters, posts it through the shared APIClient and receives one of three
 * callbacks: success, error or connection failure. Each callback passes the outcome on at once if
 * the interactor's UI is active. Otherwise it schedules the same call to run later. Only
 * connection failures also write a debug report.
 */
package com.velvivan.imepaymerchant.features.mycustomers;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.features.mycustomers.model.AgentCustomerResponseModel;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

public class MyCustomersListingFragmentGateway extends PrivilegedGateway implements MyCustomersListingInteractor.MyCustomersListingGateway {
    private final MyCustomersListingInteractor interactor;

    public MyCustomersListingFragmentGateway(MyCustomersListingInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForMyCustomersLoadMoreQuery(String auth,
                                                    String offset, String kycStatus, String appDownloaded, String cashInStatus,
                                                    String searchText,
                                                    String msisdn) {
        JsonObject jsonBody = new JsonObject();
        // These JSON keys are the field names the customer-list endpoint receives.
        jsonBody.addProperty("MSISDN", msisdn);
        jsonBody.addProperty("Offset", offset);
        jsonBody.addProperty("KycStatus", kycStatus);
        jsonBody.addProperty("AppDownloaded", appDownloaded);
        jsonBody.addProperty("SearchText", searchText);
        jsonBody.addProperty("HasCashedIn", cashInStatus);
        // The page size is fixed at 10, which is what the fragment's more-pages check depends on.
        jsonBody.addProperty("Limit", "10");
        APIClient
                .getInstance()
                .getMyCustomersList(auth, jsonBody)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<AgentCustomerResponseModel>() {
                    @Override
                    public void onSuccess(AgentCustomerResponseModel model) {
                        // Checks whether the UI is active before delivering, so results are not
                        // pushed into a paused screen.
                        if (interactor.checkUIState()) {
                            interactor.onMyCustomerListLoadMoreQueryComplete(model, "");
                        } else {
                            // The same completion is deferred until the UI can take it.
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyCustomerListLoadMoreQueryComplete(model, ""));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (interactor.checkUIState()) {
                            // Errors pass a null model with the message, which the presenter turns
                            // into a null list.
                            interactor.onMyCustomerListLoadMoreQueryComplete(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyCustomerListLoadMoreQueryComplete(null, message));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String message) {
                        if (interactor.checkUIState()) {
                            interactor.onMyCustomerListLoadMoreQueryComplete(null, message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyCustomerListLoadMoreQueryComplete(null, message));
                        }

                        // Logs the request body and failure message, after the interactor has been
                        // notified or the notification scheduled.
                        logDebugReport(ImePayDebugger.ActiveModuleList.ARROWNET_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonBody, message);
                    }
                }));
    }
}
