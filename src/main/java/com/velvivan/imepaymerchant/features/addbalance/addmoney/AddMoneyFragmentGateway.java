/*
 * Fetches the suggested amount list from local storage and sends the transaction and confirmation
 * requests through APIClient, handing every outcome back to the interactor. Each network callback
 * first calls the interactor's checkUIState. When that returns false, the same interactor call is
 * passed to scheduleUITaskToBePerformedLater instead of running at once. A transaction whose
 * connection fails goes to the offline path with the unchanged message body, while a failed
 * confirmation is reported as an error.
 */
package com.velvivan.imepaymerchant.features.addbalance.addmoney;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class AddMoneyFragmentGateway extends PrivilegedGateway implements AddMoneyFragmentInteractor.AddMoneyGateway {
    private final AddMoneyFragmentInteractor interactor;

    public AddMoneyFragmentGateway(AddMoneyFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void getAddMoneyDenoListFromStorage() {
        // Reads the JSON stored under "addMoneyDenosBanking", with Mocker's list passed as the
        // fallback argument.
        String json = IMEPAYApplication.getStorage().getString("addMoneyDenosBanking", Mocker.getAddMoneyBankingMockedDenoList());
        DenoAmountListResponse data = null;
        String tag;

        try {
            data = Mocker.getDeserializer().fromJson(json, DenoAmountListResponse.class);
            tag = "Mocked Data";
        } catch (JsonSyntaxException exc) {
            // On malformed JSON the data stays null and the exception message becomes the tag,
            // which the presenter shows instead of a list.
            tag = exc.getMessage();
        }

        interactor.onGettingDenoListFromStorage(data, tag);
    }

    @Override
    public void postDataForAddMoneyTransaction(String userMsisdn, String smsBody, String auth) {
        JsonObject requestObject = new JsonObject();
        // The request body has two fields, MSISDN and MessageBody; the auth value goes to the API
        // call separately.
        requestObject.addProperty("MSISDN", userMsisdn);
        requestObject.addProperty("MessageBody", smsBody);

        APIClient.getInstance().sendTransactionReq(auth, requestObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse data) {
                // Success and error both end in onAddMoneyTransactionComplete: success passes the
                // data with an empty message, and error passes null data with the message.
                if (interactor.checkUIState()) {
                    interactor.onAddMoneyTransactionComplete(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onAddMoneyTransactionComplete(data, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onAddMoneyTransactionComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onAddMoneyTransactionComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    // With no connection, the same smsBody is handed to the offline path so it can
                    // be encrypted and offered to the user.
                    interactor.performAddMoneyOfflineTransaction(smsBody);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.performAddMoneyOfflineTransaction(smsBody);
                    });
                }
            }
        }));

    }

    @Override
    public void postDataForAddMoneyConfirmation(String transactionId, String userMsisdn, String auth) {
        JsonObject requestObject = new JsonObject();
        // The confirmation refers to an earlier transaction by its TransactionId for the same
        // MSISDN.
        requestObject.addProperty("MSISDN", userMsisdn);
        requestObject.addProperty("TransactionId", transactionId);

        APIClient.getInstance().confirmTransactionReq(auth, requestObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse data) {
                if (interactor.checkUIState()) {
                    interactor.onAddMoneyConfirmationComplete(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onAddMoneyConfirmationComplete(data, "");
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onAddMoneyConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onAddMoneyConfirmationComplete(null, message);
                    });
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState()) {
                    // Unlike the transaction request, a failed connection here opens no offline
                    // path and is reported like an error.
                    interactor.onAddMoneyConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> {
                        interactor.onAddMoneyConfirmationComplete(null, message);
                    });
                }
            }
        }));
    }
}
