/*
 * Declares both sides of the agent list screen: the view receives a page of agents, or null on
 * failure, with a message, and the presenter takes the paging offset and filter values as strings.
 */
package com.velvivan.imepaymerchant.features.myagents;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.features.myagents.model.AgentListModel;

import java.util.ArrayList;

public interface MyAgentListingFragmentContract extends BaseFragmentContract {
    void onGettingMyAgentListFromLoadMore(ArrayList<AgentListModel> agentList, String errorMessage);

    interface MyAgentInputFragmentPresenterInterface extends BasePresenterInterface {
        void loadMoreAgentList(String offset, String firstNameMsisdn, String selectedStatus, String selectedCreatedFromDate, String selectedCreatedToDate);
    }
}
