/*
 * Sends the transaction-report request to the server and hands each outcome back to the
 * interactor. The presenter builds the JSON body and calls postDataToGetTranHistoryReport. The
 * call is queued asynchronously, with the auth value taken from the parent gateway. Each of the
 * three result paths (success, server error, connection failure) first asks the interactor whether
 * its UI can be updated now. If it cannot, the same completion call is wrapped in a task that the
 * interactor is given to run later instead of immediately.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter.model.TxnHistoryReportResponse;

import retrofit2.Call;

public class TransactionHistoryFragmentGateway extends PrivilegedGateway implements TransactionHistoryInteractor.TransactionHistoryGateway{

    /**
     * This is the target of every completion callback. It is set once at construction, and the
     * presenter passes itself.
     */
    private TransactionHistoryInteractor interactor;

    public TransactionHistoryFragmentGateway(TransactionHistoryInteractor interactor) {
        this.interactor = interactor;
    }


    @Override
    public void postDataToGetTranHistoryReport(JsonObject object) {
        // enqueue makes the request asynchronous, so this method returns before any response
        // arrives.
        Call<TxnHistoryReportResponse> reportCall = APIClient.getInstance().getTransactionReport(getAuth(), object);
        reportCall.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TxnHistoryReportResponse>() {

            @Override
            public void onSuccess(TxnHistoryReportResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onTrnHistoryReportRequestComplete(response, "", false);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTrnHistoryReportRequestComplete(response, "", false);
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    // For a server-side error, the response is null and isConnectionProblem is
                    // false; the presenter forwards errorMessage to the view.
                    interactor.onTrnHistoryReportRequestComplete(null, errorMessage, false);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTrnHistoryReportRequestComplete(null, errorMessage, false);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    // In this gateway, only the connection-failure path sets isConnectionProblem
                    // to true.
                    interactor.onTrnHistoryReportRequestComplete(null, errorMessage, true);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onTrnHistoryReportRequestComplete(null, errorMessage, true);
                    });
                }
            }
        }));
    }
}
