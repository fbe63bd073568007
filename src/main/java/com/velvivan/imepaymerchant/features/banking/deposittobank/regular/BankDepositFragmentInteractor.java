/*
 * Declares how gateway results flow back to the presenter and, nested, which gateway operations
 * the presenter may request. The transaction, confirmation and charge callbacks each pair a
 * response with a message: on failure the response is null and the message gives the reason, and
 * on success the message is empty.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.regular;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface BankDepositFragmentInteractor extends BaseFragmentInteractor {
    void onBankDepositTransactionComplete(TransactionResponse response, String message);
    void onBankDepositConfirmationComplete(TransactionConfirmationResponse response, String message);
    void onGettingDenoAmountList(DenoAmountListResponse denoAmountListResponse, String s);
    /**
     * Receives the unencrypted message body after a connection failure during the deposit post.
     */
    void performMerchantPayOffline(String msgBody);
    void onGettingBankDepositChargeInfo(CashBackInfoResponse cashBackInfoResponse, String s);

    /**
     * The posting methods return nothing and answer through the outer callbacks, while the bank
     * list methods return Observables.
     */
    interface BankDepositFragmentFragmentGateway extends PrivilegedGatewayInterface {
        void postDataForBankDespositTransaction(String userMsisdn, String msgBody, String auth);
        void postDataForBankDespositConfirmation(String transactionId, String userMsisdn, String auth);
        Observable<Response<ResponseBody>> getLinkedBankFromServer(String userMsisdn, String auth);
        Observable<String> getLinkedBankFromStorage();
        void saveLinkedBankList(String result);
        void getDenoListFromStorage();
        void postDataForBankDepositChargeInfo(String auth, JsonObject jsonObject);
    }
}
