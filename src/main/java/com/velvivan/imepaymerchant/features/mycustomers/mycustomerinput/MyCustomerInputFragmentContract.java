/*
 * Defines the two-way contract between the customer search screen and its presenter. The view asks
 * for a first page or a further page, each with the same filter set, and the presenter answers
 * through one callback per request kind.
 */
package com.velvivan.imepaymerchant.features.mycustomers.mycustomerinput;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.features.mycustomers.model.AgentCustomerListModel;

import java.util.ArrayList;

public interface MyCustomerInputFragmentContract extends BaseFragmentContract {
  interface MyCustomerInputFragmentPresenterInterface extends BasePresenterInterface {
    /**
     * The order here is offset, then search text, then the three status filters. The presenter
     * reorders them for the gateway.
     */
    void getMyCustomersList(String offsetValue, String firstNameMsisdn, String selectedKycStatus, String selectedAppDownloadedStatus, String selectedCashInStatus);

    void loadMoreCustomerList(String offsetValue, String firstNameMsisdn, String selectedKycStatus, String selectedAppDownloadedStatus, String selectedCashInStatus);
  }

  /**
   * The presenter passes a null list with the failure text in message, and an empty message on
   * success.
   */
  void onGettingMyCustomerList(ArrayList<AgentCustomerListModel> responseDataModels, String message);

  void onGettingMyCustomerListFromLoadMore(ArrayList<AgentCustomerListModel> responseDataModels, String message);
}
