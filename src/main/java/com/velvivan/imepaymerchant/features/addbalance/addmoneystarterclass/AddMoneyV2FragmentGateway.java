/*
 * Moves add-money data between local storage, the remote API and the interactor's callbacks.
 * Storage reads run synchronously and report straight back. The three network posts enqueue calls
 * whose success, error and connection-failure outcomes each go to an interactor callback. Every
 * async outcome first asks interactor.checkUIState(); when it is false, the same call is handed to
 * scheduleUITaskToBePerformedLater instead of running now. A connection failure on the transaction
 * post switches to the offline path with the original payload. On the confirmation and charge
 * posts, a connection failure is reported like an error.
 */
package com.velvivan.imepaymerchant.features.addbalance.addmoneystarterclass;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class AddMoneyV2FragmentGateway extends PrivilegedGateway implements AddMoneyV2FragmentInteractor.AddMoneyV2Gateway {

    /**
     * Receives every result; the presenter builds this gateway with itself as the interactor, so
     * callbacks land back in the presenter.
     */
    private final AddMoneyV2FragmentInteractor interactor;

    public AddMoneyV2FragmentGateway(AddMoneyV2FragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void getLinkedBankListFromStorage() {
        // A missing key falls back to an empty string, which goes to the deserializer unchanged.
        String approvedBankListJson = IMEPAYApplication.getStorage().getString("approvedBankListWithUserDetail", "");
        ApprovedBankListResponse approvedBankListResponse = null;
        String errorMsg = "";
        // A JSON syntax failure leaves the response null and passes the exception message instead;
        // the presenter treats a null response as having no linked banks and shows a banner.
        try {
            approvedBankListResponse = Mocker.getDeserializer().fromJson(approvedBankListJson, ApprovedBankListResponse.class);
            errorMsg = "Mocked Data";
        } catch (JsonSyntaxException e) {
            errorMsg = e.getMessage();
        }

        interactor.onGettingBankListFromStorage(approvedBankListResponse, errorMsg);
    }

    @Override
    public void getAddMoneyDenoListFromStorage() {
        // When nothing is stored, a built-in mocked denomination list is used; the raw string is
        // passed on without parsing.
        String bankListString = IMEPAYApplication.getStorage().getString("addMoneyDenos",
                Mocker.getAddMoneyBankingMockedDenoList());

        interactor.onGettingDenoListFromStorage(bankListString, "Mocked Data");
    }

    @Override
    public void postDataForAddMoneyTransaction(String msisdn, String payload, String auth) {
        // Request body: the user's MSISDN plus the space-separated command text built by the
        // presenter, such as "BANK 1234 301 500".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", payload);

        APIClient.getInstance().sendTransactionReq(auth, jsonObject)
                .enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        // The result is delivered now only while the UI is reported ready;
                        // otherwise the identical call is queued through the interactor to run
                        // later.
                        if(interactor.checkUIState()){
                            interactor.onAddMoneyTransactionComplete(response, "");
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onAddMoneyTransactionComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if(interactor.checkUIState()){
                            interactor.onAddMoneyTransactionComplete(null, msg);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onAddMoneyTransactionComplete(null, msg));
                        }
                    }

                    // A connection failure is not shown as an error: the unencrypted payload that
                    // was just posted is handed to the offline path instead.
                    @Override
                    public void onConnectionFailed(String msg) {
                        if(interactor.checkUIState()){
                            interactor.performAddMoneyOfflineTransaction(payload);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.performAddMoneyOfflineTransaction(payload));
                        }
                    }
                }));
    }

    @Override
    public void postDataForAddMoneyConfirmation(String transactionId, String msisdn, String auth) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);

        APIClient.getInstance().confirmTransactionReq(auth, jsonObject)
                .enqueue(new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse response) {
                        if(interactor.checkUIState()){
                            interactor.onAddMoneyConfirmationComplete(response, "");
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onAddMoneyConfirmationComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if(interactor.checkUIState()){
                            interactor.onAddMoneyConfirmationComplete(null, msg);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onAddMoneyConfirmationComplete(null, msg));
                        }
                    }

                    // Unlike the transaction post, a connection failure here is reported the same
                    // way as an error, with a null response and the failure message.
                    @Override
                    public void onConnectionFailed(String msg) {
                        if(interactor.checkUIState()){
                            interactor.onAddMoneyConfirmationComplete(null, msg);
                        }else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onAddMoneyConfirmationComplete(null, msg));
                        }
                    }
                }));
    }


    @Override
    public void postDataForSendMoneyChargeCommissionInfo(String token, JsonObject json) {
        APIClient.getInstance().getCashBackInfo(token, json)
                .enqueue(new GenericApiResponse<CashBackInfoResponse>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse response) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingSendMoneyChargeCommissionInfo(response, "");

                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onGettingSendMoneyChargeCommissionInfo(response, "");

                            });

                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingSendMoneyChargeCommissionInfo(null, msg);

                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onGettingSendMoneyChargeCommissionInfo(null, msg);

                            });

                        }
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingSendMoneyChargeCommissionInfo(null, msg);

                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> {
                                interactor.onGettingSendMoneyChargeCommissionInfo(null, msg);

                            });

                        }
                    }
                }));

    }


}
