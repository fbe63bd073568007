/*
 * Sends the customer-list query to the server and routes the reply back to the interactor. Both
 * methods build the same JSON body with a fixed Limit of "10" and differ only in which interactor
 * callback receives the result. Each callback checks checkUIState first: when it is true the
 * result is delivered at once, otherwise the same call is wrapped in a task and passed to
 * scheduleUITaskToBePerformedLater. Success passes the model with an empty message. Errors and
 * connection failures pass null with the text, and connection failures also log the request body.
 */
package com.velvivan.imepaymerchant.features.mycustomers.mycustomerinput;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.features.mycustomers.model.AgentCustomerResponseModel;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

public class MyCustomersInputFragmentGateway extends PrivilegedGateway implements MyCustomersInputInteractor.MyCustomersInputGateway {
  /**
   * Receives every result. It also decides, through checkUIState, whether a result can be
   * delivered now.
   */
  private final MyCustomersInputInteractor interactor;

  @Override
  public void postDataForMyCustomersQuery(String authCode,
                                          String offset,
                                          String kycStatus,
                                          String appDownloadedStatus,
                                          String hasCashedIn,
                                          String searchText,
                                          String msisdn) {
    // Offset and Limit are added as string properties, not numbers, so the body carries
    // "Offset":"2" rather than 2.
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("MSISDN", msisdn);
    jsonObject.addProperty("Offset", offset);
    jsonObject.addProperty("KycStatus", kycStatus);
    jsonObject.addProperty("AppDownloaded", appDownloadedStatus);
    jsonObject.addProperty("SearchText", searchText);
    jsonObject.addProperty("HasCashedIn", hasCashedIn);
    jsonObject.addProperty("Limit", "10");
    APIClient.getInstance().getMyCustomersList(authCode, jsonObject).enqueue(new GenericApiResponse<AgentCustomerResponseModel>(new GenericApiResponse.GenericApiResponseListener<AgentCustomerResponseModel>() {
      @Override
      public void onSuccess(final AgentCustomerResponseModel responseModel) {
        // Deferring instead of dropping means a reply that arrives while checkUIState is false is
        // still delivered once the scheduled task runs.
        if (interactor.checkUIState())
          interactor.onMyCustomersListQueryComplete(responseModel, "");
        else
          interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyCustomersListQueryComplete(responseModel, ""));
      }

      @Override
      public void onError(final String errorMessage) {
        // An error becomes a null model, which the presenter turns into a null list and the view
        // shows as a message.
        if (interactor.checkUIState())
          interactor.onMyCustomersListQueryComplete(null, errorMessage);
        else
          interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyCustomersListQueryComplete(null, errorMessage));
      }

      @Override
      public void onConnectionFailed(final String message) {
        if (interactor.checkUIState())
          interactor.onMyCustomersListQueryComplete(null, message);
        else
          interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyCustomersListQueryComplete(null, message));

        // The log receives the request body together with the failure message, which ties the
        // failure to the filters that were sent.
        logDebugReport(ImePayDebugger.ActiveModuleList.ARROWNET_PAYMENT_MODULE,
            ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT,
            jsonObject,
            message);

      }
    }));
  }

  @Override
  public void postDataForMyCustomersLoadMoreQuery(String authCode, String offset, String kycStatus, String appDownloadedStatus, String hasCashedIn, String searchText, String msisdn) {
    // This body is the same as the first-page query and only the callback target below differs, so
    // a change to the request format has to be made in both methods.
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("MSISDN", msisdn);
    jsonObject.addProperty("Offset", offset);
    jsonObject.addProperty("KycStatus", kycStatus);
    jsonObject.addProperty("AppDownloaded", appDownloadedStatus);
    jsonObject.addProperty("SearchText", searchText);
    jsonObject.addProperty("HasCashedIn", hasCashedIn);
    jsonObject.addProperty("Limit", "10");
    APIClient.getInstance().getMyCustomersList(authCode, jsonObject).enqueue(new GenericApiResponse<AgentCustomerResponseModel>(new GenericApiResponse.GenericApiResponseListener<AgentCustomerResponseModel>() {
      @Override
      public void onSuccess(final AgentCustomerResponseModel responseModel) {
        // Load-more results go to their own callback, so the presenter leaves the loading dialog
        // alone for them.
        if (interactor.checkUIState())
          interactor.onMyCustomerListLoadMoreQueryComplete(responseModel, "");
        else
          interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyCustomerListLoadMoreQueryComplete(responseModel, ""));
      }

      @Override
      public void onError(final String errorMessage) {
        if (interactor.checkUIState())
          interactor.onMyCustomerListLoadMoreQueryComplete(null, errorMessage);
        else
          interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyCustomerListLoadMoreQueryComplete(null, errorMessage));
      }

      @Override
      public void onConnectionFailed(final String message) {
        if (interactor.checkUIState())
          interactor.onMyCustomerListLoadMoreQueryComplete(null, message);
        else
          interactor.scheduleUITaskToBePerformedLater(() -> interactor.onMyCustomerListLoadMoreQueryComplete(null, message));
        logDebugReport(ImePayDebugger.ActiveModuleList.ARROWNET_PAYMENT_MODULE,
            ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT,
            jsonObject,
            message);

      }
    }));

  }

  /**
   * Every callback dereferences interactor, so a null argument would fail at the first reply.
   */
  public MyCustomersInputFragmentGateway(final MyCustomersInputInteractor interactor) {
    this.interactor = interactor;
  }
}
