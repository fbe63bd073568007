/*
 * Presenter for the shops screen: it sits between the view contract and ShopsFragmentGateway,
 * which it creates and which calls back into it through the ShopFragmentInteractor methods. A
 * payment without cashback runs through perform..., the gateway request,
 * onShopTransactionWithoutCashbackComplete, a confirmation request 5 seconds later, and then
 * onShopConfirmationComplete. A cashback payment ends at its first response. The shop list is
 * fetched once at construction, and each non-empty result is pushed into a ReplaySubject that
 * later observers subscribe to. onDestroy nulls the gateway and cancels both the pending
 * confirmation and the list subscription.
 */
package com.velvivan.imepaymerchant.features.shops;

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

public class ShopFragmentPresenter extends BasePresenter implements ShopFragmentContract.ShopFragmentPresenterInterface, ShopFragmentInteractor {

    ShopFragmentContract view;
    ShopsFragmentGateway data;
    /**
     * Replays every response pushed by fetchCachedShopList to each observer of
     * subscribeToCachedShopList, so an observer that subscribes after the fetch still gets the
     * list.
     */
    private ReplaySubject<GenericMapBasedModelResponse> shopListCache;
    /**
     * Held so that onDestroy can dispose a shop list fetch that has not finished.
     */
    private Disposable cachedShopSubscription;
    /**
     * Set only when a confirmation is scheduled; onDestroy uses it to drop that pending callback.
     */
    private Handler confirmationHandler;

    public ShopFragmentPresenter(ShopFragmentContract view) {
        this.view = view;
        this.data = new ShopsFragmentGateway(this);
        // The cache must exist before the fetch below, because its onSuccess pushes into it; data
        // must already be set too, because the fetch calls the gateway at once.
        this.shopListCache = ReplaySubject.create();

        // Starts with distance "5" and empty latitude and longitude, which the gateway sends as
        // empty strings. The loading dialog is shown on subscribe, so the view must already accept
        // calls during construction.
        fetchCachedShopList("5", "", "");
    }

    @Override
    public void onShopTransactionWithoutCashbackComplete(TransactionResponse transactionResponse, String errorMsg) {
        if (transactionResponse == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMsg);
        } else {
            // Only a success code leads to confirmation; any other code shows the server's
            // description and stops.
            if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(true, "Verifying your transaction...");
                // The confirmation request goes out 5000 ms later with this response's transaction
                // id. The loading dialog stays up in the meantime and is hidden in
                // onShopConfirmationComplete.
                confirmationHandler = new Handler();
                confirmationHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ShopFragmentPresenter.this.performShopTransactionConfirmation(transactionResponse.getTransactionId());
                    }
                }, 5000);
            } else {
                view.showLoadingDialog(false, "");
                view.showError(transactionResponse.getResponseDescription());
            }
        }

    }

    @Override
    public void onShopTransactionWithCashbackComplete(MerchantCashoutWithCashbackResponse merchantCashoutWithCashbackResponse, String errorMsg) {
        // Hidden first, so every outcome below ends with no dialog shown.
        view.showLoadingDialog(false, "");

        if (merchantCashoutWithCashbackResponse == null) {
            view.showError(errorMsg);
        } else {
            // No confirmation follows a cashback payment; both messages are fixed text and the
            // response description is never shown.
            if (merchantCashoutWithCashbackResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                String successMessage = "Your request submitted successfully. Please wait for the SMS message for confirmation.";
                view.onShopPayTransactionComplete(successMessage);
            } else {
                String errorMessage = "Your request was not submitted successfully. Please wait for the SMS message to verify failure reason.";
                view.showError(errorMessage);
            }
        }

    }

    private void performShopTransactionConfirmation(String transactionId) {
        // Uses the user's MSISDN and auth token from the gateway; the reply comes back through
        // onShopConfirmationComplete.
        data.postDataShopPayConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onShopConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMsg) {
        view.showLoadingDialog(false, "");

        if (transactionConfirmationResponse == null) {
            view.showError(errorMsg);
        } else {
            // Status codes 1 and 3 are shown as errors, and 0, 2, 4, 5 and 6 as completed. Any
            // other status is shown as an error.
            if (transactionConfirmationResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                switch (transactionConfirmationResponse.getStatusCode()) {
                    case 1:
                    case 3:
                        view.showError(transactionConfirmationResponse.getResponseDescription());
                        break;
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        view.onShopPayTransactionComplete(transactionConfirmationResponse.getResponseDescription());
                        break;
                    default:
                        view.showError(transactionConfirmationResponse.getResponseDescription());
                        break;
                }
            } else {
                // A non-success response code ignores the status code and description and only
                // shows a toast.
                view.showToastMessage("Transaction not found");
            }
        }
    }


    @Override
    public void onDestroy() {
        // After this, any perform... call would use a null gateway, so a pending delayed
        // confirmation is cancelled.
        data = null;
        if (confirmationHandler != null) {
            confirmationHandler.removeCallbacksAndMessages(null);
        }

        if (cachedShopSubscription != null && !cachedShopSubscription.isDisposed()) {
            cachedShopSubscription.dispose();
        }
    }

    @Override
    public void performShopPayWithoutCashback(String merchantCode,
                                              String paymentAmount, String flagDescription,
                                              String userPin) {
        // The dialog is hidden in one of the completion callbacks, not here.
        view.showLoadingDialog(true, "Performing your transaction...");

        if (flagDescription == null || flagDescription.isEmpty()) {
            // A null or empty flag falls back to the user's MSISDN, so the message always carries
            // its flag field.
            flagDescription = data.getUserMsisdn();
        }

        // Spaces would split the message fields, so they are replaced with underscores
        String messageBody = "APMT " + merchantCode + " " + paymentAmount + " "
                + flagDescription.replaceAll(" ", "_")
                + " " + userPin;


        // Example: merchantCode "S1", amount "500", flag "my note", PIN "1234" gives "APMT S1 500
        // my_note 1234". Only the flag has its spaces replaced; the code and PIN go in as
        // given.
        data.postDataShopPayTransactionWithoutCashback(data.getUserMsisdn(), messageBody, data.getAuth());
    }

    @Override
    public void performShopPayWithCashback(String merchantCode, String paymentAmount, String flagDescription, String cashbackAmount, String userPin) {
        view.showLoadingDialog(true, "Performing your transaction...");

        if (flagDescription == null || flagDescription.isEmpty()) {
            flagDescription = data.getUserMsisdn();
        }

        // Here the fields go to the gateway separately rather than as one message string; only the
        // flag has its spaces replaced, for example "my note" becomes "my_note".
        data.postDataShopPayTransactionWithCashback(merchantCode, paymentAmount,
                flagDescription.replaceAll(" ", "_"),
                cashbackAmount, userPin, data.getUserMsisdn(), data.getAuth());

    }

    @Override
    public void fetchCachedShopList(String distance, String latitude, String longitude) {
        data.getShopListFromCache(data.getAuth(), distance, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoadingDialog(true, "Fetching Shops Info..."))
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<GenericMapBasedModelResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captured here because subscribing with a MaybeObserver returns nothing
                        // to hold.
                        cachedShopSubscription = d;
                    }

                    @Override
                    public void onSuccess(GenericMapBasedModelResponse response) {
                        view.showLoadingDialog(false, "");
                        // Each successful fetch adds another item to the cache, and subscribers
                        // receive the items in order.
                        shopListCache.onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadingDialog(false, "");
                        view.showToastMessage("Please connect to the internet and try again.");
                        if(cachedShopSubscription != null && !cachedShopSubscription.isDisposed()) {
                            cachedShopSubscription.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.showLoadingDialog(false, "");
                        // Reached only when no list passed the filter. If an earlier fetch already
                        // filled the cache, that list stays and no message is shown.
                        if(!shopListCache.hasValue()) {
                            view.showMessageInSnackBar("We are unable to fetch data at the moment. Please try again later.");
                        }
                        if(cachedShopSubscription != null && !cachedShopSubscription.isDisposed()) {
                            cachedShopSubscription.dispose();
                        }
                    }
                });
    }

    @Override
    public void subscribeToCachedShopList(Observer<GenericMapBasedModelResponse> observer) {
        // The subject is never completed in this class, so observers keep receiving each later
        // fetch until they dispose.
        shopListCache
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void subscribeToUpdateShopFavouriteStatus(Observer<Boolean> observer, boolean isFavouriteSelected, String shopCode) {
        // The gateway runs the database update when it builds the Observable, so subscribeOn does
        // not move that work off the calling thread; the observer gets the Boolean on the main
        // thread.
        data.updateShopFavouriteStatus(isFavouriteSelected, shopCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Deprecated
    @Override
    public void subscribeToFreshShopListFromNetwork(String distance, String latitude, String longitude, List<Observer<GenericMapBasedModelResponse>> observerList) {
        // publish().refCount() shares one upstream request among the observers below. The first
        // subscription starts it, and it is torn down once all of them have disposed.
        Observable<GenericMapBasedModelResponse> shopListObservable = data.getShopListFromServer(data.getAuth(), distance, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (!disposable.isDisposed()) {
                        view.showLoadingDialog(true, "Fetching shop data...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> view.showLoadingDialog(false, ""))
                .doOnError(throwable -> view.showLoadingDialog(false, ""))
                .publish()
                .refCount();

        // With a null or empty list nothing subscribes, so no request is made; null entries are
        // skipped.
        if (observerList != null && observerList.size() > 0) {
            for (Observer<GenericMapBasedModelResponse> observer : observerList) {
                if (observer != null) {
                    shopListObservable.subscribe(observer);
                }
            }
        }
    }


}
