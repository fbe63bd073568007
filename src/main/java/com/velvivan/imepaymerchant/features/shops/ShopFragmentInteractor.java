/*
 * Defines the model side of the shop feature: a gateway that returns shop lists from the server or
 * the cache as RxJava Observables, updates favourite status, and posts pay and confirmation
 * requests. The post methods return nothing, so their outcome reaches the caller only through the
 * three completion callbacks above, each of which takes a response and an error message string.
 */
package com.velvivan.imepaymerchant.features.shops;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.MerchantCashoutWithCashbackResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observable;

public interface ShopFragmentInteractor extends BaseFragmentInteractor {
    void onShopConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMsg);

    void onShopTransactionWithoutCashbackComplete(TransactionResponse transactionResponse, String errorMsg);

    void onShopTransactionWithCashbackComplete(MerchantCashoutWithCashbackResponse merchantCashoutWithCashbackResponse, String errorMsg);

    interface ShopFragmentGateway extends PrivilegedGatewayInterface {
        /**
         * Both list sources take the same token, distance and coordinate arguments, so a caller
         * can switch between them without reshaping its request.
         */
        Observable<GenericMapBasedModelResponse> getShopListFromServer(String token, String distance, String lat, String longitude);

        Observable<GenericMapBasedModelResponse> getShopListFromCache(String token, String distance, String lat, String longitude);

        Observable<Boolean> updateShopFavouriteStatus(boolean shopFavourite, String shopCode);

        void postDataShopPayTransactionWithoutCashback(String MSISDN, String messageBody, String token);

        /**
         * Only the cashback variant carries the user MSISDN and auth as separate arguments.
         */
        void postDataShopPayTransactionWithCashback(String merchantCode, String paymentAmount, String flagDescription, String cashbackAmount, String userPin, String userMsisdn, String userAuth);

        void postDataShopPayConfirmation(String transactionId, String mobileNum, String token);

    }

}
