/*
 * Sits between the fragment and the gateway. loadMoreAgentList takes the auth value and user
 * number from the gateway and forwards them with the request. Each gateway result is reduced to
 * its agent list, or to null when the response is null, before it reaches the view.
 */
package com.velvivan.imepaymerchant.features.myagents;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.features.myagents.model.MyAgentResponseModel;

public class MyAgentListingPresenter extends BasePresenter implements MyAgentListingFragmentContract.MyAgentInputFragmentPresenterInterface, MyAgentListingInteractor {
    private final MyAgentListingInteractor.MyAgentListingGateway data;
    private final MyAgentListingFragmentContract view;

    public MyAgentListingPresenter(MyAgentListingFragmentContract view) {
        // The gateway receives this presenter as its interactor, so request results come back
        // here.
        this.view = view;
        this.data = new MyAgentListingFragmentGateway(this);
    }

    @Override
    public void onMyAgentListLoadMoreQueryComplete(MyAgentResponseModel myAgentResponseModel, String errorMessage) {
        view.onGettingMyAgentListFromLoadMore(myAgentResponseModel ==null?null: myAgentResponseModel.getAgentList(), errorMessage);
    }

    @Override
    public void loadMoreAgentList(String offsetValue, String firstNameMsisdn, String selectedStatus, String selectedCreatedFromDate, String selectedCreatedToDate) {
        data.postDataForMyAgentLoadMoreQuery(data.getAuth(), offsetValue, selectedStatus, selectedCreatedFromDate, selectedCreatedToDate, firstNameMsisdn, data.getUserMsisdn());
    }
}
