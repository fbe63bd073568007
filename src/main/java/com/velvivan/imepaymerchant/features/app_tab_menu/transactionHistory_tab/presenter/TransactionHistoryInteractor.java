/*
 * Declares the callback the report gateway uses to return results to the presenter. It also
 * declares the gateway interface the presenter calls to send a request, which extends
 * PrivilegedGatewayInterface.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter.model.TxnHistoryReportResponse;

public interface TransactionHistoryInteractor extends BaseFragmentInteractor {

    /**
     * The gateway passes an empty error text with a success response. On failure it passes a null
     * response with the error message.
     */
    void onTrnHistoryReportRequestComplete(TxnHistoryReportResponse response, String errorMsg,
                                           boolean isConnectionProblem);


    interface TransactionHistoryGateway extends PrivilegedGatewayInterface {
        void postDataToGetTranHistoryReport(JsonObject object);
    }

}
