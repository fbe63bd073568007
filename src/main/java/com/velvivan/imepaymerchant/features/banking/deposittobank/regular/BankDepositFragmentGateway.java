/*
 * Carries the bank deposit requests to the server and to local storage, and hands each outcome
 * back to the interactor. The three posting methods enqueue asynchronous calls through APIClient.
 * In each callback they deliver the result at once when interactor.checkUIState() is true, and
 * otherwise queue it with scheduleUITaskToBePerformedLater. The bank list methods instead return
 * Observables for the presenter to compose, and storage keeps the list saved under the key
 * nhclBankList. The denomination list is read and parsed from storage synchronously and reported
 * through onGettingDenoAmountList.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.regular;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Mocker;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Gets getUserMsisdn() and getAuth() through the PrivilegedGatewayInterface chain, and the
 * presenter reads both for every request.
 */
public class BankDepositFragmentGateway extends PrivilegedGateway implements BankDepositFragmentInteractor.BankDepositFragmentFragmentGateway {
    /**
     * Receives every result; the presenter passes itself in here, so all callbacks land back on
     * it.
     */
    private final BankDepositFragmentInteractor interactor;

    public BankDepositFragmentGateway(BankDepositFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForBankDespositTransaction(String userMsisdn, String msgBody, String auth) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", userMsisdn);
        jsonObject.addProperty("MessageBody", msgBody);
        APIClient.getInstance().sendTransactionReq(auth, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        // When checkUIState() is false, the same call is wrapped in a lambda and
                        // queued to run later instead of now.
                        if(interactor.checkUIState()) {
                            interactor.onBankDepositTransactionComplete(response, "");
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankDepositTransactionComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if(interactor.checkUIState()) {
                            interactor.onBankDepositTransactionComplete(null, msg);
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankDepositTransactionComplete(null, msg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        // A connection failure reports no error here: the same msgBody goes to
                        // performMerchantPayOffline so that the deposit can be offered as an
                        // offline message.
                        if(interactor.checkUIState())
                            interactor.performMerchantPayOffline(msgBody);
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.performMerchantPayOffline(msgBody));
                        }
                    }
                }));
    }

    @Override
    public void postDataForBankDespositConfirmation(String txnId, String userMsisdn, String auth) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", userMsisdn);
        jsonObject.addProperty("TransactionId", txnId);
        APIClient.getInstance().confirmTransactionReq(auth, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse response) {
                        if(interactor.checkUIState()) {
                            interactor.onBankDepositConfirmationComplete(response, "");
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankDepositConfirmationComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if(interactor.checkUIState()) {
                            interactor.onBankDepositConfirmationComplete(null, msg);
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankDepositConfirmationComplete(null, msg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        // Unlike the deposit post, a connection failure here takes the error path
                        // with its message, not the offline one.
                        if(interactor.checkUIState()) {
                            interactor.onBankDepositConfirmationComplete(null, msg);
                        }
                        else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankDepositConfirmationComplete(null, msg));
                        }
                    }
                }));
    }

    @Override
    public Observable<Response<ResponseBody>> getLinkedBankFromServer(String userMsisdn,String auth) {
        JsonObject object = new JsonObject();
        object.addProperty("MSISDN", userMsisdn);
        return APIClient.getInstance().getNHCLBankList(auth, object);
    }

    @Override
    public Observable<String> getLinkedBankFromStorage() {
        // Emits the stored list, or an empty string when none is stored; the presenter's length
        // filter then drops that empty string.
        return Observable.just(IMEPAYApplication.getStorage().getString("nhclBankList", ""));
    }

    @Override
    public void saveLinkedBankList(String bankList) {
        // apply() writes in the background. The presenter calls this after each successful server
        // fetch.
        IMEPAYApplication.getStorage().edit().putString("nhclBankList", bankList).apply();
    }

    @Override
    public void getDenoListFromStorage() {
        DenoAmountListResponse denoList;
        String message;
        // When nothing is stored under nhclDeno, the mocked withdraw-money list from Mocker is
        // parsed instead.
        String res = IMEPAYApplication.getStorage().getString("nhclDeno", Mocker.getWithdrawMoneyMockedDenoList());
        try {
            denoList = Mocker.getDeserializer().fromJson(res, DenoAmountListResponse.class);
            // This message is set even when the list was read from storage. The presenter shows
            // the message only when denoList is null.
            message = "Mocked Data";
        } catch (JsonSyntaxException ex) {
            // Malformed JSON yields a null list plus the parser's message, which the presenter
            // then shows as a toast.
            message = ex.getMessage();
            denoList = null;
        }
        interactor.onGettingDenoAmountList(denoList, message);
    }

    @Override
    public void postDataForBankDepositChargeInfo(String auth, JsonObject jsonObject) {
        APIClient.getInstance().getCashBackInfo(auth, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse response) {
                        if(interactor.checkUIState()) {
                            interactor.onGettingBankDepositChargeInfo(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankDepositChargeInfo(response, ""));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if(interactor.checkUIState()) {
                            interactor.onGettingBankDepositChargeInfo(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankDepositChargeInfo(null, msg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        if(interactor.checkUIState()) {
                            interactor.onGettingBankDepositChargeInfo(null, msg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingBankDepositChargeInfo(null, msg));
                        }
                    }
                }));
    }
}
