/*
 * Connects the restaurant screen with the gateway: it loads restaurant lists, performs restaurant
 * payments and reports their outcome to the view. A cached list is fetched once at construction
 * and pushed into a replay subject, so observers that subscribe later still receive it. Payments
 * go through the gateway, which calls back into the interactor methods here. A payment without
 * cashback is followed by a confirmation request five seconds later, and that response's status
 * code decides success or error; a cashback payment is reported at once. Streams run on the io
 * scheduler and are observed on the Android main thread.
 */
package com.velvivan.imepaymerchant.features.restaurantfragmentmapholder;

import android.os.Handler;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.MerchantCashoutWithCashbackResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.List;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class RestaurantFragmentPresenter extends BasePresenter implements RestaurantFragmentContract.RestaurantFragmentPresenterInterface,
        RestaurantFragmentInteractor {

    RestaurantFragmentContract view;
    RestaurantFragmentInteractor.RestaurantGateway data;
    /**
     * Replays every list pushed into it to each new subscriber, so observers that arrive after the
     * fetch still get the data.
     */
    private ReplaySubject<GenericMapBasedModelResponse> restaurantListCache;
    /**
     * Handle of the single cache fetch; it is disposed when that fetch errors or completes and
     * again in onDestroy.
     */
    private Disposable cachedRestaurantSubscription;

    public RestaurantFragmentPresenter(RestaurantFragmentContract view) {
        this.view = view;
        // The gateway receives this presenter as the target for its transaction callbacks.
        data = new RestaurantsGateway(this);
        restaurantListCache = ReplaySubject.create();
        // The cached list is requested once, at construction, with distance "5" and empty lat/long.
        fetchCachedRestaurantList("5", "", "");
    }

    @Override
    public void fetchCachedRestaurantList(String distance, String latitude, String longitude) {
        // firstElement keeps only the first emitted list; if the cache source completes without
        // one, onComplete runs with nothing pushed, and the snackbar is shown instead.
        data.getRestaurantListFromCache(data.getAuth(), distance, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoadingDialog(true, "Fetching Restaurants Info..."))
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<GenericMapBasedModelResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        cachedRestaurantSubscription = d;
                    }

                    @Override
                    public void onSuccess(GenericMapBasedModelResponse genericMapBasedModelResponse) {
                        view.showLoadingDialog(false, "");
                        // Pushing into the subject delivers the list to current subscribers and
                        // stores it for later ones.
                        restaurantListCache.onNext(genericMapBasedModelResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadingDialog(false, "");
                        view.showToastMessage("Please connect to the internet and try again.");
                        if (cachedRestaurantSubscription != null && !cachedRestaurantSubscription.isDisposed()) {
                            cachedRestaurantSubscription.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.showLoadingDialog(false, "");
                        if (!restaurantListCache.hasValue()) {
                            view.showMessageInSnackBar("We are unable to fetch data at the moment. Please try again later.");
                        }
                        if (cachedRestaurantSubscription != null && !cachedRestaurantSubscription.isDisposed()) {
                            cachedRestaurantSubscription.dispose();
                        }
                    }
                });
    }

    @Override
    public void onRestaurantTransactionWithoutCashbackComplete(final TransactionResponse response, String message) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(message);
        } else {
            // On success the loading dialog stays up with new text, and the confirmation is posted
            // after 5000 ms on the Looper of the thread running this callback;
            // onRestaurantConfirmationComplete hides the dialog afterwards.
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(true, "Verifying your transaction...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        performRestaurantTransactionConfirmation(response.getTransactionId());
                    }
                }, 5000);
            } else {
                view.showLoadingDialog(false, "");
                view.showError(response.getResponseDescription());
            }
        }
    }

    @Override
    public void onRestaurantTransactionWithCashbackComplete(MerchantCashoutWithCashbackResponse response, String message) {
        // Unlike the path without cashback there is no confirmation step: the dialog is hidden and
        // the result is final here, shown with fixed texts rather than the server's description.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(message);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.onRestaurantPayTransactionComplete("Your request submitted successfully. Please wait for the SMS message for confirmation.");
            } else {
                view.showError("Your request was not submitted successfully. Please wait for the SMS message to verify failure reason.");
            }
        }
    }

    private void performRestaurantTransactionConfirmation(String id) {
        // The confirmation reuses the transaction id from the first response, together with the
        // user's MSISDN and auth.
        data.postDataRestaurantPayConfirmation(id, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onRestaurantConfirmationComplete(TransactionConfirmationResponse confirmationResponse, String message) {
        // Hides the verifying dialog that stayed up during the five-second wait.
        view.showLoadingDialog(false, "");
        if (confirmationResponse == null) {
            view.showError(message);
        } else {
            // The status code is examined only under a success response code; any other response
            // code is shown as a toast, not through showError, so the view's sheet is not closed.
            if (confirmationResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                // Status codes 1 and 3 are shown as errors, and 0, 2, 4, 5 and 6 as completed. Any
                // other code is shown as an error too.
                switch (confirmationResponse.getStatusCode()) {
                    case 0:
                        view.onRestaurantPayTransactionComplete(confirmationResponse.getResponseDescription());
                        break;
                    case 1:
                        view.showError(confirmationResponse.getResponseDescription());
                        break;
                    case 2:
                        view.onRestaurantPayTransactionComplete(confirmationResponse.getResponseDescription());
                        break;
                    case 3:
                    default:
                        view.showError(confirmationResponse.getResponseDescription());
                        break;
                    case 4:
                        view.onRestaurantPayTransactionComplete(confirmationResponse.getResponseDescription());
                        break;
                    case 5:
                        view.onRestaurantPayTransactionComplete(confirmationResponse.getResponseDescription());
                        break;
                    case 6:
                        view.onRestaurantPayTransactionComplete(confirmationResponse.getResponseDescription());
                        break;
                }
            } else {
                view.showToastMessage("Transaction not found");
            }
        }
    }

    @Override
    public void onDestroy() {
        if (cachedRestaurantSubscription != null && !cachedRestaurantSubscription.isDisposed()) {
            cachedRestaurantSubscription.dispose();
        }
    }

    @Override
    public void performRestaurantPayWithoutCashback(String restaurantCode, String merchantAmount, String refVal, String pin) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // Builds one space-separated narration, and spaces inside the reference become underscores
        // so it stays one token. Example: code R1, amount 100, reference "table 4" and pin 1234
        // give "APMT R1 100 table_4 1234"; a null or empty reference is replaced by the user's
        // MSISDN.
        String narration = "APMT " + restaurantCode + " " + merchantAmount + " " +
                (refVal == null || refVal.isEmpty() ? data.getUserMsisdn() : refVal).replaceAll(" ", "_")
                + " " + pin;
        data.postDataRestaurantPayTransactionWithoutCashback(data.getUserMsisdn(), narration, data.getAuth());
    }

    @Override
    public void performRestaurantPayWithCashback(String restaurantCode, String merchantAmount, String refVal, String cashback, String pin) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // The reference follows the same fallback and underscore rule as the plain payment, but
        // the gateway receives every value as a separate argument instead of a narration.
        refVal = (refVal == null || refVal.isEmpty() ? data.getUserMsisdn() : refVal).replaceAll(" ", "_");
        data.postDataRestaurantPayTransactionWithCashback(restaurantCode, merchantAmount, refVal, cashback,
                pin, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void subscribeToCachedRestaurantList(Observer<GenericMapBasedModelResponse> observer) {
        // Each call adds another subscription to the subject and stores no handle here; the
        // caller's observer receives the Disposable in its onSubscribe.
        restaurantListCache.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void subscribeToUpdateRestaurantFavouriteStatus(Observer<Boolean> observer, boolean status, String code) {
        // The favourite update result goes straight to the caller's observer on the main thread.
        data.updateRestaurantFavouriteStatus(status, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    @Deprecated
    public void subscribeToFreshRestaurantListFromNetwork(String distance, String latitude, String longitude, List<Observer<GenericMapBasedModelResponse>> observers) {
        // publish().refCount() shares one upstream subscription among the observers subscribed at
        // the same moment, so the observers below do not each start their own request while it is
        // still running.
        Observable<GenericMapBasedModelResponse> restaurantListObservable = data.getRestaurantListFromServer(data.getAuth(), distance, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (!disposable.isDisposed()) view.showLoadingDialog(true, "Fetching restaurant data...");
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> view.showLoadingDialog(false, ""))
                .doOnError(throwable -> view.showLoadingDialog(false, ""))
                .publish()
                .refCount();

        if (observers != null && observers.size() > 0)
            for (Observer<GenericMapBasedModelResponse> temp : observers) {
                // Null entries are skipped; a null or empty list subscribes nothing, and with no
                // subscriber refCount never starts the request.
                if (temp != null)
                    restaurantListObservable.subscribe(temp);
            }
    }
}
