/*
 * Defines the callbacks that a send-money fragment's interactor must provide, together with a
 * nested gateway contract whose methods start each request. The gateway methods return void, so
 * each outcome must come back through the matching callback in the outer interface. Each callback
 * carries a result object plus an error message. The exceptions are the offline transaction, which
 * takes the message body, and perfromTransaction, which takes nothing.
 */
package com.velvivan.imepaymerchant.features.sendMoney.interactor;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.sendMoney.model.SendMoneyEntity;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public interface SendMoneyFragmentInteractor extends BaseFragmentInteractor {
    void onSendMoneyTransactionComplete(TransactionResponse transactionResponse, String errorMessage);

    void onSendMoneyConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMessage);

    /**
     * The charge slab arrives as an org.json JSONObject rather than a typed model, so the
     * implementer reads its fields by key.
     */
    void onFetchChargeSlabAndPurposeComplete(JSONObject chargeObject, String errorMessage);

    void onGettingServiceChargeInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage);

    void onGettingDenoAmountListFromStorage(DenoAmountListResponse denoAmountListResponse, String errorMessage);

    /**
     * Takes the message body of a send-money transaction, which the implementer can use when the
     * online request cannot go through.
     */
    void performSendMoneyOfflineTransaction(String messageBody);

    /**
     * This callback also carries an error message, so it is used for failed validations as well as
     * successful ones.
     */
    void onRemitSendValidationSuccessful(ResponseBody responseBody, String errorMessage);

    void perfromTransaction();

    interface SendMoneyPrivilegedGateway extends PrivilegedGatewayInterface {
        /**
         * Besides the serialized request and token, this takes the SendMoneyEntity, so the gateway
         * has the structured transfer details as well.
         */
        void postDataForSendMoneyTransaction(String MSISDN, String transactionRequest, String bearerToken, SendMoneyEntity sendMoneyEntity);

        void postDataForSendMoneyConfirmation(String transactionId, String MSISDN, String bearerToken);

        void getPurposeChargeSlab(String msisdn, String bearerToken);

        /**
         * Every value, including amount, is passed as a String, so any numeric formatting must be
         * done before the call.
         */
        void postDataForSendMoneyServiceCharge(String auth, String msisdn, String pin, String destinationMsisdn, String keyword, String amount, String product, String extra, String district);

        /**
         * Takes no arguments and reads local storage. Its result is expected back through
         * onGettingDenoAmountListFromStorage.
         */
        void getDenoListFromStorage();

        void postDataForRemitSendValidation(String senderMsisdn, String receiverMsisdn, String amount, String pin);
    }
}
