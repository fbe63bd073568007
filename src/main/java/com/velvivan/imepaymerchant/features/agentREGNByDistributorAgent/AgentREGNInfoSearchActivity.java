package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent;

import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.DynamicSearchListActivity;

/**
 * The searchable list under the name the agent registration screens use. It reads the same
 * "searchListData" and "searchListDataTitle" extras and returns the pick as
 * "searchId" and "searchValue".
 */
public class AgentREGNInfoSearchActivity extends DynamicSearchListActivity {
}
