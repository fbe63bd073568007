/*
 * Defines the two-way contract between the WiMAX presenter and its gateway. The outer methods are
 * the result callbacks the gateway invokes, each taking the reply, or null, plus a message.
 * InternetGateway lists the requests the presenter can start.
 */
package com.velvivan.imepaymerchant.features.internet.wimax;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public interface WimaxFragmentInteractor extends BaseFragmentInteractor {

    void onInternetTransactionComplete(TransactionResponse value, String message);

    void onInternetConfirmationComplete(TransactionConfirmationResponse value, String message);

    void onGettingDenoAmountList(DenoAmountListResponse denoAmountListResponse, String message);

    /**
     * Receives the original plain SMS body when the top-up request cannot reach the server.
     */
    void performInternetPaymentOfflineTransaction(String transactionReq);

    void onGettingCashbackInfo(CashBackInfoResponse value, String message);

    /**
     * Through PrivilegedGatewayInterface the presenter also reads getUserMsisdn and getAuth from
     * the gateway and passes them back into these calls.
     */
    interface InternetGateway extends PrivilegedGatewayInterface {

        void postDataForWimaxTransaction(String wimaxAccNumber, String smsBody, String auth);

        void postDataForWimaxConfirmation(String trxId, String wimaxAccNumber, String auth);


        void getDenoListFromStorage();

        void postDataForMobileRechargeCashback(String auth, JsonObject jsonObject);
    }

}
