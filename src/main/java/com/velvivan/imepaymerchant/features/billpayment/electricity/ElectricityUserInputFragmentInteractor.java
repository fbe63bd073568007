/*
 * Defines the interactor callbacks that the gateway reports into and, nested inside, the gateway
 * operations the interactor calls. Results of storage reads and network calls come back through
 * the outer methods, each pairing a response object with an error message.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.billpayment.electricity.model.NeaLocationModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface ElectricityUserInputFragmentInteractor extends BaseFragmentInteractor {
    /**
     * neaLocationModel is null when the stored JSON fails to parse, and errorMessage then holds
     * the parser's message.
     */
    void onGettingNeaLocationDataFromStorage(NeaLocationModel neaLocationModel, String errorMessage);

    void onNeaPaymentTransactionComplete(TransactionResponse responseObject, String errorMessage);

    void onNeaPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage);

    /**
     * Receives the same message body the payment request carried, after the gateway could not
     * connect to the server.
     */
    void performNeaPaymentOfflineTransaction(String messageBody);

    /**
     * A null cashBackInfoResponse comes with the error text; on success the gateway passes an
     * empty message.
     */
    void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage);


    /**
     * Interface to communicate between the gateway and the interactor
     */
    interface ElectricityUserInputGateway extends PrivilegedGatewayInterface {

        /**
         * Fetches the location data for neaPayment from local storage
         */
        void getNeaLocationDataFromStorage();

        /**
         * Calls the api for payment details
         */
        Observable<Response<ResponseBody>> getNeaPreviousRecordFromNetwork(String scNo, String msisdn, String
                customerId, String officeCode, String token);

        /**
         * Calls the api for payment
         */
        void postDataForNeaPaymentTransaction(String msisdn, String messageBody, String token);

        /**
         * Calls the api for payment confirmation
         */
        void postDataForNeaPaymentConfirmation(String transactionId, String msisdn, String token);

        /**
         * Calls the api for cashback
         */
        void postDataForMobileRechargeCashback(String token, JsonObject jsonObject);

    }
}
