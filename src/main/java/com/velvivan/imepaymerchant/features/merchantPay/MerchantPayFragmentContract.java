/*
 * Defines both sides of the merchant-pay screen. The first is a set of view callbacks, added to
 * the base fragment contract, that the fragment implements to show a finished payment, an offline
 * prompt or a snackbar. The second is the presenter interface the fragment drives for payments,
 * merchant lists and favourite changes.
 */
package com.velvivan.imepaymerchant.features.merchantPay;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observer;

import java.util.List;

public interface MerchantPayFragmentContract extends BaseFragmentContract {
    void onMerchantPayTransactionComplete(String message);
    void promptMerchantPayTransactionOffline(String message);
    void showMessageInSnackBar(String msg);

    interface MerchantPayFragmentPresenterInterface
            extends BasePresenterInterface {
        /**
         * Takes the values saved from the bottom sheet plus the entered PIN; the fragment picks
         * this method whenever the cashback string is non-empty.
         */
        void performMerchantPayWithCashback(String restaurantCode,
                                            String restaurantAmount,
                                            String restaurantReferenceValue,
                                            String restaurantCashback,
                                            String pin);
        void performMerchantPayWithoutCashback(String restaurantCode,
                                               String restaurantAmount,
                                               String restaurantReferenceValue,
                                               String pin);
        void subscribeToCachedMerchantList(Observer<GenericMapBasedModelResponse> observer);
        /**
         * Takes a list so that one fresh fetch can be pushed to several observers, such as those
         * of the list and the map.
         */
        void subscribeToFreshMerchantListFromNetwork(String distance,
                                                     String lat,
                                                     String lon,
                                                     List<Observer<GenericMapBasedModelResponse>> observerList);
        void fetchCachedMerchantList(String distance,
                                     String lat,
                                     String lon);
        /**
         * favStatus is the new value for restaurantCode, and the result arrives through
         * booleanObserver.
         */
        void subscribeToUpdateMerchantFavouriteStatus(Observer<Boolean> booleanObserver,
                                                      boolean favStatus,
                                                      String restaurantCode);
    }
}
