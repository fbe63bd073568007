/*
 * Declares both sides of the landline screen's data flow: LandlineGateway lists the requests the
 * gateway accepts, and the outer methods are the callbacks it invokes with each result. In the
 * gateway shown, a null response paired with a message means failure in all four result callbacks.
 * performLandlinePaymentOfflineTransaction is called instead of a result when the transaction
 * request cannot connect.
 */
package com.velvivan.imepaymerchant.features.billpayment.landline;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public interface LandlineFragmentInteractor extends BaseFragmentInteractor {

    interface LandlineGateway extends PrivilegedGatewayInterface {
        void postDataForLandlineTransaction(String imeNumber, String message, String auth);

        void postDataForLandlineConfirmation(String transactionId, String userMsisdn, String auth);

        void postDataForMobileRechargeCashback(String auth, JsonObject jsonObject);

        void getDenoListFromStorage(boolean useStorage);
    }

    void onLandlineTransactionComplete(TransactionResponse response, String message);

    void onLandlineConfirmationComplete(TransactionConfirmationResponse response, String message);

    void onGettingCashbackInfo(CashBackInfoResponse response, String message);

    void onGettingDenoAmountList(DenoAmountListResponse response, String errorMessage);

    void performLandlinePaymentOfflineTransaction(String message);
}
