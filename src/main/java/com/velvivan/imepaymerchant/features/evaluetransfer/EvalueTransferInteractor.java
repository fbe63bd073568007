/*
 * Declares the callbacks a presenter receives when eValue transfer network calls finish, each
 * carrying the parsed response and a message. A nested gateway contract starts those calls.
 * Requests go out through the gateway, and results come back through the outer callbacks.
 */
package com.velvivan.imepaymerchant.features.evaluetransfer;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.evaluetransfer.model.EvalueTransferResponse;

import okhttp3.ResponseBody;

public interface EvalueTransferInteractor extends BaseFragmentInteractor {
    void onGettingTransferAgentListSuccessfully(EvalueTransferResponse evalueTransferResponse, String message);

    void onGettingEvalueServiceChargeInfoSuccessfully(CashBackInfoResponse transactionResponse, String message);

    void onEvalueTransferTransactionSuccessful(TransactionResponse transactionResponse, String message);

    void onSubAgentDataSavedSuccessfully(ResponseBody responseBody, String message);

    /**
     * The presenter calls these to start each request. The object handed to the gateway receives
     * the matching outer callback.
     */
    interface EvalueTransferGateway extends PrivilegedGatewayInterface {
        void getTransferAgentListFromNetwork();

        /**
         * Takes the auth value and a JSON body already built by the caller.
         */
        void postDataForEvalueServiceChargeInfo(String auth, JsonObject jsonObject);

        void postDataForEvalueTransaction(String transactionRequest);

        void postDataToSaveSubAgent(String distributorMSISDN, String amount, String pin);

        void postDataForEvalueTransferConfirmation(String auth);
    }
}
