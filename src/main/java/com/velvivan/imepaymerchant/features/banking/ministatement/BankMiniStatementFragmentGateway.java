/*
 * Sends the mini-statement request over the network and reads the stored linked-bank list for the
 * presenter. The request is a JSON body with the number and message text, sent with the token.
 * Each of the three outcomes goes to the interactor right away when checkUIState allows it;
 * otherwise it is queued with scheduleUITaskToBePerformedLater. getLinkedBankFromStorage parses
 * the saved list and always reports back exactly once, with either the response or an error
 * message.
 */
package com.velvivan.imepaymerchant.features.banking.ministatement;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class BankMiniStatementFragmentGateway extends PrivilegedGateway implements BankMinistatementFragmentInteractor.BankMinistatementFragmentGateway {

    private final BankMinistatementFragmentInteractor interactor;

    public BankMiniStatementFragmentGateway(BankMinistatementFragmentInteractor interactor) {
        this.interactor = interactor;
    }


    @Override
    public void postDataForBankMinistatementTransaction(String msisdn, String message, String authenticationToken) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", message);

        APIClient.getInstance().sendTransactionReq(authenticationToken,
                jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse body) {

                        // The check decides between calling now and deferring the same call until
                        // the UI can take it; the result passed is the same either way.
                        if (interactor.checkUIState()) {
                            interactor.onGettingBankMinistatementTransactionComplete(body, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.onGettingBankMinistatementTransactionComplete(body, ""));
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {

                        if (interactor.checkUIState()) {
                            // A server-side error is reported as a null body plus the message, and
                            // the presenter treats a null body as an error.
                            interactor.onGettingBankMinistatementTransactionComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.onGettingBankMinistatementTransactionComplete(null, errorMessage));
                        }

                    }

                    @Override
                    public void onConnectionFailed(String networkErrorMessage) {

                        if (interactor.checkUIState()) {
                            // A connection failure sends the same plain message text to the
                            // offline path, where the presenter encrypts it.
                            interactor.performGetBankMinistatementOffline(message);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.performGetBankMinistatementOffline(message));
                        }

                    }
                }));
    }

    @Override
    public void getLinkedBankFromStorage() {
        SharedPreferences sharedPreferences = IMEPAYApplication.getStorage();
        ApprovedBankListResponse approvedBankListResponse = null;
        // Missing data reads as an empty string rather than null.
        String approvedBankList = sharedPreferences.getString("approvedBankListWithUserDetail", "");
        String errMessage = "";
        try {
            approvedBankListResponse = Mocker.getDeserializer().fromJson(approvedBankList, ApprovedBankListResponse.class);
        } catch (JsonSyntaxException e) {
            // If parsing throws, the response stays null and the exception's message becomes the
            // error text.
            errMessage = e.getMessage();
        }
        interactor.onGettingBankListFromStorage(approvedBankListResponse, errMessage);
    }
}
