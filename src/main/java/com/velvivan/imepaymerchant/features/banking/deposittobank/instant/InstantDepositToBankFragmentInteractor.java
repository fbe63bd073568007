/*
 * Declares the callbacks a gateway uses to hand results to the instant deposit logic, plus the
 * nested gateway contract that this logic calls.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.instant;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankListResponse;

import io.reactivex.Observable;

public interface InstantDepositToBankFragmentInteractor extends BaseFragmentInteractor {

    /**
     * InstantDepositBankFragmentGateway passes either a response with an empty error string or
     * null with the error text.
     */
    void onTransferToBankTransactionComplete(TransactionResponse response, String error);

    /**
     * Called instead of the error callback when the transaction request cannot connect, with the
     * message body that was to be sent.
     */
    void performTransferToBankOfflineTransaction(String messageBody);

    void onTransferToBankConfirmationComplete(TransactionConfirmationResponse result, String error);

    void onGettingCashbackInfo(CashBackInfoResponse result, String s);

    /**
     * The list methods return Observables, while the post methods report back through the outer
     * callbacks.
     */
    interface MobileRechargeGateway extends PrivilegedGatewayInterface {

        void postDataForTransferToBankTransaction(String token, String messageBody, String request);

        void postDataForTransferToBankConfirmation(String transactionId, String token, String request);

        Observable<ApprovedBankListResponse> getLinkedBanks();

        Observable<BankListResponse> getOtherBanks();

        void postDataForMobileRechargeCashback(String token, JsonObject data);
    }
}
