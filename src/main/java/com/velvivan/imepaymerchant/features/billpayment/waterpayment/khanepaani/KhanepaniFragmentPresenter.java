/*
 * Runs the water bill payment flow for a view: it loads stored location data, fetches a bill and
 * hands its raw JSON to the view, builds an encrypted SMS text for offline payment, looks up
 * cashback, and pays a bill through a chain of gateway calls. The payment steps must run in order.
 * performKhanepaniPaymentTransaction stores the PIN and amount and posts a recording. Its success
 * callback builds the payment payload from those stored fields and posts the transaction. That
 * success waits 5000 ms, then posts a confirmation whose status picks completion or error. Every
 * result returns through the interactor callbacks, which report to the view.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model.KhanePaniLocationModel;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model.KhanepaniBillResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model.KhanepaniRecordingModel;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class KhanepaniFragmentPresenter extends BasePresenter implements KhanepaniUserInputFragmentContract.KhanepaniUserInputFragmentPresenterInterface,
        KhanepaniUserInputFragmentInteractor {


    /**
     * Each callback ends by reporting to this view, either closing the loading dialog with
     * showLoadingDialog(false, "") or keeping it open for the next step.
     */
    private final KhanepaniUserInputFragmentContract view;
    private final KhanepaniUserInputFragmentInteractor.KhanepaniUserInputGateway data;
    /**
     * walletPin and amount are written only by performKhanepaniPaymentTransaction and read later
     * by proceedToPayment, so that method must run first; until then both are null.
     */
    private String walletPin;
    private String amount;

    public KhanepaniFragmentPresenter(KhanepaniUserInputFragmentContract khanepaniFragment) {

        view = khanepaniFragment;
        // The gateway is given this presenter, so its asynchronous results come back through the
        // interactor callbacks below.
        data = new KhanepaniFragmentGateway(this);
    }

    @Override
    public void onGettingKhanepaniLocationDataFromStorage(KhanePaniLocationModel khanePaniLocationModel, String error) {
        // A null model and a model with a null location list both show the error toast; only a
        // non-null list reaches the spinner.
        if (khanePaniLocationModel == null || khanePaniLocationModel.getKhanepaniLocation() == null) {
            view.showToastMessage(error);
        } else {
            view.setKhanepaniLocationToSpinner(khanePaniLocationModel.getKhanepaniLocation());
        }
    }


    @Override
    public void onKhanepaniPaymentTransactionComplete(TransactionResponse transactionResponse, String errorString) {

        // A null response means the call itself failed, so the dialog is closed and the gateway's
        // error string is shown.
        if (transactionResponse == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorString);
        } else if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            // The dialog stays open through the delay and the confirmation call;
            // onKhanepaniPaymentConfirmationComplete closes it.
            view.showLoadingDialog(true, "Verifying your transaction...");

            // give the server time to settle the transaction before confirming it
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The no-argument Handler binds to the looper of the thread running this
                    // callback, and the runnable runs on that thread after 5000 ms.
                    performKhanepaniPaymentConfirmation(transactionResponse.getTransactionId());

                }
            }, 5000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(transactionResponse.getResponseDescription());
        }


    }

    /**
     * Sends the id with the user's MSISDN and auth; the answer arrives in
     * onKhanepaniPaymentConfirmationComplete.
     */
    private void performKhanepaniPaymentConfirmation(String transactionId) {
        data.postDataForKhanepaniPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onKhanepaniPaymentConfirmationComplete(TransactionConfirmationResponse
                                                               responseObject, String error) {

        // Closed before any branch, which ends the loading started when the transaction succeeded.
        view.showLoadingDialog(false, "");

        if (responseObject == null) {
            view.showError(error);
        } else if (responseObject.getResponseCode() == Constants.SUCCESS_CODE) {

            // Statuses 1 and 3 are reported as errors, and 0, 2, 4, 5 and 6 as completed with the
            // server's description. Any other status is reported as an error.
            switch (responseObject.getStatusCode()) {
                case 0:
                    view.onKhanepaniPaymentTransactionComplete(responseObject.getResponseDescription());
                    break;
                case 1:
                    view.showError(responseObject.getResponseDescription());
                    break;
                case 2:
                    view.onKhanepaniPaymentTransactionComplete(responseObject.getResponseDescription());
                    break;
                case 3:
                // Placing default among the labels does not change matching: 4, 5 and 6 still
                // reach their own cases, and only unmatched values run this body.
                default:
                    view.showError(responseObject.getResponseDescription());
                    break;
                case 4:
                    view.onKhanepaniPaymentTransactionComplete(responseObject.getResponseDescription());
                    break;
                case 5:
                    view.onKhanepaniPaymentTransactionComplete(responseObject.getResponseDescription());
                    break;
                case 6:
                    view.onKhanepaniPaymentTransactionComplete(responseObject.getResponseDescription());
                    break;
            }

        } else {
            // A non-success response code with a body is shown as a toast, not through showError.
            view.showToastMessage(responseObject.getResponseDescription());
        }

    }

    @Override
    public void performKhanepaniPaymentOfflineTransaction(String userInput) {

        // The dialog is closed at once, since the offline path makes no network call and only
        // prompts the view.
        view.showLoadingDialog(false, "");
        try {

            // The SMS text is "IME " followed by the hex of the encrypted input. If encryption
            // throws, an error is shown instead of the prompt.
            byte[] encryptedText = SMSPayloadEncrypter.getInstance().encrypt(userInput);
            String payLoad = SMSPayloadEncrypter.bytesToHex(encryptedText);

            view.promptKhanepaniPaymentTransactionOffline("IME " + payLoad);

        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }


    @Override
    public void onKhanepaniPaymentRecordingComplete(TransactionRecordingModel
                                                            transactionRecordingModel, String error) {

        // On the failure paths the dialog is closed here, because the next step will not run.
        if (transactionRecordingModel == null) {
            view.showLoadingDialog(false, "");
            view.showError(error);
        } else if (transactionRecordingModel.getResponseCode() == Constants.SUCCESS_CODE) {

            // On success the dialog stays open, because proceedToPayment posts the transaction
            // next using the stored PIN and amount.
            proceedToPayment(transactionRecordingModel);

        } else {
            view.showLoadingDialog(false, "");
            view.showError(transactionRecordingModel.getResponseDescription());
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String error) {

        view.showLoadingDialog(false, "");

        if (cashBackInfoResponse == null) {
            view.showError(error);
        } else {
            if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                try {
                    // A null or non-numeric commission makes parseDouble throw, which leads to
                    // "Invalid cashback amount.". For example, "12" with receiver 0 shows "Rs
                    // 12.0", while "0", or any receiver other than 0, passes null.
                    double cashBackCommissionAmount = Double.parseDouble(cashBackInfoResponse.getCommissionAmount());

                    if (cashBackCommissionAmount > 0 &&
                            cashBackInfoResponse.getCommissionReceiver() == 0) {
                        view.onGettingCashBackInfo("Rs " + cashBackCommissionAmount);
                    } else {
                        view.onGettingCashBackInfo(null);
                    }
                } catch (Exception exp) {
                    view.showError("Invalid cashback amount.");
                }
            } else
                view.showError(cashBackInfoResponse.getResponseDescription());
        }

    }


    /**
     * The payload has the form "APMT PAYPOINT <amount> <referenceId>|KhanePani <pin>". For
     * example, amount "250" and reference "R1" give "APMT PAYPOINT 250 R1|KhanePani " followed by
     * the PIN.
     */
    private void proceedToPayment(TransactionRecordingModel khanepaniRecordingModel) {

        String payBillPayload = "APMT PAYPOINT " + amount + " " + khanepaniRecordingModel.getReferenceId() +
                "|KhanePani " +
                walletPin;

        data.postDataForKhanepaniPaymentTransaction(data.getUserMsisdn(), payBillPayload, data.getAuth());
    }


    @Override
    public void getKhanepaniLocationData() {
        // The result comes back through onGettingKhanepaniLocationDataFromStorage.
        data.getKhanepaniLocationDataFromStorage();
    }

    @Override
    public void getKhanepaniPreviousRecords(String customerId, String khanepaniOfficeCode) {
        // The request runs on the io scheduler and flatMap turns the HTTP response into either the
        // raw JSON string or an error. Results are observed on the main thread. Success navigates
        // with the JSON and true, and failure navigates with a message and false.
        data.getKhanepaniPreviousRecordFromNetwork(data.getUserMsisdn(), customerId, khanepaniOfficeCode, data.getAuth())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Response<ResponseBody>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<ResponseBody> response) throws Exception {
                        if (!response.isSuccessful()) {
                            // The status code becomes the exception message so that onError can
                            // switch on it as text, for example "401".
                            return Observable.error(new CustomHTTPException("" + response.code()));
                        }

                        KhanepaniBillResponse khanepaniBillResponse = null;
                        String jsonResponse = "";

                        try {
                            // The body is read once into a string, which is kept so the view
                            // receives the raw JSON rather than the parsed object.
                            jsonResponse = response.body().string();
                            khanepaniBillResponse = new Gson().fromJson(jsonResponse, KhanepaniBillResponse.class);
                        } catch (Exception exp) {
                            return Observable.error(new Throwable("khanepaani Bill parsing error. Please contact Acme Wallet for further assistant regarding this matter."));
                        }

                        // A null result, which Gson gives for an empty body, gets the same parse
                        // error as a read or parse failure.
                        if (khanepaniBillResponse != null) {
                            // Only response code 0 passes the JSON on; any other code becomes an
                            // error that carries the server's description.
                            if (khanepaniBillResponse.getResponseCode() == 0) {
                                return Observable.just(jsonResponse);
                            } else {
                                return Observable.error(new Throwable(khanepaniBillResponse.getResponseDescription()));
                            }
                        } else {
                            return Observable.error(new Throwable("khanepaani Bill parsing error. Please contact Acme Wallet for further assistant regarding this matter."));
                        }

                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog is shown when the chain is subscribed, on the thread that
                        // calls subscribe.
                        view.showLoadingDialog(true, "Fetching bill information...");
                    }
                })
                .subscribe(new Observer<String>() {

                    Disposable subs;

                    @Override
                    public void onSubscribe(Disposable d) {
                        subs = d;
                    }

                    @Override
                    public void onNext(String s) {

                        view.navigateToConfirmKhanepaniScreen(s, true);
                        // onComplete is called directly after the single JSON item is handed on,
                        // which closes the dialog and disposes the subscription.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {

                        view.showLoadingDialog(false, "");

                        // An IOException from the network layer gets a generic message; every
                        // failure path navigates with false.
                        if (e instanceof IOException) {
                            view.navigateToConfirmKhanepaniScreen("Could not fetch your bill information at the moment.", false);
                        } else if (e instanceof CustomHTTPException) {
                            String message = e.getMessage();
                            // "401" and "403" get their own messages, while "404", "500" and any
                            // other code get the same general message, since default shares the
                            // "500" body.
                            switch (message) {
                                case "401":
                                    view.navigateToConfirmKhanepaniScreen("You are unauthorized to use this service. Please contact Acme Wallet Customer Support. Phone no: 015550100", false);
                                    break;

                                case "403":
                                    view.navigateToConfirmKhanepaniScreen("You are forbidden to use this service. Please contact Acme Wallet Customer Support. Phone no: 015550100", false);
                                    break;

                                default:
                                case "500":
                                    view.navigateToConfirmKhanepaniScreen("Something went wrong while processing your request. Please contact Acme Wallet Customer Support. Phone no: 015550100", false);
                                    break;

                                case "404":
                                    view.navigateToConfirmKhanepaniScreen("Something went wrong while processing your request. Please contact Acme Wallet Customer Support. Phone no: 015550100", false);
                                    break;
                            }


                        } else {
                            // Any other Throwable, such as the parse error or the server
                            // description raised in flatMap, is shown as its message.
                            view.navigateToConfirmKhanepaniScreen(e.getMessage(), false);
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
    public void performKhanepaniPaymentTransaction(KhanepaniRecordingModel khanepaniRecordingModel, String walletPin) {
        // The dialog opens here and stays open through recording, payment, the delay and
        // confirmation, unless a step fails.
        view.showLoadingDialog(true, "Performing your transaction...");

        this.walletPin = walletPin;
        this.amount = khanepaniRecordingModel.getBillAmount();
        // The caller's model is modified: its MSISDN is overwritten with the logged-in user's
        // before posting.
        khanepaniRecordingModel.setMsisdn(data.getUserMsisdn());

        data.postDataForKhanepaniPaymentRecording(khanepaniRecordingModel, data.getAuth());
    }

    @Override
    public void getCashBackInfo(String pin, String amount) {
        // The answer arrives in onGettingCashbackInfo, which closes this dialog.
        view.showLoadingDialog(true, "Loading Please Wait");

        JsonObject body = new JsonObject();
        body.addProperty("MSISDN", data.getUserMsisdn());
        body.addProperty("Pin", pin);
        body.addProperty("DestinationCode", "PAYPOINT");
        // Keyword and DestinationCode match the start of the payment payload built in
        // proceedToPayment.
        body.addProperty("Keyword", "APMT ");
        body.addProperty("Amount", amount);
        body.addProperty("Product", "");
        body.addProperty("ReferenceId", "");
        data.postDataForMobileRechargeCashback(data.getAuth(), body);

    }

    /**
     * It carries the HTTP status code as its message, so onError can tell HTTP failures apart from
     * IOException and other errors.
     */
    private class CustomHTTPException extends Throwable {

        public CustomHTTPException(String message) {
            super(message);
        }
    }
}
