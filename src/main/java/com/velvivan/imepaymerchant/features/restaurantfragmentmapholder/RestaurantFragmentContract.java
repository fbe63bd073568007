/*
 * Declares the restaurant feature's view and presenter contract. The presenter side loads
 * restaurant lists from cache or network into caller-supplied RxJava observers, updates a
 * restaurant's favourite flag, and runs a payment with or without cashback. The view side receives
 * the finished transaction's message and messages meant for a snackbar.
 */
package com.velvivan.imepaymerchant.features.restaurantfragmentmapholder;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observer;

import java.util.List;

public interface RestaurantFragmentContract extends BaseFragmentContract {
    interface RestaurantFragmentPresenterInterface extends BasePresenterInterface {
        void fetchCachedRestaurantList(String distanceInUpperLimit, String latitude, String longitude);

        /**
         * The caller supplies the Boolean observer, the new favourite state and the restaurant id
         * in one call.
         */
        void subscribeToUpdateRestaurantFavouriteStatus(Observer<Boolean> favUpdateSubscription, boolean isAddedToFav, String id);

        void subscribeToCachedRestaurantList(Observer<GenericMapBasedModelResponse> getRestaurantListFromLocalDBSubscription);

        /**
         * Takes a list of observers, so a single network fetch call is given several receivers;
         * the cached variant takes only one.
         */
        void subscribeToFreshRestaurantListFromNetwork(String distanceInUpperLimit, String latitude, String longitude, List<Observer<GenericMapBasedModelResponse>> subscriptions);

        /**
         * Two payment paths. Both carry the restaurant code, amount, reference and PIN as
         * unformatted strings; the cashback path also carries the cashback.
         */
        void performRestaurantPayWithCashback(String restaurantCode, String merchantAmount, String refVal, String cashback, String pin);

        void performRestaurantPayWithoutCashback(String restaurantCode, String merchantAmount, String refVal, String pin);
    }

    /**
     * Receives the message of a finished payment, separately from general snackbar messages.
     */
    void onRestaurantPayTransactionComplete(String message);

    void showMessageInSnackBar(String message);
}
