/*
 * Contract between the customer-listing fragment and its presenter: the presenter asks for a page,
 * and the fragment receives the resulting list or null.
 */
package com.velvivan.imepaymerchant.features.mycustomers;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.features.mycustomers.model.AgentCustomerListModel;

import java.util.ArrayList;

public interface MyCustomerListingFragmentContract extends BaseFragmentContract {
    /**
     * data is null on any failure, in which case errorMessage carries the reason.
     */
    void onGettingMyCustomerListFromLoadMore(ArrayList<AgentCustomerListModel> data, String errorMessage);


    interface MyCustomerInputFragmentPresenterInterface extends BasePresenterInterface {

        /**
         * offset is a page number sent as a string, starting at "1".
         */
        void loadMoreCustomerList(String offset, String searchValue, String kycStatus, String appDownloadedStatus, String cashInStatus);
    }
}
