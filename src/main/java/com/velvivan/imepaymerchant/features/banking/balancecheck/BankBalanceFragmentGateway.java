/*
 * Fetches the data behind the bank balance check. postDataForBankBalanceTransaction sends the
 * user's number and the plain message body as JSON with the auth value. Each result goes back to
 * the interactor: success and error both go to the completion callback, and a connection failure
 * goes to the offline path. Each result is delivered at once when checkUIState is true, or else
 * queued through scheduleUITaskToBePerformedLater. getLinkedBankFromStorage reads the saved
 * approved-bank JSON synchronously and always reports back, with either a parsed response or an
 * error message.
 */
package com.velvivan.imepaymerchant.features.banking.balancecheck;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class BankBalanceFragmentGateway extends PrivilegedGateway implements BankBalanceFragmentInteractor.BankBalanceFragmentFragmentGateway {
    private final BankBalanceFragmentInteractor interactor;

    public BankBalanceFragmentGateway(BankBalanceFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForBankBalanceTransaction(String msisdn, String messageBody, String auth) {
        // The request body has two string properties, "MSISDN" and "MessageBody", built from the
        // arguments as given.
        JsonObject transactionData = new JsonObject();
        transactionData.addProperty("MSISDN", msisdn);
        transactionData.addProperty("MessageBody", messageBody);
        APIClient.getInstance().sendTransactionReq(auth, transactionData).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse body) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBankBalanceTransactionComplete(body, "");
                } else {
                    // When the UI is not ready, the same call is deferred rather than dropped, so
                    // the result still reaches the presenter later.
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankBalanceTransactionComplete(body, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBankBalanceTransactionComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankBalanceTransactionComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String failedMessage) {
                if (interactor.checkUIState()) {
                    // A connection failure does not report an error; the original message body is
                    // passed on so the presenter can offer the offline route.
                    interactor.performGetBankBalanceOffline(messageBody);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.performGetBankBalanceOffline(messageBody));
                }
            }
        }));

    }

    @Override
    public void getLinkedBankFromStorage() {
        ApprovedBankListResponse response = null;
        String error = "";
        // A missing key yields an empty string, which goes to the parser like any other stored
        // value.
        String json = IMEPAYApplication.getStorage().getString("approvedBankListWithUserDetail", "");
        try {
            response = Mocker.getDeserializer().fromJson(json, ApprovedBankListResponse.class);
        } catch (JsonSyntaxException e) {
            // On malformed JSON the response stays null and the exception message becomes the
            // error, which the presenter shows as a toast.
            error = e.getMessage();
        }
        interactor.onGettingBankListFromStorage(response, error);
    }
}
