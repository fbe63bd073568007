/*
 * Performs the merchant-pay network calls and the merchant list caching for one merchant type.
 * Each payment or confirmation request builds a JSON body, enqueues it through the shared API
 * client, and hands the outcome to the interactor. The outcome is delivered at once when
 * checkUIState() is true and is otherwise scheduled as a task for later. Merchant lists come from
 * the network with a five-second timeout, are tagged with the chosen distance and written to the
 * table for that type, and the cache path adds a database read after the network attempt. The
 * merchant info given to the constructor fixes both the table and the search type.
 */
package com.velvivan.imepaymerchant.features.merchantPay;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.IMEDBClient;
import com.velvivan.imepaymerchant.data.appDB.IMEDBHelper;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.MerchantCashoutWithCashbackResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.views.fragments.MerchantFragmentMapper;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class MerchantPayFragmentGateway extends PrivilegedGateway
        implements MerchantPayFragmentInteractor.MerchantPayGateway {


    /**
     * Receives every request outcome; all callbacks below route through it.
     */
    private MerchantPayFragmentInteractor restaurantFragmentInteractor;
    private final MerchantFragmentMapper.MerchantInfo merchantInfo;
    private final IMEDBClient dbClient;

    public MerchantPayFragmentGateway(MerchantPayFragmentInteractor restaurantFragmentInteractor,
                                      MerchantFragmentMapper.MerchantInfo merchantInfo) {
        this.restaurantFragmentInteractor = restaurantFragmentInteractor;
        this.merchantInfo = merchantInfo;
        // The table name comes from merchantInfo, so merchantInfo must be non-null here; each
        // gateway builds its own client on the helper instance obtained with the application
        // context.
        this.dbClient = new IMEDBClient(IMEDBHelper.getInstance(IMEPAYApplication.getContext()), merchantInfo.getTableName());
    }

    @Override
    public void postDataMerchantPayTransactionWithoutCashback(String msisdn,
                                                              String messageBody,
                                                              String
                                                                      auth) {
        // Sends only the MSISDN and a message body that the caller has already built.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", messageBody);
        APIClient.getInstance()
                .sendTransactionReq(auth, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse data) {
                        // When checkUIState() is false, the same call is wrapped and passed to
                        // scheduleUITaskToBePerformedLater instead of running now; success passes
                        // the response with an empty error string.
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onMerchantTransactionWithoutCashbackComplete(data, "");
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() ->
                                    restaurantFragmentInteractor.onMerchantTransactionWithoutCashbackComplete(data, ""));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onMerchantTransactionWithoutCashbackComplete(null, error);
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() ->
                                    restaurantFragmentInteractor.onMerchantTransactionWithoutCashbackComplete(null, error));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        // Only this request turns a connection failure into an offline attempt:
                        // the same messageBody goes to performMerchantPayOffline instead of being
                        // reported as an error.
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.performMerchantPayOffline(messageBody);
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() ->
                                    restaurantFragmentInteractor.performMerchantPayOffline(messageBody));
                        }
                    }
                }));
    }

    @Override
    public void postDataMerchantPayTransactionWithCashback(String restaurantCode,
                                                           String restaurantAmount,
                                                           String restaurantReferenceValue,
                                                           String restaurantCashback,
                                                           String pin,
                                                           String msisdn,
                                                           String auth) {
        // The PIN travels inside the JSON body along with code, amount, cashback and reference.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("MerchantCode", restaurantCode);
        jsonObject.addProperty("PaymentAmount", restaurantAmount);
        jsonObject.addProperty("CashbackAmount", restaurantCashback);
        jsonObject.addProperty("Reference", restaurantReferenceValue);
        jsonObject.addProperty("Pin", pin);
        APIClient.getInstance()
                .merchantCashoutWithCashback(auth, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<MerchantCashoutWithCashbackResponse>() {
                    @Override
                    public void onSuccess(MerchantCashoutWithCashbackResponse data) {
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onMerchantTransactionWithCashbackComplete(data, "");
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() ->
                                    restaurantFragmentInteractor.onMerchantTransactionWithCashbackComplete(data, ""));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onMerchantTransactionWithCashbackComplete(null, error);
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() ->
                                    restaurantFragmentInteractor.onMerchantTransactionWithCashbackComplete(null, error));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        // Unlike the request without cashback, a connection failure here is
                        // reported as an ordinary error with null data.
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onMerchantTransactionWithCashbackComplete(null, error);
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() ->
                                    restaurantFragmentInteractor.onMerchantTransactionWithCashbackComplete(null, error));
                        }
                    }
                }));
    }

    @Override
    public void postDataMerchantPayConfirmation(String transactionId,
                                                String msisdn,
                                                String auth) {
        // Confirms a transaction by id; both errors and connection failures end in
        // onMerchantConfirmationComplete with null data.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);
        APIClient.getInstance()
                .confirmTransactionReq(auth, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse data) {
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onMerchantConfirmationComplete(data, "");
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() ->
                                    restaurantFragmentInteractor.onMerchantConfirmationComplete(data, ""));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onMerchantConfirmationComplete(null, error);
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() ->
                                    restaurantFragmentInteractor.onMerchantConfirmationComplete(null, error));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onMerchantConfirmationComplete(null, error);
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() ->
                                    restaurantFragmentInteractor.onMerchantConfirmationComplete(null, error));
                        }
                    }
                }));
    }

    private Observable<GenericMapBasedModelResponse> getMerchantListFromNetwork(String auth,
                                                                                String distance,
                                                                                String lat,
                                                                                String lon) {
        JsonObject jsonObject = new JsonObject();
        // The MSISDN comes from getUserMsisdn(), and SearchText is always empty, so only the type
        // from merchantInfo, the position and the distance select merchants.
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("Latitude", lat);
        jsonObject.addProperty("Longitude", lon);
        jsonObject.addProperty("Distance", distance);
        jsonObject.addProperty("Type", merchantInfo.getSearchQueryParam());
        jsonObject.addProperty("SearchText", "");
        return APIClient.getInstance()
                .getRestaurantList(auth, jsonObject);
    }

    @Override
    public Observable<GenericMapBasedModelResponse> getMerchantListFromCache(String auth,
                                                                             String distance,
                                                                             String lat,
                                                                             String lon) {
        // Emits up to two lists: first the server result, where any error (including the
        // five-second timeout) becomes an empty response, then the database list. Because of
        // defer, the database is read only after the server step has completed, including its
        // database write. The filter drops null or empty lists, so a failed fetch combined with an
        // empty cached list emits nothing.
        return Observable.concat(getMerchantListFromServer(auth, distance, lat, lon)
                .onErrorResumeNext(Observable.just(new GenericMapBasedModelResponse())),
                Observable.defer(() -> Observable.just(dbClient.getCachedMerchantList())))
                .filter(it -> it != null && it.getGenericMapBasedItemModelList() != null &&
                        !it.getGenericMapBasedItemModelList().isEmpty());
    }

    @Override
    public Observable<GenericMapBasedModelResponse> getMerchantListFromServer(String auth,
                                                                              String distance,
                                                                              String lat,
                                                                              String lon) {
        // timeout raises an error when the network emits no item within five seconds; each item
        // that does arrive goes through the database update below.
        return getMerchantListFromNetwork(auth, distance, lat, lon)
                .timeout(5, TimeUnit.SECONDS)
                .flatMap(it -> updateAndDeleteMerchantInDB(it, distance));
    }

    @Override
    public Observable<Boolean> updateMerchantFavouriteStatus(boolean fav,
                                                             String merchantCode) {
        // Observable.just evaluates its argument immediately, so the database update runs when
        // this method is called, not when the result is subscribed to.
        return Observable.just(dbClient
                .updateMerchantFavouriteStatus(fav,
                        merchantCode));
    }


    private Observable<GenericMapBasedModelResponse> updateAndDeleteMerchantInDB(GenericMapBasedModelResponse
                                                                                         restaurantList, String distance) {
        // The distance is set on every response, whether empty or not.
        restaurantList.setDistanceSelected(distance);
        // Only a non-empty list is written, and the response emitted is then whatever
        // deleteAndUpdateMerchantList returns; a null or empty list passes through without
        // touching the database.
        if (restaurantList.getGenericMapBasedItemModelList() != null &&
                restaurantList.getGenericMapBasedItemModelList().size() > 0) {
            return Observable.just(dbClient.deleteAndUpdateMerchantList(restaurantList));
        }
        return Observable.just(restaurantList);
    }
}
