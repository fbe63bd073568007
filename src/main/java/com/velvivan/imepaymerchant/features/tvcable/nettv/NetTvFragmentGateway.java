/*
 * Supplies NetTV data to an interactor: operator and suggested-amount lists are parsed from app
 * storage, and payment and confirmation requests are sent through APIClient. Every outcome returns
 * by calling back into the interactor given at construction, never as a return value. Network
 * callbacks first ask the interactor whether the UI can take results; if it cannot, the same call
 * is scheduled to run later instead of being made now. A transaction whose connection fails goes
 * to the interactor's offline path with its message body, while a failed confirmation connection
 * is reported as an ordinary error.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class NetTvFragmentGateway extends PrivilegedGateway implements NetTvFragmentInteractor.NetTvCableGateway {
    /**
     * Receives every result; set once in the constructor.
     */
    private final NetTvFragmentInteractor interactor;

    public NetTvFragmentGateway(NetTvFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void getNetTvOperatorDataFromStorage() {
        MerchantListResponse merchantListResponse = null;
        String errorMessage = null;
        // Falls back to the mocked list when the storage key is absent, so the parser gets input
        // either way.
        String rawMerchants = IMEPAYApplication.getStorage().getString("tvOperatorMerchantList",
                Mocker.getTvOperatorMockedMerchantList());
        try {
            merchantListResponse = Mocker.getDeserializer().fromJson(rawMerchants, MerchantListResponse.class);
            // "Mocked Data" is passed even when parsing succeeds, so a non-null message here does
            // not by itself mean failure.
            errorMessage = "Mocked Data";
        } catch (JsonSyntaxException jsonSyntaxException) {
            // On malformed JSON the response stays null and the exception message is passed
            // instead.
            errorMessage = jsonSyntaxException.getMessage();
        }
        // Called once per call of this method, with either a parsed response or null.
        interactor.onGettingTvOperatorDataFromStorage(merchantListResponse, errorMessage);
    }

    @Override
    public void getNetTvOperatorDenoListFromStorage() {
        DenoAmountListResponse denoAmountListModels = null;
        String errorMessage = null;
        // Same pattern under the "NETTV" key, with its own mocked amount list.
        String rawTvOperatorDeno = IMEPAYApplication.getStorage().getString("NETTV",
                Mocker.getNetTvOperatorMockedDenoList());
        try {
            denoAmountListModels = Mocker.getDeserializer()
                    .fromJson(rawTvOperatorDeno, DenoAmountListResponse.class);
            errorMessage = "Mocked Data";
        } catch (JsonSyntaxException jsonSyntaxException) {
            errorMessage = jsonSyntaxException.getMessage();
        }
        interactor.onGettingDenoListFromStorage(denoAmountListModels, errorMessage);
    }

    @Override
    public void postDataForNetTvOperatorTransaction(String msisdn, String messageBody,
                                                    String accessToken) {
        // The request body has two properties, MSISDN and MessageBody; the token goes separately
        // to sendTransactionReq.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", messageBody);

        // enqueue is asynchronous, so this method returns before any callback below runs.
        APIClient.getInstance()
                .sendTransactionReq(accessToken, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse result) {
                        // Results go straight through only when checkUIState is true; otherwise
                        // the identical call is queued for later.
                        if (interactor.checkUIState()) {
                            // Success passes the response with an empty error string, while
                            // onError passes null with the message.
                            interactor.onTvOperatorTransactionComplete(result, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorTransactionComplete(result, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onTvOperatorTransactionComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorTransactionComplete(null, errorMessage));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState()) {
                            // A connection failure switches to the offline transaction and reuses
                            // the same messageBody that was posted.
                            interactor.performTvCablePaymentOfflineTransaction(messageBody);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.performTvCablePaymentOfflineTransaction(messageBody));
                        }
                    }
                }));
    }

    @Override
    public void postDataForNetTvOperatorConfirmation(String transactionId, String msisdn,
                                                     String accessToken) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        // The confirmation identifies the earlier transaction by TransactionId alongside MSISDN.
        jsonObject.addProperty("TransactionId", transactionId);


        APIClient.getInstance()
                .confirmTransactionReq(accessToken, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse result) {
                        if (interactor.checkUIState()) {
                            interactor.onTvOperatorConfirmationComplete(result, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorConfirmationComplete(result, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onTvOperatorConfirmationComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorConfirmationComplete(null, errorMessage));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        // Unlike a transaction, a confirmation that cannot connect is reported as
                        // an error result and is not sent down an offline path.
                        if (interactor.checkUIState()) {
                            interactor.onTvOperatorConfirmationComplete(null, errorMessage);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorConfirmationComplete(null, errorMessage));
                        }
                    }
                }));
    }

}
