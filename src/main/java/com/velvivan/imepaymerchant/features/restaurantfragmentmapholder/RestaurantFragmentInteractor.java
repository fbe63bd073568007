package com.velvivan.imepaymerchant.features.restaurantfragmentmapholder;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.MerchantCashoutWithCashbackResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observable;

/**
 * Gateway side of the restaurant feature. Each posted transaction reports back through its
 * matching on...Complete callback, along with the URL it was sent to.
 */
public interface RestaurantFragmentInteractor extends BaseFragmentInteractor {
    interface RestaurantGateway extends PrivilegedGatewayInterface {
        Observable<Boolean> updateRestaurantFavouriteStatus(boolean isAdded, String id);

        /**
         * Server and cache lookups take the same parameters, so a cached list can be requested
         * with the same distance and coordinates as a fresh one.
         */
        Observable<GenericMapBasedModelResponse> getRestaurantListFromServer(String requestParameter, String latitude, String longitude, String merchantKey);

        Observable<GenericMapBasedModelResponse> getRestaurantListFromCache(String requestParameter, String latitude, String longitude, String merchantKey);

        /**
         * The with-cashback payment also sends device coordinates. In this signature, longitude
         * comes before latitude.
         */
        void postDataRestaurantPayTransactionWithCashback(String id, String amountInUnformattedString, String cashbackAmount, String pinInUnformattedString, String remarksText, String longitude, String latitude);

        /**
         * The without-cashback and confirmation calls take a PIN request nonce rather than the PIN
         * itself.
         */
        void postDataRestaurantPayTransactionWithoutCashback(String id, String actualTransactionAmountInUnformattedString, String pinRequestNonce);

        void postDataRestaurantPayConfirmation(String id, String actualTransactionAmountInUnformattedString, String pinRequestNonce);
    }

    void onRestaurantTransactionWithCashbackComplete(MerchantCashoutWithCashbackResponse merchantCashoutWithCashbackResponse, String url);

    void onRestaurantTransactionWithoutCashbackComplete(TransactionResponse transactionResponse, String urlTransaction);

    void onRestaurantConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String urlConfirmation);
}
