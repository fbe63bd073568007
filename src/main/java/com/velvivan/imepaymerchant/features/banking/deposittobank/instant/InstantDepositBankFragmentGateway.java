/*
 * Handles network requests and locally stored bank lists for the instant deposit flow on behalf of
 * an interactor. Each POST puts the token under MSISDN in a JsonObject and enqueues it through
 * APIClient. Success, error and connection failure are each passed back to the interactor at once
 * when checkUIState() is true, or through scheduleUITaskToBePerformedLater otherwise. Results
 * arrive as (response, "") on success and (null, message) on failure. The bank-list methods
 * instead return Observables that parse JSON cached in application storage.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.instant;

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
import com.velvivan.imepaymerchant.data.model.bankListModel.BankListResponse;
import com.velvivan.imepaymerchant.views.utils.Mocker;

import io.reactivex.Observable;

public class InstantDepositBankFragmentGateway extends PrivilegedGateway implements InstantDepositToBankFragmentInteractor.MobileRechargeGateway {

    /**
     * Receives every callback and also reports whether the UI can take a result right now.
     */
    private InstantDepositToBankFragmentInteractor interactor;

    public InstantDepositBankFragmentGateway(InstantDepositToBankFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForTransferToBankTransaction(String token, String messageBody, String request) {
        // request selects the endpoint; the body carries only the token and the prebuilt message.
        JsonObject data = new JsonObject();
        data.addProperty("MSISDN", token);
        data.addProperty("MessageBody", messageBody);
        APIClient.getInstance().sendTransactionReq(request, data)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse result) {
                        // When checkUIState() is false, the same call is queued to run later
                        // instead of being made now.
                        if (interactor.checkUIState()) interactor.onTransferToBankTransactionComplete(result, "");
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransferToBankTransactionComplete(result, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // An API error still completes the step, with a null response and the
                        // error text.
                        if (interactor.checkUIState()) interactor.onTransferToBankTransactionComplete(null, errorMessage);
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransferToBankTransactionComplete(null, errorMessage));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        // A connection failure is not reported as an error here; the same
                        // messageBody goes to the offline path instead.
                        if (interactor.checkUIState()) {
                            interactor.performTransferToBankOfflineTransaction(messageBody);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.performTransferToBankOfflineTransaction(messageBody));
                        }
                    }
                }));
    }

    @Override
    public void postDataForTransferToBankConfirmation(String transactionId, String token, String request) {
        JsonObject data = new JsonObject();
        data.addProperty("MSISDN", token);
        // The confirmation identifies the earlier transaction by its id and does not resend the
        // message.
        data.addProperty("TransactionId", transactionId);

        APIClient.getInstance().confirmTransactionReq(request, data)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse result) {
                        if (interactor.checkUIState()) interactor.onTransferToBankConfirmationComplete(result, "");
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransferToBankConfirmationComplete(result, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState())
                            interactor.onTransferToBankConfirmationComplete(null, errorMessage);
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransferToBankConfirmationComplete(null, errorMessage));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        // Unlike the transaction step, a connection failure here is reported like
                        // any other error, with the failure text as the message.
                        if (interactor.checkUIState())
                            interactor.onTransferToBankConfirmationComplete(null, error);
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTransferToBankConfirmationComplete(null, error));
                        }
                    }
                }));
    }

    @Override
    public Observable<ApprovedBankListResponse> getLinkedBanks() {
        // Storage is read when getLinkedBanks is called, not when the Observable is subscribed, so
        // a later subscription still sees this snapshot; with no stored value it uses
        // Mocker.getMockedAllBankList().
        String json = IMEPAYApplication.getStorage().getString("approvedBankListWithUserDetail", Mocker.getMockedAllBankList());
        return Observable.create(o -> {
            try {
                ApprovedBankListResponse response = Mocker.getDeserializer().fromJson(json, ApprovedBankListResponse.class);
                // A null parse result completes with no item, and emission is skipped if the
                // subscriber has already disposed.
                if (!o.isDisposed() && response != null) o.onNext(response);
            } catch (JsonSyntaxException e) {
                o.onError(e);
            }
            // After onError the emitter is already terminated, so this onComplete has no effect;
            // on success it ends the one-item stream.
            o.onComplete();
        });
    }

    @Override
    public Observable<BankListResponse> getOtherBanks() {
        // Same pattern as getLinkedBanks, with the allBankList key and BankListResponse type; both
        // fall back to the same default list.
        String json = IMEPAYApplication.getStorage().getString("allBankList", Mocker.getMockedAllBankList());
        return Observable.create(o -> {
            try {
                BankListResponse response = Mocker.getDeserializer().fromJson(json, BankListResponse.class);
                if (!o.isDisposed() && response != null) o.onNext(response);
            } catch (JsonSyntaxException e) {
                o.onError(e);
            }
            o.onComplete();
        });
    }

    @Override
    public void postDataForMobileRechargeCashback(String token, JsonObject data) {

        // Here the token is passed separately from the body, and the caller supplies the body
        // already built.
        APIClient.getInstance().getCashBackInfo(token, data)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse result) {
                        if (interactor.checkUIState()) interactor.onGettingCashbackInfo(result, "");
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(result, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState())
                            interactor.onGettingCashbackInfo(null, errorMessage);
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMessage));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        // Connection failures are reported like errors, so the cash-back step has
                        // no offline path.
                        if (interactor.checkUIState())
                            interactor.onGettingCashbackInfo(null, error);
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, error));
                        }
                    }
                }));
    }
}
