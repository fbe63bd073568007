/*
 * Defines the view and presenter sides of the agent search: the presenter takes an offset and the
 * four search values, all as strings, and answers through the two view callbacks.
 */
package com.velvivan.imepaymerchant.features.myagents.mycustomerinput;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.features.myagents.model.AgentListModel;

import java.util.ArrayList;

public interface MyAgentInputFragmentContract extends BaseFragmentContract {
    /**
     * agentList is null on failure, with message carrying the error text; otherwise message is
     * empty.
     */
    void onGettingMyAgentList(ArrayList<AgentListModel> agentList, String message);

    interface MyAgentInputFragmentPresenterInterface extends BasePresenterInterface {

        void getMyAgentsList(String offsetValue, String firstNameMsisdn, String selectedKycStatus,
                                                        String selectedAppDownloadedStatus, String selectedCashInStatus);
        void loadMoreAgentList(String offsetValue, String firstNameMsisdn, String selectedKycStatus, String selectedAppDownloadedStatus, String selectedCashInStatus);
    }

    void onGettingMyAgentListFromLoadMore(ArrayList<AgentListModel> agentList, String message);
}
