/*
 * Sends restaurant payment, cashback cashout and confirmation requests to the server, and fetches
 * nearby restaurant lists while refreshing the local database copy. The three payment methods
 * enqueue asynchronous calls. Their success, error and connection-failure callbacks all lead to
 * one interactor method per request. That method is called at once when checkUIState() allows, and
 * otherwise queued through scheduleUITaskToBePerformedLater. The list path runs the network fetch
 * and then a database write through updateAndDeleteRestaurantInDB, and getRestaurantListFromCache
 * appends the cached list after that server result.
 */
package com.velvivan.imepaymerchant.features.restaurantfragmentmapholder;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.appInterfaces.ApiInterface;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.IMEDBHelper;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.MerchantCashoutWithCashbackResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.Observable;

public class RestaurantsGateway extends PrivilegedGateway implements RestaurantFragmentInteractor.RestaurantGateway {

    /**
     * Receives every payment and confirmation result. It is set once by the constructor and read
     * inside the callbacks, which run after the request method has already returned.
     */
    private RestaurantFragmentInteractor restaurantFragmentInteractor = null;
    /**
     * Sent verbatim as the Type field of every restaurant list request.
     */
    private final String AGENT_TYPE = "Hotel and Restaurants";
    private final ApiInterface apiClient;

    public RestaurantsGateway(RestaurantFragmentInteractor restaurantFragmentInteractor) {
        this.restaurantFragmentInteractor = restaurantFragmentInteractor;
        this.apiClient = APIClient.getInstance();
    }

    /**
     * Submits a payment without cashback for msisdn, with messageBody passed through unchanged.
     * Outcomes reach onRestaurantTransactionWithoutCashbackComplete in one of two forms. Success
     * gives the response paired with an empty error string. A server error or connection failure
     * gives null paired with the error text, so the receiver can branch on a null response.
     */
    @Override
    public void postDataRestaurantPayTransactionWithoutCashback(String msisdn, String messageBody, String authToken) {
        JsonObject params = new JsonObject();
        params.addProperty("MSISDN", msisdn);
        params.addProperty("MessageBody", messageBody);
        apiClient.sendTransactionReq(authToken, params).enqueue
                (new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        // When the UI cannot take updates now, the same call is wrapped in a
                        // lambda that captures the response and is handed to the interactor to run
                        // later, so the result is not dropped.
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onRestaurantTransactionWithoutCashbackComplete(response, "");
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() -> restaurantFragmentInteractor.onRestaurantTransactionWithoutCashbackComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Server errors and connection failures are reported the same way, with a
                        // null response, so the receiver cannot tell them apart from the arguments
                        // alone.
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onRestaurantTransactionWithoutCashbackComplete(null, error);
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() -> restaurantFragmentInteractor.onRestaurantTransactionWithoutCashbackComplete(null, error));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onRestaurantTransactionWithoutCashbackComplete(null, error);
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() -> restaurantFragmentInteractor.onRestaurantTransactionWithoutCashbackComplete(null, error));
                        }
                    }
                }));
    }

    /**
     * Submits a merchant cashout carrying paymentAmount and cashbackAmount, both sent as strings
     * exactly as given, with the store MSISDN and the pin. Results go to
     * onRestaurantTransactionWithCashbackComplete using the same convention as the no-cashback
     * request: the response with an empty string, or null with the error text.
     */
    @Override
    public void postDataRestaurantPayTransactionWithCashback(String merchantCode, String paymentAmount, String reference, String cashbackAmount, String pin, String storeMSISDN, String authToken) {
        JsonObject params = new JsonObject();
        params.addProperty("Msisdn", storeMSISDN);
        params.addProperty("MerchantCode", merchantCode);
        params.addProperty("PaymentAmount", paymentAmount);
        params.addProperty("CashbackAmount", cashbackAmount);
        params.addProperty("Reference", reference);
        params.addProperty("Pin", pin);
        apiClient.merchantCashoutWithCashback(authToken, params).enqueue
                (new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<MerchantCashoutWithCashbackResponse>() {
                    @Override
                    public void onSuccess(MerchantCashoutWithCashbackResponse response) {
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onRestaurantTransactionWithCashbackComplete(response, "");
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() -> restaurantFragmentInteractor.onRestaurantTransactionWithCashbackComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onRestaurantTransactionWithCashbackComplete(null, error);
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() -> restaurantFragmentInteractor.onRestaurantTransactionWithCashbackComplete(null, error));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onRestaurantTransactionWithCashbackComplete(null, error);
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() -> restaurantFragmentInteractor.onRestaurantTransactionWithCashbackComplete(null, error));
                        }
                    }
                }));
    }

    /**
     * Confirms an earlier transaction identified by stan, which is sent as TransactionId, for the
     * merchant MSISDN. Results reach onRestaurantConfirmationComplete, with a null response on
     * failure. The client comes from APIClient.getInstance() at call time rather than from the
     * field.
     */
    @Override
    public void postDataRestaurantPayConfirmation(String stan, String merchantMSISDN, String authToken) {
        JsonObject params = new JsonObject();
        params.addProperty("MSISDN", merchantMSISDN);
        params.addProperty("TransactionId", stan);
        APIClient.getInstance().confirmTransactionReq(authToken, params).enqueue
                (new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(TransactionConfirmationResponse response) {
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onRestaurantConfirmationComplete(response, "");
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() -> restaurantFragmentInteractor.onRestaurantConfirmationComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onRestaurantConfirmationComplete(null, error);
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() -> restaurantFragmentInteractor.onRestaurantConfirmationComplete(null, error));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        if (restaurantFragmentInteractor.checkUIState()) {
                            restaurantFragmentInteractor.onRestaurantConfirmationComplete(null, error);
                        } else {
                            restaurantFragmentInteractor.scheduleUITaskToBePerformedLater(() -> restaurantFragmentInteractor.onRestaurantConfirmationComplete(null, error));
                        }
                    }
                }));
    }


    /****************************************************
     * Restaurant List Logic
     ****************************************************/
    private Observable<GenericMapBasedModelResponse> getRestaurantListFromNetwork(String authToken, String distanceSelected, String latitude, String longitude) {
        // The user MSISDN comes from getUserMsisdn(), inherited from PrivilegedGateway. Position
        // and radius are passed through as strings, and SearchText is always sent empty.
        JsonObject params = new JsonObject();
        params.addProperty("MSISDN", getUserMsisdn());
        params.addProperty("Latitude", latitude);
        params.addProperty("Longitude", longitude);
        params.addProperty("Distance", distanceSelected);
        params.addProperty("Type", AGENT_TYPE);
        params.addProperty("SearchText", "");
        return APIClient.getInstance().getRestaurantList(authToken, params);
    }


    @Override
    public Observable<GenericMapBasedModelResponse> getRestaurantListFromCache(String authToken, String distanceSelected, String latitude, String longitude) {
        // The cached list is read from the database right here, when the method is called, because
        // Observable.just takes an already evaluated value. It therefore reflects the database
        // before the server result in the same chain is written. A subscriber can get two
        // emissions (server, then cache), one, or none. For example, a failed request plus an
        // empty cache emits nothing and just completes.
        IMEDBHelper imedbHelper = IMEDBHelper.getInstance(IMEPAYApplication.getContext());
        // server result first (empty on failure), then the cached list; empty results are dropped
        return Observable.concat(getRestaurantListFromServer(authToken, distanceSelected, latitude, longitude)
                .onErrorResumeNext(Observable.just(new GenericMapBasedModelResponse())), Observable.just(imedbHelper.getCachedRestaurantList()))
                .filter(genericMapBasedModelResponse -> genericMapBasedModelResponse != null &&
                        genericMapBasedModelResponse.getGenericMapBasedItemModelList() != null &&
                        !genericMapBasedModelResponse.getGenericMapBasedItemModelList().isEmpty());
    }


    @Override
    public Observable<GenericMapBasedModelResponse> getRestaurantListFromServer(String token, String distance, String latitude, String longitude) {
        // Each network response passes through updateAndDeleteRestaurantInDB, so subscribers get
        // whatever that step emits rather than the raw network object. Request errors are not
        // caught here and reach the subscriber.
        return getRestaurantListFromNetwork(token, distance, latitude, longitude).flatMap(merchantListModelResponse ->
                updateAndDeleteRestaurantInDB(merchantListModelResponse, distance));
    }

    @Override
    public Observable<Boolean> updateRestaurantFavouriteStatus(boolean favouriteBit, String merchantCode) {
        // The database update runs immediately when this method is called, not on subscription,
        // because its result is computed before Observable.just wraps it. The Boolean is whatever
        // IMEDBHelper.updateRestaurantFavouriteStatus returns.
        return Observable.just(IMEDBHelper.getInstance(IMEPAYApplication.getContext()).updateRestaurantFavouriteStatus(favouriteBit, merchantCode));
    }


    /**
     * Tags the response with the requested distance, so the radius travels with the result. With
     * one or more items, the response is handed to deleteAndUpdateRestaurantList and that call's
     * return value is emitted in its place. With a null or empty list the database is left
     * untouched and the tagged response is emitted as is; getRestaurantListFromCache's filter then
     * drops it.
     */
    private Observable<GenericMapBasedModelResponse> updateAndDeleteRestaurantInDB(GenericMapBasedModelResponse merchantListModelResponse, String distance) {
        IMEDBHelper imedbHelper = IMEDBHelper.getInstance(IMEPAYApplication.getContext());
        merchantListModelResponse.setDistanceSelected(distance);
        if (merchantListModelResponse.getGenericMapBasedItemModelList() != null && merchantListModelResponse.getGenericMapBasedItemModelList().size() > 0) {
            return Observable.just(imedbHelper.deleteAndUpdateRestaurantList(merchantListModelResponse));
        }
        return Observable.just(merchantListModelResponse);
    }
}
