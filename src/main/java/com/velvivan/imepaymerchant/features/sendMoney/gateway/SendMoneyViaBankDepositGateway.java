/*
 * Sends the bank-deposit requests through the shared APIClient and hands each result back to the
 * interactor given at construction, which is the only state the class keeps. The enqueued calls
 * cover the transaction, its confirmation, two charge lookups and the depositable-bank list, and
 * each one goes through a GenericApiResponse listener. A success passes the model with an empty
 * message, and a failure passes null with the error text. Every callback first asks checkUIState.
 * If that returns false, the same call is handed to scheduleUITaskToBePerformedLater to run later
 * instead of being dropped. The two Observable-returning methods skip this path, so the caller
 * subscribes and handles the results itself.
 */
package com.velvivan.imepaymerchant.features.sendMoney.gateway;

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
import com.velvivan.imepaymerchant.features.sendMoney.interactor.SendMoneyViaBankDepositFragmentInteractor;
import com.velvivan.imepaymerchant.views.utils.Mocker;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SendMoneyViaBankDepositGateway extends PrivilegedGateway implements SendMoneyViaBankDepositFragmentInteractor.SendMoneyViaBankDepositFragmentGateway {

    /**
     * Receives every result this gateway produces. It is set once in the constructor, so each
     * gateway instance serves one interactor.
     */
    private final SendMoneyViaBankDepositFragmentInteractor interactor;

    public SendMoneyViaBankDepositGateway(SendMoneyViaBankDepositFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    //Sends the transaction request to the server; falls back to the offline transaction when the connection fails
    @Override
    public void postDataForBankDespositTransaction(String msisdn, String messageBody, String token) {
        // The body carries two string fields, MSISDN and MessageBody. messageBody is also captured
        // by the onConnectionFailed lambda so that the same text can be replayed offline.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("MSISDN", msisdn);
        mJsonObject.addProperty("MessageBody", messageBody);


        APIClient.getInstance().sendTransactionReq(token, mJsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse mModel) {
                // When the UI cannot take the result now, the identical call is wrapped in a
                // lambda and queued, so mModel is kept until the queued task runs.
                if (interactor.checkUIState()) {
                    interactor.onBankDepositTransactionComplete(mModel, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankDepositTransactionComplete(mModel, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    // A null model with the server's message tells the interactor the request
                    // reached the server but failed. Success is marked by the empty message
                    // instead.
                    interactor.onBankDepositTransactionComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankDepositTransactionComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    // Unlike the other callbacks, a connection failure here reports no error. The
                    // original messageBody goes to the offline transaction path, and errorMessage
                    // is discarded.
                    interactor.performTransferToBankOfflineTransaction(messageBody);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.performTransferToBankOfflineTransaction(messageBody));
                }
            }
        }));
    }

    //Sends the transaction id to the server to confirm the transaction
    @Override
    public void postDataForBankDespositConfirmation(String transactionId, String msisdn, String token) {
        // The confirmation body pairs MSISDN with the TransactionId that an earlier transaction
        // response is expected to supply.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("MSISDN", msisdn);
        mJsonObject.addProperty("TransactionId", transactionId);

        APIClient.getInstance().confirmTransactionReq(token, mJsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse mModel) {
                if (interactor.checkUIState()) {
                    interactor.onBankDepositConfirmationComplete(mModel, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankDepositConfirmationComplete(mModel, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onBankDepositConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankDepositConfirmationComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                // For confirmation, a connection failure has no offline fallback. It reaches the
                // interactor exactly like a server error, as a null model plus the message.
                if (interactor.checkUIState()) {
                    interactor.onBankDepositConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankDepositConfirmationComplete(null, errorMessage));
                }
            }
        }));


    }

    @Override
    public Observable<Response<ResponseBody>> getLinkedBankFromServer(String msisdn, String token) {
        // No UI-state check or listener is used here. The caller subscribes to the returned
        // Observable and must read the raw Response<ResponseBody> itself, including its status.
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("MSISDN", msisdn);
        return APIClient.getInstance().getNHCLBankList(token, requestObject);
    }

    @Override
    public void postDataForBankDepositChargeInfo(String purposeCode, JsonObject serviceChargeJsonObject) {
        // purposeCode and the prepared JSON are forwarded unchanged, and no token is passed. All
        // three outcomes end in onGettingBankDepositChargeInfo.
        APIClient.getInstance().getCashBackInfo(purposeCode, serviceChargeJsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse mModel) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBankDepositChargeInfo(mModel, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankDepositChargeInfo(mModel, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBankDepositChargeInfo(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankDepositChargeInfo(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBankDepositChargeInfo(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankDepositChargeInfo(null, errorMessage));
                }
            }
        }));
    }

    @Override
    public void postDataForBankDepositViaLinkedBankChargeInfo(String purposeCode, JsonObject serviceChargeJsonObject) {
        // This is the same APIClient call as postDataForBankDepositChargeInfo. The only difference
        // is that results go to onGettingBankDepositViaLinkedBankChargeInfo, so the interactor can
        // tell which screen asked.
        APIClient.getInstance().getCashBackInfo(purposeCode, serviceChargeJsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse mModel) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBankDepositViaLinkedBankChargeInfo(mModel, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankDepositViaLinkedBankChargeInfo(mModel, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBankDepositViaLinkedBankChargeInfo(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankDepositViaLinkedBankChargeInfo(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBankDepositViaLinkedBankChargeInfo(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankDepositViaLinkedBankChargeInfo(null, errorMessage));
                }
            }
        }));
    }

    @Override
    public Observable<ApprovedBankListResponse> getLinkedBanks() {
        // The stored string is read as soon as getLinkedBanks is called, not on subscription. When
        // the key is absent, the value from Mocker.getMockedAllBankList() is used instead.
        String apprivedBankList = IMEPAYApplication.getStorage().getString("approvedBankListWithUserDetail", Mocker.getMockedAllBankList());

        return Observable.create(emitter -> {
            try {
                // Parsing runs once per subscription. The item is emitted only if the subscriber
                // has not disposed and Gson returned a non-null object. Otherwise the stream just
                // completes with no item.
                ApprovedBankListResponse banks = Mocker.getDeserializer().fromJson(apprivedBankList, ApprovedBankListResponse.class);
                if (!emitter.isDisposed() && banks != null) {
                    emitter.onNext(banks);

                }
            } catch (JsonSyntaxException exception) {
                // Malformed JSON surfaces to the subscriber as an error instead of crashing the
                // emitter. Only JsonSyntaxException is caught here.
                emitter.onError(exception);
            }
            emitter.onComplete();
        });
    }

    @Override
    public void getDepositableBanks(String token, JsonObject jsonObject) {
        // The body is passed on as a raw ResponseBody, so decoding the bank list is left to
        // onGettingBanks. A connection failure is reported the same way as a server error.
        APIClient.getInstance().getDepositableBanks(token, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBanks(responseBody, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBanks(responseBody, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBanks(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBanks(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onGettingBanks(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBanks(null, errorMessage));
                }
            }
        }));
    }
}
