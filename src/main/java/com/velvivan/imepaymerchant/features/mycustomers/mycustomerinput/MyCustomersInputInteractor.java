/*
 * Declares the callbacks the gateway uses to return customer-list results and, nested inside, the
 * gateway's own request methods. The presenter implements the outer interface and the gateway
 * implements the inner one.
 */
package com.velvivan.imepaymerchant.features.mycustomers.mycustomerinput;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.features.mycustomers.model.AgentCustomerResponseModel;

public interface MyCustomersInputInteractor extends BaseFragmentInteractor {
  interface MyCustomersInputGateway extends PrivilegedGatewayInterface {
    /**
     * The search text comes after the three status filters here, unlike the view-facing contract,
     * where it follows the offset.
     */
    void postDataForMyCustomersQuery(String authCode, String offset, String kycStatus, String appDownloadedStatus, String hasCashedIn, String searchText, String userMsisdn);

    void postDataForMyCustomersLoadMoreQuery(String authCode, String offset, String kycStatus, String appDownloadedStatus, String hasCashedIn, String searchText, String userMsisdn);
  }


  /**
   * The model is null on error or connection failure, with the reason in message. On success
   * message is empty.
   */
  void onMyCustomersListQueryComplete(AgentCustomerResponseModel responseModel, String message);

  void onMyCustomerListLoadMoreQueryComplete(AgentCustomerResponseModel responseModel, String message);

}
