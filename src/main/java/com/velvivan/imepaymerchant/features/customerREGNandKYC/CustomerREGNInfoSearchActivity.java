package com.velvivan.imepaymerchant.features.customerREGNandKYC;

import android.os.Bundle;

import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.DynamicSearchListActivity;

/**
 * The searchable list for callers that pack "searchListData" and "searchListDataTitle" into one
 * bundle under "requestingAcitivtyData", the key
 * startRequestedActivityAndListenForResult uses. The pick comes back as "searchId" and
 * "searchValue", as from DynamicSearchListActivity.
 */
public class CustomerREGNInfoSearchActivity extends DynamicSearchListActivity {

    @Override
    protected Bundle getSearchListRequest() {
        return getIntent().getBundleExtra("requestingAcitivtyData");
    }
}
