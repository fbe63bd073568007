/*
 * Sits between the customer search screen and its gateway. It is both the view's presenter and the
 * interactor the gateway reports back to, so it hands itself to the gateway it creates. Requests
 * go out with the auth code and user MSISDN taken from the gateway, and replies are unwrapped to
 * the customer list before they reach the view.
 */
package com.velvivan.imepaymerchant.features.mycustomers.mycustomerinput;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.features.mycustomers.model.AgentCustomerResponseModel;

public class MyCustomerUserInputPresenter extends BasePresenter implements MyCustomerInputFragmentContract.MyCustomerInputFragmentPresenterInterface,
        MyCustomersInputInteractor {
  private final MyCustomerInputFragmentContract view;
  private final MyCustomersInputInteractor.MyCustomersInputGateway data;

  public MyCustomerUserInputPresenter(MyCustomerInputFragmentContract view) {
    this.view = view;
    data = new MyCustomersInputFragmentGateway(this);
  }

  @Override
  public void onMyCustomersListQueryComplete(AgentCustomerResponseModel responseModel, String message) {
    // Only the first-page path opens the loading dialog, so only its completion closes it.
    // Load-more shows no dialog.
    view.showLoadingDialog(false, "");
    // A null response, which the gateway sends on errors and connection failures, becomes a null
    // list so the view falls back to showing message.
    view.onGettingMyCustomerList(responseModel == null ? null : responseModel.getAgentCustomerList(), message);
  }

  @Override
  public void onMyCustomerListLoadMoreQueryComplete(AgentCustomerResponseModel responseModel, String message) {
    view.onGettingMyCustomerListFromLoadMore(responseModel == null ? null : responseModel.getAgentCustomerList(), message);
  }

  @Override
  public void getMyCustomersList(String offsetValue, String firstNameMsisdn, String selectedKycStatus, String selectedAppDownloadedStatus, String selectedCashInStatus) {
    view.showLoadingDialog(true, "Performing your transaction...");
    // Arguments are reordered here because the gateway expects the kyc, app-downloaded and cash-in
    // values before the search text, with the MSISDN last.
    data.postDataForMyCustomersQuery(data.getAuth(),
            offsetValue,
            selectedKycStatus,
            selectedAppDownloadedStatus,
            selectedCashInStatus,
            firstNameMsisdn,
            data.getUserMsisdn());
  }

  @Override
  public void loadMoreCustomerList(String offsetValue, String firstNameMsisdn, String selectedKycStatus, String selectedAppDownloadedStatus, String selectedCashInStatus) {
    data.postDataForMyCustomersLoadMoreQuery(data.getAuth(),
            offsetValue,
            selectedKycStatus,
            selectedAppDownloadedStatus,
            selectedCashInStatus,
            firstNameMsisdn,
            data.getUserMsisdn());
  }
}
