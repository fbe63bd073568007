/*
 * Sends the shop payment requests and the shop list request, and keeps the local shop database in
 * step. Each payment call builds a JSON body, enqueues the API call and hands the outcome to the
 * interactor. On success it passes the result with an empty message; on either kind of failure it
 * passes null with the message. The outcome is delivered at once if checkUIState allows, otherwise
 * it is scheduled for later. Shop list reads return Observables: a server response with items
 * replaces the stored list, and getShopListFromCache falls back to the stored list when the server
 * yields nothing.
 */
package com.velvivan.imepaymerchant.features.shops;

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

public class ShopsFragmentGateway extends PrivilegedGateway implements ShopFragmentInteractor.ShopFragmentGateway {

    /**
     * Receives every callback; the presenter passes itself here.
     */
    private final ShopFragmentInteractor interactor;
    private final ApiInterface apiClient;
    /**
     * Sent as the "Type" field of each shop list request.
     */
    private final String AGENT_TYPE = "Shopping";

    public ShopsFragmentGateway(ShopFragmentInteractor shopFragmentInteractor) {
        this.interactor = shopFragmentInteractor;
        apiClient = APIClient.getInstance();
    }

    @Override
    public void postDataShopPayTransactionWithoutCashback(String MSISDN, String messageBody, String token) {
        JsonObject jsonObject = new JsonObject();

        // The message body arrives already formatted by the presenter; this method only wraps it
        // together with the MSISDN.
        jsonObject.addProperty("MSISDN", MSISDN);
        jsonObject.addProperty("MessageBody", messageBody);

        apiClient.sendTransactionReq(token, jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse result) {
                // Every callback repeats this branch: deliver at once when checkUIState passes,
                // otherwise queue the same call through scheduleUITaskToBePerformedLater.
                if (interactor.checkUIState()) {
                    interactor.onShopTransactionWithoutCashbackComplete(result, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onShopTransactionWithoutCashbackComplete(result, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onShopTransactionWithoutCashbackComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onShopTransactionWithoutCashbackComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onShopTransactionWithoutCashbackComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onShopTransactionWithoutCashbackComplete(null, errorMessage));
                }
            }
        }));
    }

    @Override
    public void postDataShopPayTransactionWithCashback(String merchantCode,
                                                       String paymentAmount, String flagDescription,
                                                       String cashbackAmount, String userPin,
                                                       String userMsisdn, String userAuth) {

        JsonObject transactionJsonObject = new JsonObject();

        // Each value goes as its own property; Reference carries the flag text that the presenter
        // has already underscored.
        transactionJsonObject.addProperty("Msisdn", userMsisdn);
        transactionJsonObject.addProperty("MerchantCode", merchantCode);
        transactionJsonObject.addProperty("PaymentAmount", paymentAmount);
        transactionJsonObject.addProperty("CashbackAmount", cashbackAmount);
        transactionJsonObject.addProperty("Reference", flagDescription);
        transactionJsonObject.addProperty("Pin", userPin);

        apiClient.merchantCashoutWithCashback(userAuth, transactionJsonObject)
                .enqueue(new GenericApiResponse<MerchantCashoutWithCashbackResponse>(new GenericApiResponse.GenericApiResponseListener<MerchantCashoutWithCashbackResponse>() {
            @Override
            public void onSuccess(MerchantCashoutWithCashbackResponse result) {
                if (interactor.checkUIState()) {
                    interactor.onShopTransactionWithCashbackComplete(result, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onShopTransactionWithCashbackComplete(result, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    // Both failure paths pass null with the message, so errorMessage reaches the
                    // cashback flow.
                    interactor.onShopTransactionWithCashbackComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onShopTransactionWithCashbackComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onShopTransactionWithCashbackComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onShopTransactionWithCashbackComplete(null, errorMessage));
                }
            }
        }));

    }

    @Override
    public void postDataShopPayConfirmation(String transactionId, String mobileNum, String token) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("MSISDN", mobileNum);
        jsonObject.addProperty("TransactionId", transactionId);

        // Gets the client through APIClient.getInstance() again rather than using the apiClient
        // field.
        APIClient.getInstance().confirmTransactionReq(token, jsonObject)
                .enqueue(new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            // The result is passed on whatever its codes are; the presenter decides between an
            // error and completion.
            @Override
            public void onSuccess(TransactionConfirmationResponse result) {
                if (interactor.checkUIState()) {
                    interactor.onShopConfirmationComplete(result, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onShopConfirmationComplete(result, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onShopConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onShopConfirmationComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onShopConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onShopConfirmationComplete(null, errorMessage));
                }
            }
        }));

    }

    private Observable<GenericMapBasedModelResponse> getShopListFromNetwork(String bearerKey, String distanceMeters, String latitude, String longitude) {
        JsonObject jsonObject = new JsonObject();

        // For the presenter's initial call this sends Latitude and Longitude as "", Distance as
        // "5", Type as "Shopping" and an empty SearchText.
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("Latitude", latitude);
        jsonObject.addProperty("Longitude", longitude);
        jsonObject.addProperty("Distance", distanceMeters);
        jsonObject.addProperty("Type", AGENT_TYPE);
        jsonObject.addProperty("SearchText", "");

        return APIClient.getInstance().getShopList(bearerKey, jsonObject);
    }

    // Server list first (empty on error), then the locally cached list; only non-empty results pass
    @Override
    public Observable<GenericMapBasedModelResponse> getShopListFromCache(String token, String distance, String lat, String longitude) {
        // The database list is read when this method runs, not on subscription, so the read
        // happens on the caller's thread before subscribeOn applies.
        IMEDBHelper dbHelper = IMEDBHelper.getInstance(IMEPAYApplication.getContext());
        // concat subscribes to the database leg only after the server leg completes, so a
        // non-empty server list comes first and the presenter's firstElement stops there. Example:
        // the server returns a response with an empty list; it passes through without being
        // stored, the filter drops it, and the database list is emitted if it has items.
        return Observable.concat(getShopListFromServer(token, distance, lat, longitude)
                        .onErrorResumeNext(Observable.just(new GenericMapBasedModelResponse())),
                Observable.just(dbHelper.getCachedShopList()))
                .filter(genericMapBasedModelResponse -> genericMapBasedModelResponse != null &&
                        genericMapBasedModelResponse.getGenericMapBasedItemModelList() != null &&
                        !genericMapBasedModelResponse.getGenericMapBasedItemModelList().isEmpty());
    }

    @Override
    public Observable<GenericMapBasedModelResponse> getShopListFromServer(String token, String distance, String lat, String longitude) {
        // Each network response goes through the database step, so the output is either the stored
        // result for a non-empty list or the response itself.
        return getShopListFromNetwork(token, distance, lat, longitude).flatMap(shopListResponse -> updateAndDeleteShopInDB(shopListResponse, distance));
    }

    @Override
    public Observable<Boolean> updateShopFavouriteStatus(boolean isFavouriteSelected, String shopCode) {
        IMEDBHelper dbHelper = IMEDBHelper.getInstance(IMEPAYApplication.getContext());
        // The update runs here, when the method is called; the Observable only wraps its Boolean
        // result.
        return Observable.just(dbHelper.updateShopFavouriteStatus(isFavouriteSelected, shopCode));
    }


    private Observable<GenericMapBasedModelResponse> updateAndDeleteShopInDB(GenericMapBasedModelResponse notNullShopMapBasedModelResponse, String distance) {
        IMEDBHelper dbHelper = IMEDBHelper.getInstance(IMEPAYApplication.getContext());
        // The selected distance is set on the response object itself before it is stored or
        // returned, so both carry it.
        notNullShopMapBasedModelResponse.setDistanceSelected(distance);
        // A null or empty list skips the database, so an empty server answer never clears the
        // stored shops.
        if (notNullShopMapBasedModelResponse.getGenericMapBasedItemModelList() != null &&
                notNullShopMapBasedModelResponse.getGenericMapBasedItemModelList().size() > 0) {
            // Emits whatever deleteAndUpdateRestaurantList returns, not the response passed in.
            return Observable.just(dbHelper.deleteAndUpdateRestaurantList(notNullShopMapBasedModelResponse));
        } else {
            return Observable.just(notNullShopMapBasedModelResponse);
        }
    }
}
