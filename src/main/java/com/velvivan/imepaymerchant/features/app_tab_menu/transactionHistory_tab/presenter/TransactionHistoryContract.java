/*
 * Declares what the transaction history screen and its presenter must provide. The view gets the
 * report result through one callback. The presenter exposes one request method that takes the PIN,
 * the date range and the paging values.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter.model.TxnHistoryReportResponse;

public interface TransactionHistoryContract extends BaseFragmentContract {

    /**
     * On success this receives the response. On failure the presenter passes null with an error
     * text, and isConnectionProblem tells network failures apart from server-side errors.
     */
    void onTransactionHistoryReportFetchComplete(TxnHistoryReportResponse response, String errorMsg,
                                                 boolean isConnectionProblem);

    interface TransactionHistoryPresenterInterface extends BasePresenterInterface {
        void getTransactionHistoryReport(String pin,String fromDate,String toDate,String offset, String limit, boolean isLoadingComplete);
    }
}
