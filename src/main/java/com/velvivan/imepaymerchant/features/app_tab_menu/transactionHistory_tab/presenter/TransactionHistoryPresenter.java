/*
 * Builds the transaction-report request, hands it to the gateway, and turns the gateway's result
 * into a single view callback. The class is both the view's presenter and the gateway's
 * interactor, because the constructor creates the gateway with itself as the callback target. On
 * completion it hides the loading dialog and then does one of three things. It passes a null
 * response through unchanged, passes a response whose code equals the success constant, or
 * replaces any other response with null and the server's description as the error text.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter.model.TxnHistoryReportResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class TransactionHistoryPresenter extends BasePresenter implements TransactionHistoryContract.TransactionHistoryPresenterInterface, TransactionHistoryInteractor {

    private TransactionHistoryContract view;
    private TransactionHistoryFragmentGateway data;

    public TransactionHistoryPresenter(TransactionHistoryContract view) {
        this.view = view;
        this.data = new TransactionHistoryFragmentGateway(this);
    }

    //OnResponse
    @Override
    public void onTrnHistoryReportRequestComplete(TxnHistoryReportResponse response, String errorMsg, boolean isConnectionProblem) {
        // The dialog is hidden before branching, so every outcome dismisses it.
        view.showLoadingDialog(false, "");
        // A null response means the gateway already reported an error, so its text and connection
        // flag go to the view untouched.
        if (response == null) {
            view.onTransactionHistoryReportFetchComplete(response, errorMsg, isConnectionProblem);
        } else if (response.getResponseCode().equals(String.valueOf(Constants.SUCCESS_CODE))) {
            //Success
            view.onTransactionHistoryReportFetchComplete(response, errorMsg, isConnectionProblem);

        } else {
            // A response whose code is not Constants.SUCCESS_CODE reaches the view as a failure:
            // the response is null and the description is the message.
            view.onTransactionHistoryReportFetchComplete(null, response.getResponseDescription(), isConnectionProblem);
        }
    }

    //Request Method
    @Override
    public void getTransactionHistoryReport(String pin, String fromDate, String toDate,String offset,String limit, boolean isLoadingComplete) {
        // Msisdn comes from the gateway's stored user. Offset and Limit are sent as strings.
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("Msisdn", data.getUserMsisdn());
        requestObject.addProperty("Pin", pin);
        requestObject.addProperty("FromDate", fromDate);
        requestObject.addProperty("ToDate", toDate);
        requestObject.addProperty("Offset", offset);
        requestObject.addProperty("Limit", limit);
        data.postDataToGetTranHistoryReport(requestObject);
    }
}
