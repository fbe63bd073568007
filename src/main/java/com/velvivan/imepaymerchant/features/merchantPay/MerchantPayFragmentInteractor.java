/*
 * Declares the interactor callbacks for merchant pay together with the gateway contract used to
 * reach the server and the database. The gateway interface covers payment posts, transaction
 * confirmation, cached and server merchant lists, and favourite updates. The outer methods are the
 * callbacks the gateway invokes when each request finishes. Results follow one convention: the
 * data and an empty error string on success, or null data and the error text on failure.
 */
package com.velvivan.imepaymerchant.features.merchantPay;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.MerchantCashoutWithCashbackResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observable;

public interface MerchantPayFragmentInteractor
        extends BaseFragmentInteractor {
    interface MerchantPayGateway
            extends PrivilegedGatewayInterface {
        /**
         * Posts a payment already encoded as messageBody; in MerchantPayFragmentGateway, a
         * connection failure on this request is routed to performMerchantPayOffline.
         */
        void postDataMerchantPayTransactionWithoutCashback(String msisdn,
                                                           String messageBody,
                                                           String
                                                                   auth);

        void postDataMerchantPayTransactionWithCashback(String restaurantCode,
                                                        String restaurantAmount,
                                                        String restaurantReferenceValue,
                                                        String restaurantCashback,
                                                        String pin,
                                                        String msisdn,
                                                        String auth);

        void postDataMerchantPayConfirmation(String transactionId,
                                             String msisdn,
                                             String auth);

        /**
         * In MerchantPayFragmentGateway, this stream can emit a fresh list followed by a stored
         * one, and it skips empty results.
         */
        Observable<GenericMapBasedModelResponse> getMerchantListFromCache(String auth,
                                                                          String distance,
                                                                          String lat,
                                                                          String lon);

        /**
         * Fetches from the network and stores a non-empty result before emitting it.
         */
        Observable<GenericMapBasedModelResponse> getMerchantListFromServer(String auth,
                                                                           String distance,
                                                                           String lat,
                                                                           String lon);

        /**
         * Emits the Boolean result of the database update for restaurantCode.
         */
        Observable<Boolean> updateMerchantFavouriteStatus(boolean fav,
                                                          String restaurantCode);
    }

    /**
     * data is null when errorMessage carries a failure; on success errorMessage is empty.
     */
    void onMerchantTransactionWithoutCashbackComplete(TransactionResponse data,
                                                      String errorMessage);

    void onMerchantTransactionWithCashbackComplete(MerchantCashoutWithCashbackResponse
                                                           data,
                                                   String errorMessage);

    void onMerchantConfirmationComplete(TransactionConfirmationResponse data,
                                        String errorMessage);

    /**
     * Receives the same messageBody that failed to reach the server because of a connection
     * failure.
     */
    void performMerchantPayOffline(String messageBody);
}
