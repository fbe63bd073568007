/*
 * Sends the two edit-send-money requests to the server and hands each outcome back to the
 * interactor that created this gateway. getSendMoneyEditDetails looks up a transaction by control
 * number and PIN, and editSendMoney posts the edited transaction fields. Both calls run
 * asynchronously through enqueue. Every callback, whether success, error or connection failure,
 * goes through the same guard: it delivers now if the interactor reports its UI is ready, and
 * otherwise queues the delivery with scheduleUITaskToBePerformedLater. Failures reuse the success
 * callbacks with a null result and the error text.
 */
package com.velvivan.imepaymerchant.features.editSendMoney;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditDetailsModel;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditModel;

public class EditSendMoneyGateWay extends PrivilegedGateway implements EditSendMoneyInteractor.editSendMoneyInteractorGateway {
    private static final String TAG = "CancelSendMoneyGateWay";

    /**
     * The presenter that owns this gateway; it receives every result and also answers the UI-state
     * check.
     */
    private final EditSendMoneyInteractor interactor;

    EditSendMoneyGateWay(EditSendMoneyInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Builds the lookup body from the given control number and PIN plus the MSISDN from
     * getUserMsisdn in the base gateway. Callers get no return value, only a later call to
     * onGetSendMoneyEditDetailsSuccess.
     */
    @Override
    public void getSendMoneyEditDetails(String controlNo, String pin) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ImePayNo", controlNo);
        jsonObject.addProperty("EncryptedImePayNo", "");
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("Pin", pin);

        // The details request sends the auth value with surrounding whitespace trimmed.
        APIClient.getInstance().getSendMoneyEditDetails(getAuth().trim(), jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<SendMoneyEditDetailsModel>() {
                    @Override
                    public void onSuccess(SendMoneyEditDetailsModel response) {
                        // When checkUIState is false, the response is captured in a lambda and
                        // handed over later instead of being dropped.
                        if (interactor.checkUIState()) {
                            interactor.onGetSendMoneyEditDetailsSuccess(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(()-> {
                                interactor.onGetSendMoneyEditDetailsSuccess(response, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String errorResponse) {
                        // Server-side errors arrive as a null model plus the message, so the
                        // presenter can tell them apart from success only by the null.
                        if (interactor.checkUIState()) {
                            interactor.onGetSendMoneyEditDetailsSuccess(null, errorResponse);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(()-> {
                                interactor.onGetSendMoneyEditDetailsSuccess(null, errorResponse);
                            });
                        }
                    }

                    // Held the same way as onSuccess and onError when the UI cannot take it.
                    @Override
                    public void onConnectionFailed(String errorResponse) {
                        if (interactor.checkUIState()) {
                            interactor.onGetSendMoneyEditDetailsSuccess(null, errorResponse);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(()-> {
                                interactor.onGetSendMoneyEditDetailsSuccess(null, errorResponse);
                            });
                        }
                    }
                })
        );
    }

    /**
     * Copies thirteen fields of the model into the request body under fixed JSON keys. A getter
     * that returns null adds a JSON null for that key.
     */
    @Override
    public void editSendMoney(SendMoneyEditModel sendMoneyEditModel) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Pin", sendMoneyEditModel.getPin());
        jsonObject.addProperty("ReceiverMsisdn", sendMoneyEditModel.getReceiverMsisdn());
        jsonObject.addProperty("SenderMsisdn", sendMoneyEditModel.getSenderMsisdn());
        jsonObject.addProperty("ReceiverName", sendMoneyEditModel.getReceiverName());
        jsonObject.addProperty("ReceiverGender", sendMoneyEditModel.getReceiverGender());
        jsonObject.addProperty("SenderName", sendMoneyEditModel.getSenderName());
        jsonObject.addProperty("Msisdn", sendMoneyEditModel.getMsisdn());
        jsonObject.addProperty("ImePayNo", sendMoneyEditModel.getImePayNo());
        jsonObject.addProperty("TransactionId", sendMoneyEditModel.getTransactionId());
        jsonObject.addProperty("Remarks", sendMoneyEditModel.getRemarks());
        jsonObject.addProperty("PreviousSenderMobile", sendMoneyEditModel.getPreviousSenderMobile());
        jsonObject.addProperty("PreviousReceiverMobile", sendMoneyEditModel.getPreviousReceiverMobile());
        jsonObject.addProperty("Amount", sendMoneyEditModel.getAmount());

        // The result is parsed as a TransactionResponse and reported through
        // onSendMoneyEditSuccess.
        APIClient.getInstance().editSendMoneyEdit(getAuth(), jsonObject).enqueue(
                new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        // Uses the same deliver-now-or-later guard as the details request.
                        if (interactor.checkUIState()) {
                            interactor.onSendMoneyEditSuccess(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(()-> {
                                interactor.onSendMoneyEditSuccess(response, "");
                            });
                        }
                    }

                    @Override
                    public void onError(String errorResponse) {
                        if (interactor.checkUIState()) {
                            interactor.onSendMoneyEditSuccess(null, errorResponse);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(()-> {
                                interactor.onSendMoneyEditSuccess(null, errorResponse);
                            });
                        }
                    }

                    // Connection failures are reported exactly like server errors, with no
                    // separate signal.
                    @Override
                    public void onConnectionFailed(String errorResponse) {
                        if (interactor.checkUIState()) {
                            interactor.onSendMoneyEditSuccess(null, errorResponse);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(()-> {
                                interactor.onSendMoneyEditSuccess(null, errorResponse);
                            });
                        }
                    }
                })
        );
    }
}
