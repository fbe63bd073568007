/*
 * Connects the search fragment to the gateway: it adds the getAuth and getUserMsisdn values from
 * the gateway to each request and turns each response into an agent list for the view. Only the
 * first query shows a loading dialog, which is hidden when its result arrives; load-more requests
 * run without one.
 */
package com.velvivan.imepaymerchant.features.myagents.mycustomerinput;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.features.myagents.model.MyAgentResponseModel;

public class MyAgentUserInputPresenter extends BasePresenter implements MyAgentInputFragmentContract.MyAgentInputFragmentPresenterInterface, MyAgentInputInteractor {

    private final MyAgentInputFragmentContract view;
    private final MyAgentInputGateway data;

    public MyAgentUserInputPresenter(MyAgentInputFragmentContract view) {
        this.view = view;
        // Passing this makes the gateway report results back to this presenter.
        data = new MyAgentInputFragmentGateway(this);
    }

    @Override
    public void onMyAgentListQueryComplete(MyAgentResponseModel myAgentListResponse, String errorMessage) {
        // Hides the dialog before the view navigates or shows a message.
        view.showLoadingDialog(false, "");
        // A null response becomes a null list, which the view treats as failure.
        view.onGettingMyAgentList(myAgentListResponse==null?null: myAgentListResponse.getAgentList(), errorMessage);
    }

    @Override
    public void onMyAgentListLoadMoreQueryComplete(MyAgentResponseModel myAgentListResponse, String errorMessage) {
        // No dialog to hide here, since loadMoreAgentList never shows one.
        view.onGettingMyAgentListFromLoadMore(myAgentListResponse==null?null: myAgentListResponse.getAgentList(), errorMessage);
    }


    @Override
    public void getMyAgentsList(String offsetValue, String firstNameMsisdn, String selectedKycStatus, String selectedAppDownloadedStatus, String selectedCashInStatus) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // Arguments are reordered to the gateway's order, with firstNameMsisdn passed sixth.
        data.postDataForMyAgentQuery(data.getAuth(), offsetValue, selectedKycStatus, selectedAppDownloadedStatus, selectedCashInStatus,
                firstNameMsisdn, data.getUserMsisdn());
    }

    @Override
    public void loadMoreAgentList(String offsetValue, String firstNameMsisdn, String selectedKycStatus, String selectedAppDownloadedStatus, String selectedCashInStatus) {
        data.postDataForMyAgentLoadMoreQuery(data.getAuth(), offsetValue, selectedKycStatus, selectedAppDownloadedStatus, selectedCashInStatus,
                firstNameMsisdn, data.getUserMsisdn());
    }
}
