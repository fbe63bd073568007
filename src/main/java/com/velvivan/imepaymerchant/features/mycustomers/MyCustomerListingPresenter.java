/*
 * Passes page requests from the listing fragment to the gateway, adding the stored auth value and
 * the user's MSISDN. It also relays each result back to the fragment, unwrapping the response
 * model into its customer list. It serves as the gateway's callback (interactor), so results come
 * back to this object.
 */
package com.velvivan.imepaymerchant.features.mycustomers;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.features.mycustomers.model.AgentCustomerResponseModel;

public class MyCustomerListingPresenter extends BasePresenter implements MyCustomerListingFragmentContract.MyCustomerInputFragmentPresenterInterface, MyCustomersListingInteractor {
    private final MyCustomerListingFragmentContract view;
    private final MyCustomersListingGateway data;

    public MyCustomerListingPresenter(MyCustomerListingFragmentContract view) {
        this.view = view;
        // The gateway keeps this presenter as its interactor and reports each request's outcome to
        // it.
        data = new MyCustomersListingFragmentGateway(this);
    }


    @Override
    public void onMyCustomerListLoadMoreQueryComplete(AgentCustomerResponseModel responseModel, String errorMessage) {
        // A null response becomes a null list, which the fragment treats as a failure.
        view.onGettingMyCustomerListFromLoadMore(responseModel == null ? null : responseModel.getAgentCustomerList(), errorMessage);
    }

    @Override
    public void loadMoreCustomerList(String offset, String searchValue, String kycStatus, String appDownloadedStatus, String cashInStatus) {
        // The argument order differs from loadMoreCustomerList: the search value moves after the
        // three statuses to match the gateway's signature.
        data.postDataForMyCustomersLoadMoreQuery(data.getAuth(),
                offset,
                kycStatus, appDownloadedStatus, cashInStatus,
                searchValue,
                data.getUserMsisdn());
    }

}
