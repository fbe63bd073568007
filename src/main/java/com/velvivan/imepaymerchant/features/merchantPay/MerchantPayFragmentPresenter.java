/*
 * Presenter for the merchant pay screen: it loads a merchant list, sends merchant payments with or
 * without cashback, confirms them and prepares an offline SMS payload. It passes itself to
 * MerchantPayFragmentGateway, and the on...Complete callbacks it implements take the gateway's
 * results and update the view. The merchant list is fetched once when the presenter is built and
 * pushed into a replay subject, so views that subscribe later still get it. A successful payment
 * without cashback is confirmed by a second request posted 5 seconds later. onDestroy disposes the
 * pending list fetch and drops any queued confirmation, so neither reaches a destroyed view.
 */
package com.velvivan.imepaymerchant.features.merchantPay;

import android.os.Handler;
import android.util.Log;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.MerchantCashoutWithCashbackResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantListModel.GenericMapBasedModelResponse;
import com.velvivan.imepaymerchant.views.fragments.MerchantFragmentMapper;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.List;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class MerchantPayFragmentPresenter extends BasePresenter implements MerchantPayFragmentContract.MerchantPayFragmentPresenterInterface, MerchantPayFragmentInteractor {


    /**
     * Disposable of the running list fetch; the terminal callbacks and onDestroy both dispose it.
     */
    private Disposable cachedRestaurantSubscription;
    /**
     * Handler of the delayed confirmation post; onDestroy uses it to remove that callback before
     * it can fire.
     */
    private Handler confirmationHandler;
    MerchantPayFragmentContract view;
    MerchantPayGateway data;
    /**
     * Replays every list pushed into it to each subscriber, including late ones; onComplete reads
     * hasValue to tell whether any list has arrived so far.
     */
    private ReplaySubject<GenericMapBasedModelResponse> restaurantListCache;

    public MerchantPayFragmentPresenter(MerchantPayFragmentContract view, MerchantFragmentMapper.MerchantInfo merchantInfo) {
        this.view = view;
        // The gateway gets this presenter as its interactor, which is how the on...Complete
        // callbacks below receive results.
        this.data = new MerchantPayFragmentGateway(this, merchantInfo);
        this.restaurantListCache = ReplaySubject.create();
        // The fetch starts in the constructor, before any view subscribes, with distance "5" and
        // empty lat and lon. The replay subject keeps the result until someone
        // subscribes.
        fetchCachedMerchantList("5", "", "");
    }

    @Override
    public void fetchCachedMerchantList(String distance, String lat, String lon) {
        // firstElement turns the stream into a Maybe holding at most its first item, so only one
        // of onSuccess, onComplete or onError runs for each fetch.
        data.getMerchantListFromCache(data.getAuth(), distance, lat, lon)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // menuName is a static field of GenericMerchantPayMapHolderFragment, read when
                    // the subscription starts.
                    view.showLoadingDialog(true, "Fetching " + GenericMerchantPayMapHolderFragment.menuName + " Info...");
                })
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<GenericMapBasedModelResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the terminal callbacks and onDestroy can dispose this
                        // subscription.
                        cachedRestaurantSubscription = d;
                    }

                    @Override
                    public void onSuccess(GenericMapBasedModelResponse genericMapBasedModelResponse) {
                        // When checkUIState returns false, the same work is handed to
                        // scheduleUITaskToBePerformedLater instead of touching the view now; every
                        // callback follows this pattern.
                        if (checkUIState()) {
                            view.showLoadingDialog(false, "");
                            // Subscribers added through subscribeToCachedMerchantList get this
                            // list, and later subscribers get it replayed.
                            restaurantListCache.onNext(genericMapBasedModelResponse);
                        } else {
                            scheduleUITaskToBePerformedLater(() -> {
                                view.showLoadingDialog(false, "");
                                restaurantListCache.onNext(genericMapBasedModelResponse);
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (checkUIState()) {
                            view.showLoadingDialog(false, "");
                            view.showToastMessage("Please connect to the internet and try again.");
                            if (cachedRestaurantSubscription != null && !cachedRestaurantSubscription.isDisposed())
                                cachedRestaurantSubscription.dispose();
                        } else {
                            scheduleUITaskToBePerformedLater(() -> {
                                view.showLoadingDialog(false, "");
                                view.showToastMessage("Please connect to the internet and try again.");
                                if (cachedRestaurantSubscription != null && !cachedRestaurantSubscription.isDisposed())
                                    cachedRestaurantSubscription.dispose();
                            });
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (checkUIState()) {
                            view.showLoadingDialog(false, "");
                            // For a Maybe, onComplete means the source ended with no item, so the
                            // snackbar shows unless an earlier fetch already filled the cache.
                            if (!restaurantListCache.hasValue()) {
                                view.showMessageInSnackBar("We are unable to fetch data at the moment. Please try again later.");
                            }
                            if (cachedRestaurantSubscription != null && !cachedRestaurantSubscription.isDisposed())
                                cachedRestaurantSubscription.dispose();
                        } else {
                            scheduleUITaskToBePerformedLater(() -> {
                                view.showLoadingDialog(false, "");
                                if (!restaurantListCache.hasValue()) {
                                    view.showMessageInSnackBar("We are unable to fetch data at the moment. Please try again later.");
                                }
                                if (cachedRestaurantSubscription != null && !cachedRestaurantSubscription.isDisposed())
                                    cachedRestaurantSubscription.dispose();
                            });
                        }
                    }
                });

    }

    /**
     * A success code does not finish the payment; it keeps the dialog open, waits 5000 ms and then
     * asks for confirmation, whose result comes back in onMerchantConfirmationComplete.
     */
    @Override
    public void onMerchantTransactionWithoutCashbackComplete(TransactionResponse response, String errorMessage) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(true, "Verifying your transaction...");
            // The no-argument Handler binds to the calling thread's Looper, so this callback must
            // run on a thread that has one.
            Handler handler = new Handler();
            confirmationHandler = handler;
            handler.postDelayed(new Runnable() {
                public void run() {
                    // The transaction id from this first response is what the confirmation request
                    // looks up.
                    performMerchantTransactionConfirmation(response.getTransactionId());
                }

            }, 5000);

        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onMerchantTransactionWithCashbackComplete(MerchantCashoutWithCashbackResponse response, String errorMessage) {
        // The dialog is hidden before any branch; a failure code shows a fixed message instead of
        // the server's description.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else if (response.getResponseCode() != Constants.SUCCESS_CODE) {
            view.showError("Your request was not submitted successfully. Please wait for the SMS message to verify failure reason.");

        } else {
            view.onMerchantPayTransactionComplete("Your request submitted successfully. Please wait for the SMS message for confirmation.");
        }
    }

    private void performMerchantTransactionConfirmation(String transactionID) {
        // The confirmation is sent with the user's msisdn and auth token, both read from the
        // gateway.
        data.postDataMerchantPayConfirmation(transactionID, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onMerchantConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Statuses 0, 2, 4, 5 and 6 complete the payment, and 1 and 3 show an error. Any other
            // status shows an error too.
            switch (response.getStatusCode()) {
                case 0:
                    view.onMerchantPayTransactionComplete(response.getResponseDescription());
                    break;
                case 1:
                    view.showError(response.getResponseDescription());
                    break;
                case 2:
                    view.onMerchantPayTransactionComplete(response.getResponseDescription());
                    break;
                case 3:
                default:
                    view.showError(response.getResponseDescription());
                    break;
                case 4:
                    view.onMerchantPayTransactionComplete(response.getResponseDescription());
                    break;
                case 5:
                    view.onMerchantPayTransactionComplete(response.getResponseDescription());
                    break;
                case 6:
                    view.onMerchantPayTransactionComplete(response.getResponseDescription());
                    break;
            }
        } else {
            // A response code other than success shows a fixed toast, not the server's
            // description.
            view.showToastMessage("Transaction not found");
        }
    }

    /**
     * The raw message is encrypted, hex-encoded and prefixed with "IME " before being handed to
     * the view. If encryption throws, the view shows an error instead of the prompt.
     */
    @Override
    public void performMerchantPayOffline(String rawMessage) {
        // Hides any open dialog before the SMS payload is built.
        view.showLoadingDialog(false, "");

        try {
            byte[] resultBytes = SMSPayloadEncrypter.getInstance().encrypt(rawMessage);
            String message_encoded = SMSPayloadEncrypter.bytesToHex(resultBytes);
            String msg = "IME " + message_encoded;
            view.promptMerchantPayTransactionOffline(msg);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops the list fetch callbacks from reaching the view after it is gone.
        if (cachedRestaurantSubscription != null && !cachedRestaurantSubscription.isDisposed())
            cachedRestaurantSubscription.dispose();
        // Passing null removes every pending post on this handler, including the 5-second
        // confirmation.
        if (confirmationHandler != null)
            confirmationHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void performMerchantPayWithoutCashback(String merchantCode, String amount, String remark,
                                                  String walletPin) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // An empty remark would leave two spaces in the command, so the msisdn is used to keep
        // every field present.
        if (remark == null || remark.isEmpty()) {
            remark = data.getUserMsisdn();
        }
        // Builds one space-separated command, for example merchant "M1", amount "100" and remark
        // "lunch bill" give "APMT M1 100 lunch_bill " followed by the PIN.
        String transactionRequest = "APMT " + merchantCode + " "
                + amount + " " + remark.replaceAll(" ", "_") + " " + walletPin;

        data.postDataMerchantPayTransactionWithoutCashback(data.getUserMsisdn(), transactionRequest, data.getAuth());
    }

    @Override
    public void performMerchantPayWithCashback(String merchantCode, String amount, String remark, String cashbackAmount, String walletPin) {
        view.showLoadingDialog(true, "Performing your transaction...");

        if (remark == null || remark.isEmpty()) {
            remark = data.getUserMsisdn();
        }

        // The cashback request sends each value as a separate argument, not as a command string,
        // but the remark gets the same default and underscore rule.
        data.postDataMerchantPayTransactionWithCashback(merchantCode, amount, remark.replaceAll(" ", "_"), cashbackAmount, walletPin, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void subscribeToCachedMerchantList(Observer<GenericMapBasedModelResponse> genericObserver) {
        // Subscribing after the fetch has finished delivers the stored list at once; subscribing
        // before it waits for onNext. The Disposable reaches the observer through its onSubscribe.
        restaurantListCache
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(genericObserver);
    }

    @Override
    public void subscribeToUpdateMerchantFavouriteStatus(Observer<Boolean> observer, boolean status, String code) {
        // The observer gets the result of the favourite update on the main thread.
        data.updateMerchantFavouriteStatus(status, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    @Deprecated
    public void subscribeToFreshMerchantListFromNetwork(String distance, String lat, String lon, List<Observer<GenericMapBasedModelResponse>> observerList) {
        Observable<GenericMapBasedModelResponse> networkHotelObservable = data.getMerchantListFromServer(data.getAuth(), distance, lat, lon)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The dialog is only shown while the subscription is still active.
                    if (!disposable.isDisposed())
                        view.showLoadingDialog(true, "Fetching restaurant data...");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    view.showLoadingDialog(false, "");
                })
                .doOnError((throwable -> {
                    view
                            .showLoadingDialog(false, "");
                }))
                .publish().refCount();

        // A null or empty list subscribes nothing, and null entries are skipped.
        if (observerList != null && observerList.size() > 0) {
            for (Observer<GenericMapBasedModelResponse> genericObserver : observerList) {
                if (genericObserver != null)
                    networkHotelObservable.subscribe(genericObserver);
            }
        }
    }
}
