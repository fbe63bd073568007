/*
 * Callback contract between the cash-out gateway and its presenter. Failures arrive as a null
 * result plus an error string, and successes as a non-null result plus an empty string.
 * checkUIState and the scheduling method come from BaseFragmentInteractor.
 */
package com.velvivan.imepaymerchant.features.offnetcashout;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

import okhttp3.ResponseBody;

public interface OffNetCashOutInteractor extends BaseFragmentInteractor {

    void onFirstOffnetVerificationSuccess(ResponseBody responseBody, String errorString);

    void onFirstOffnetTransactionSuccess(TransactionResponse response, String errorString);

    void oSecondOffnetVerificationSuccess(ResponseBody responseBody, String errorString);

    void onSecondOffnetTransactionSuccess(TransactionResponse response, String errorString);

    /**
     * Requests the presenter can make; the network methods return at once and answer later through
     * the matching callback above.
     */
    interface OffNetCashOutInteractorGateway extends PrivilegedGatewayInterface {
        void verifyOffnetDataForFirstTime(String receiverMsisdn, String otp, String amount);

        void postDataForFirstOffnetTransaction(String transactionMessage);

        void postDataForSuccessfulOTPConfirmation(String transactionID);

        void verifyOffnetDataForSecondTime(String receiverMsisdn, String amount, String pin, String otp);

        void postDataForSecondOffnetTransaction(String transactionMessage);

        void getDenoListFromStorage();
    }

    /**
     * Receives either a null model with the parse error, or the parsed list with a label string.
     */
    void onGettingDenoAmountList(DenoAmountListResponse responseModel, String log);
}
