/*
 * Declares what the shop screen's view and presenter offer each other. The presenter fetches
 * cached or fresh shop lists, updates a shop's favourite status and runs the two shop payment
 * variants. The view receives the payment result and snackbar messages.
 */
package com.velvivan.imepaymerchant.features.shops;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observer;

import java.util.List;

public interface ShopFragmentContract extends BaseFragmentContract {

    interface ShopFragmentPresenterInterface extends BasePresenterInterface{

        /**
         * Takes a list of observers so one fetch can feed both the shop list and the map;
         * ShopFragmentMapHolder puts the list's observer first.
         */
        void subscribeToFreshShopListFromNetwork(String distance, String latitude, String longitude, List<Observer<GenericMapBasedModelResponse>> valueReceivers);

        void subscribeToCachedShopList(Observer<GenericMapBasedModelResponse> newsFeedSubscriber);

        void fetchCachedShopList(String distance, String latitude, String longitude);

        void subscribeToUpdateShopFavouriteStatus(Observer<Boolean> favouriteStatus, boolean shopFavourite, String shopCode);

        void performShopPayWithoutCashback(String merchantCode, String amount, String referenceValue, String pin);

        void performShopPayWithCashback(String merchantCode, String amount, String referenceValue, String cashback, String pin);

    }

    void onShopPayTransactionComplete(String shortSuccessMessage);


    void showMessageInSnackBar(String message);
}
