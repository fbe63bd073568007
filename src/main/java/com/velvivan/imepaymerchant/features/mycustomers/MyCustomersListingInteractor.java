/*
 * Callback contract between the customer-list gateway and its interactor (the presenter): the
 * presenter starts a request through MyCustomersListingGateway, and the gateway answers through
 * onMyCustomerListLoadMoreQueryComplete.
 */
package com.velvivan.imepaymerchant.features.mycustomers;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.features.mycustomers.model.AgentCustomerResponseModel;

public interface MyCustomersListingInteractor extends BaseFragmentInteractor {
    /**
     * data is null when the request failed, with errorMessage describing why; on success
     * errorMessage is empty.
     */
    void onMyCustomerListLoadMoreQueryComplete(AgentCustomerResponseModel data, String errorMessage);

    /**
     * Extends the privileged gateway interface, which supplies getAuth and getUserMsisdn to the
     * presenter.
     */
    interface MyCustomersListingGateway extends PrivilegedGatewayInterface {
        void postDataForMyCustomersLoadMoreQuery(String auth,
                                                 String offset, String kycStatus, String appDownloaded, String cashInStatus,
                                                 String searchText,
                                                 String msisdn);

    }
}
