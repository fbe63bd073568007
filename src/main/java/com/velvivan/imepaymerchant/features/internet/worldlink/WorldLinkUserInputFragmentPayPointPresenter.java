/*
 * Runs the WorldLink pay-point screen logic between the view and a pay-point gateway that reports
 * back to this presenter. A bill lookup runs on the io scheduler and is checked for HTTP success,
 * a parseable body and a zero response code. It then opens the confirm screen with either the raw
 * JSON or a readable failure text. A payment first posts a text command. When that succeeds, the
 * presenter waits five seconds and asks for confirmation with the returned transaction id, and
 * that result decides whether the view shows completion or an error.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink;

import android.os.Handler;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.worldlink.model.paypoint.WorldLinkBillResponse;
import com.velvivan.imepaymerchant.views.utils.CustomHTTPException;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class WorldLinkUserInputFragmentPayPointPresenter extends BasePresenter implements WorldLinkUserInputFragmentPayPointContract.WorldLinkUserInputPayPointFragmentPresenterInterface, WorldLinkUserInputPayPointFragmentInteractor {
    /**
     * view
     */
    private final WorldLinkUserInputFragmentPayPointContract view;
    /**
     * Gateway built in the constructor with this presenter as its callback target, so its results
     * come back through the interactor methods below.
     */
    private final WorldLinkUserInputPayPointGateway data;


    public WorldLinkUserInputFragmentPayPointPresenter(WorldLinkUserInputFragmentPayPointContract view) {
        this.view = view;
        data = new WorldLinkUserInputPayPointFragmentGateway(this);
    }

    @Override
    public void getWorldLinkBillInfo(String userName) {
        // The lookup passes the user's MSISDN and auth token held by the gateway. The loading
        // dialog is shown by doOnSubscribe when subscribe() is called, before the request runs on
        // the io scheduler.
        data.getWorldLinkPreviousRecordFromNetwork(userName, data.getUserMsisdn(), data.getAuth())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Response<ResponseBody>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull Response<ResponseBody> response) {
                        // Only 2xx responses are parsed. Any exception, including a missing body
                        // or malformed JSON, becomes the generic parsing error. Gson yields null
                        // for an empty body, which lands on the same message. A non-zero response
                        // code fails with the server's own description.
                        if (response.isSuccessful()) {
                            String billInfoFormatted;
                            try {
                                billInfoFormatted = response.body().string();
                                WorldLinkBillResponse model = new Gson().fromJson(billInfoFormatted, WorldLinkBillResponse.class);
                                if (model != null) {
                                    if (model.getResponseCode() == 0) {
                                        return Observable.just(billInfoFormatted);
                                    } else {
                                        return Observable.error(new Throwable(model.getResponseDescription()));
                                    }
                                } else {
                                    return Observable.error(new Throwable("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                                }
                            } catch (Exception e) {
                                return Observable.error(new Throwable("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                            }
                        }
                        // Non-2xx statuses carry the numeric code as the message, so a 401 becomes
                        // "401" and is matched in onError.
                        return Observable.error(new CustomHTTPException(response.code() + ""));
                    }
                })
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull String s) {
                        // Rejects an empty string and passes the successful JSON text on
                        // unchanged.
                        if (s.length() < 1) {
                            return Observable.error(new Throwable("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                        }
                        return Observable.just(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoadingDialog(true, "Fetching bill information..."))
                .subscribe(new Observer<String>() {
                    Disposable subs;

                    @Override
                    public void onSubscribe(Disposable subscription) {
                        subs = subscription;
                    }

                    @Override
                    public void onNext(String response) {
                        // The raw JSON goes to the confirm screen with true. Calling onComplete
                        // here hides the dialog and disposes the subscription right after
                        // navigating.
                        view.navigateToConfirmWorldLinkScreen(response, true);
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadingDialog(false, "");
                        // Network I/O failures get a connectivity message. Every failure path
                        // first hides the dialog and then opens the confirm screen with false.
                        if (e instanceof IOException) {
                            view.navigateToConfirmWorldLinkScreen("It seems you are not connected to the internet. Please connect and try again.", false);
                        } else if (e instanceof CustomHTTPException) {
                            // default shares the 500/404 branch, so any status other than 401 or
                            // 403, for example 502, gets the general support message.
                            switch (e.getMessage()) {
                                default:
                                case "500":
                                case "404":
                                    view.navigateToConfirmWorldLinkScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                case "401":
                                    view.navigateToConfirmWorldLinkScreen("You are unauthorized to use this service. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                case "403":
                                    view.navigateToConfirmWorldLinkScreen("You are forbidden to use this service. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                            }
                        } else {
                            view.navigateToConfirmWorldLinkScreen(e.getMessage(), false);
                        }
                        if (subs != null && !subs.isDisposed()) {
                            subs.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.showLoadingDialog(false, "");
                        if (subs != null && !subs.isDisposed()) {
                            subs.dispose();
                        }
                    }
                });
    }

    @Override
    public void performWorldLinkPaymentTransaction(String userName, String invoice, String description, String amount) {
        // The dialog stays up until a callback hides it. The command is APMT PAYPOINT <invoice>
        // WORLDLINK|<user>|<invoice>, then |<description> if one is given, then a space and the
        // amount. For example, user abc, invoice 77, no description and amount 500 give APMT
        // PAYPOINT 77 WORLDLINK|abc|77 500.
        view.showLoadingDialog(true, "Performing your transaction...");
        String transactionMessage;
        if (description.isEmpty()) {
            transactionMessage = "APMT PAYPOINT " + invoice + " WORLDLINK|" + userName + "|" + invoice;
        } else {
            transactionMessage = "APMT PAYPOINT " + invoice + " WORLDLINK|" + userName + "|" + invoice + "|" + description;
        }
        transactionMessage = transactionMessage + " " + amount;
        data.postDataForWorldLinkPaymentTransaction(data.getUserMsisdn(), transactionMessage, data.getAuth());
    }

    @Override
    public void onWorldLinkPaymentTransactionComplete(TransactionResponse response, String message) {
        // A null response is the gateway's failure signal, and message holds the reason.
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(message);
        } else {
            // Only a SUCCESS_CODE reply moves on to confirmation. The dialog text changes but the
            // dialog stays visible through the delay.
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(true, "Verifying your transaction...");
                // The no-argument Handler binds to the looper of the thread running this callback.
                // It runs the confirmation five seconds later with the transaction id from this
                // response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        performNeaPaymentConfirmation(response.getTransactionId());
                    }
                }, 5000);
            } else {
                view.showLoadingDialog(false, "");
                view.showError(response.getResponseDescription());
            }
        }
    }

    /**
     * Sends the confirmation request, whose result comes back through
     * onWorldLinkPaymentConfirmationComplete.
     */
    private void performNeaPaymentConfirmation(String transactionId) {
        data.postDataForWorldLinkPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onWorldLinkPaymentConfirmationComplete(TransactionConfirmationResponse response, String message) {
        // The dialog is hidden before any branch, so every confirmation outcome ends the loading
        // state.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(message);
        } else {
            // When responseCode is 100, statusCode decides the result. Statuses 1 and 3 show an
            // error. Statuses 0, 2, 4, 5 and 6 are reported as complete with the description. Any
            // other status shows an error. A non-100 response code goes to a toast instead of
            // showError.
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                switch (response.getStatusCode()) {
                    case 0:
                        view.onWorldLinkPaymentTransactionComplete(response.getResponseDescription());
                        break;
                    case 4:
                        view.onWorldLinkPaymentTransactionComplete(response.getResponseDescription());
                        break;

                    case 1:
                    case 3:
                        view.showError(response.getResponseDescription());
                        break;

                    case 2:
                    case 5:
                    case 6:
                        view.onWorldLinkPaymentTransactionComplete(response.getResponseDescription());
                        break;
                    default:
                        view.showError(response.getResponseDescription());
                        break;
                }
            } else {
                view.showToastMessage(response.getResponseDescription());
            }
        }
    }
}
