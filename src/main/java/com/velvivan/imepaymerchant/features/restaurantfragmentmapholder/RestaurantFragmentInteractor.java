/*
 * Data-side restaurant contract. The nested gateway returns Observables for favourite updates and
 * for restaurant lists, with server and cache lookups keyed alike by token, distance and
 * coordinates. Its three payment calls return nothing; their outcomes come back through the outer
 * interface, where each completion pairs a typed response with a message.
 */
package com.velvivan.imepaymerchant.features.restaurantfragmentmapholder;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.MerchantCashoutWithCashbackResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observable;

public interface RestaurantFragmentInteractor extends BaseFragmentInteractor {
    interface RestaurantGateway extends PrivilegedGatewayInterface {
        /**
         * The Observable carries a Boolean for the favourite change made for the given id.
         */
        Observable<Boolean> updateRestaurantFavouriteStatus(boolean isAdded, String id);

        /**
         * The server and cache lookups take identical arguments, so a caller can switch source
         * without building different inputs.
         */
        Observable<GenericMapBasedModelResponse> getRestaurantListFromServer(String token, String distance, String latitude, String longitude);

        Observable<GenericMapBasedModelResponse> getRestaurantListFromCache(String token, String distance, String latitude, String longitude);

        /**
         * The with-cashback payment also sends the PIN and the cashback amount as their own fields.
         */
        void postDataRestaurantPayTransactionWithCashback(String merchantCode, String paymentAmount, String reference, String cashbackAmount, String pin, String storeMSISDN, String authToken);

        /**
         * The without-cashback and confirmation calls take the auth header value last, not the
         * PIN itself.
         */
        void postDataRestaurantPayTransactionWithoutCashback(String msisdn, String messageBody, String authToken);

        /**
         * The confirmation step is keyed by stan and merchant MSISDN; its outcome arrives through
         * onRestaurantConfirmationComplete.
         */
        void postDataRestaurantPayConfirmation(String stan, String merchantMSISDN, String authToken);
    }

    /**
     * Cashback and plain payments report through separate callbacks with different response types.
     */
    void onRestaurantTransactionWithCashbackComplete(MerchantCashoutWithCashbackResponse merchantCashoutWithCashbackResponse, String message);

    void onRestaurantTransactionWithoutCashbackComplete(TransactionResponse transactionResponse, String message);

    void onRestaurantConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String message);
}
