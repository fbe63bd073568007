/*
 * Declares the contract between the bank-deposit fragment's interactor and the gateway that talks
 * to the server for it. The outer methods are callbacks that SendMoneyViaBankDepositGateway calls
 * with a model and an empty message on success, or with null and the error text on failure. The
 * nested gateway interface starts each request. Five of its methods report back through those
 * callbacks, and the two Observable-returning methods hand their results straight to the
 * subscriber instead.
 */
package com.velvivan.imepaymerchant.features.sendMoney.interactor;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface SendMoneyViaBankDepositFragmentInteractor extends BaseFragmentInteractor {
    void onBankDepositTransactionComplete(TransactionResponse transactionResponse, String message);

    void onBankDepositConfirmationComplete(TransactionConfirmationResponse transactionConfirmationsResponse, String message);

    /**
     * Called in place of the transaction callback when the connection fails. It receives the same
     * body text that was sent to the server.
     */
    void performTransferToBankOfflineTransaction(String smsBody);

    void onGettingBankDepositChargeInfo(CashBackInfoResponse cashBackInfoResponse, String message);

    void onGettingBankDepositViaLinkedBankChargeInfo(CashBackInfoResponse cashBackInfoResponse, String message);

    /**
     * Receives the undecoded server body, so parsing the bank list is this method's job.
     */
    void onGettingBanks(ResponseBody responseBody, String message);

    interface SendMoneyViaBankDepositFragmentGateway extends PrivilegedGatewayInterface {
        void postDataForBankDespositTransaction(String MSISDN, String smsBody, String bearerToken);

        void postDataForBankDespositConfirmation(String transactionId, String MSISDN, String bearerToken);

        /**
         * Returns the raw Retrofit response, so the caller must check success and decode the body
         * itself.
         */
        Observable<Response<ResponseBody>> getLinkedBankFromServer(String MSISDN, String bearerToken);

        void postDataForBankDepositChargeInfo(String purposeCode, JsonObject serviceChargeJsonObject);

        void postDataForBankDepositViaLinkedBankChargeInfo(String purposeCode, JsonObject serviceChargeJsonObject);

        /**
         * Unlike getLinkedBankFromServer, this reads a list kept in local storage and emits at
         * most one parsed ApprovedBankListResponse.
         */
        Observable<ApprovedBankListResponse> getLinkedBanks();

        void getDepositableBanks(String token, JsonObject jsonObject);
    }
}
