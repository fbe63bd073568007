/*
 * Drives the Websurfer bill payment screen: it fetches and validates a previous bill record, looks
 * up cashback, and runs the payment as a chain of gateway requests. The gateway is constructed
 * with this presenter, which implements the interactor result callbacks. Payment runs in a fixed
 * order: performWebsurferPaymentTransaction stores amount, pin, mobile number and name, then
 * records the payment. On a successful recording, proceedToPayment builds the payment command from
 * those stored fields, and an ambiguous transaction result triggers a delayed confirmation
 * request. A loading dialog is opened before each request and closed in the matching callback.
 */
package com.velvivan.imepaymerchant.features.internet.websurfer;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.websurfer.model.WebsurferBilResponse;
import com.velvivan.imepaymerchant.views.utils.CustomHTTPException;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class WebsurferFragmentPresenter extends BasePresenter implements WebsurferFragmentContract.WebsurferFragmentPresenterInterface, WebsurferFragmentInteractor {


    private final WebsurferFragmentContract view;
    private final WebsurferFragmentInteractor.WebsurferGatewayInterface data;
    /**
     * Payment inputs kept between performWebsurferPaymentTransaction and proceedToPayment, because
     * the recording callback only receives the recording response. They are empty strings until
     * the first payment call.
     */
    private String amount = "";
    private String pin = "";
    private String customerMobileNumber = "";
    private String customerName = "";

    /**
     * Passes this presenter to the gateway so results can come back through the interactor
     * callbacks below.
     */
    public WebsurferFragmentPresenter(WebsurferFragmentContract view) {
        this.view = view;
        this.data = new WebsurferFragmentGateway(this);
    }

    /**
     * Sends the cashback lookup as a JSON body built from the user's MSISDN, the given pin and
     * amount, and fixed destination and keyword values, with Product and ReferenceId sent as empty
     * strings. The dialog stays open until onGettingCashbackInfo closes it.
     */
    @Override
    public void getCashBackInfo(String pin, String amt) {
        view.showLoadingDialog(true, "Loading please wait");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", "WEBSURDIR");
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amt);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");
        data.postDataForWebsurferCashback(data.getAuth(), jsonObject);
    }

    /**
     * Fetches the previous bill record and hands the raw JSON text to the view on success. The
     * body is parsed into WebsurferBilResponse only as a check; the unparsed string is what moves
     * on. Failures are routed by type in onError.
     */
    @Override
    public void websurferBillInfo(String cid, String username) {
        view.showLoadingDialog(true, "Loading Please Wait...");
        Observable<String> stringObservable = data.getWebsurferPreviousRecord(cid, username, data.getUserMsisdn(), data.getAuth())
                .subscribeOn(Schedulers.io())
                .flatMap(viewResponse -> {
                    if (viewResponse.isSuccessful()) {
                        String success;
                        WebsurferBilResponse bilResponse;
                        // A response body can be read only once, so the text is kept in success
                        // and used both for the parse and as the emitted value.
                        try {
                            success = viewResponse.body().string();
                            bilResponse = new Gson().fromJson(success, WebsurferBilResponse.class);
                        } catch (Exception e) {
                            return Observable.error(new Throwable("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                        }
                        if (bilResponse != null) {
                            return Observable.just(success);
                        }
                        return Observable.error(new Throwable("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                    } else {
                        // The HTTP status becomes the exception message; for example, a 403
                        // response yields "403", which onError maps to the forbidden message.
                        return Observable.error(new CustomHTTPException("" + viewResponse.code()));
                    }
                })
                .flatMap(stringRes -> {
                    // Rejects an empty body even when parsing did not fail.
                    if (stringRes.length() < 1) {
                        return Observable.error(new Throwable("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                    }
                    return Observable.just(stringRes);
                });

        // Results are delivered on the Android main thread because every callback updates the
        // view. On subscribe, the loading text changes to the fetching message.
        stringObservable.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoadingDialog(true, "Fetching bill information..."))
                .subscribe(new Observer<String>() {
                    // Held so the subscription can be disposed once a terminal event has been
                    // handled.
                    Disposable subs;

                    @Override
                    public void onSubscribe(Disposable d) {
                        subs = d;
                    }

                    @Override
                    public void onNext(String s) {
                        // The success path emits one string per response, and onNext calls
                        // onComplete directly so the dialog closes and the subscription is
                        // disposed.
                        view.navigateToConfirmWebsurferScreen(s, true);
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadingDialog(false, "");
                        // Retrofit reports network failures as IOException, which gets the
                        // connectivity message.
                        if (e instanceof IOException) {
                            view.navigateToConfirmWebsurferScreen("It seems you are not connected to the internet. Please connect and try again.", false);
                        } else if (e instanceof CustomHTTPException) {
                            // Codes other than these four get the 500 message.
                            switch (e.getMessage()) {
                                case "401":
                                    view.navigateToConfirmWebsurferScreen("You are unauthorized to use this service. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                case "403":
                                    view.navigateToConfirmWebsurferScreen("You are forbidden to use this service. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                case "404":
                                    view.navigateToConfirmWebsurferScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                default:
                                case "500":
                                    view.navigateToConfirmWebsurferScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                            }
                        } else {
                            // Other errors, such as the parsing failures above, show their own
                            // message and send a debug report holding the user MSISDN, customer id
                            // and username.
                            view.navigateToConfirmWebsurferScreen(e.getMessage(), false);
                            JsonObject json = new JsonObject();
                            json.addProperty("Msisdn", data.getUserMsisdn());
                            json.addProperty("CustomerId", cid);
                            json.addProperty("Username", username);
                            data.logDebugReport(ImePayDebugger.ActiveModuleList.WEBSURFER_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, json, e.getMessage());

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


    /**
     * Records the payment first; the actual payment is sent later from
     * onWebsurferPaymentRecordingComplete. The fields stored here must be set before the recording
     * request goes out, because proceedToPayment reads them when the recording succeeds.
     */
    @Override
    public void performWebsurferPaymentTransaction(String customerUsername, String customerId, String amount, String paymentCode, String billResponse, String pin, String plan, String customerName, String requestType, String customerMobileNumber) {
        view.showLoadingDialog(true, "Loading Please Wait...");
        // customerMobileNumber is also used in the payment command.
        this.amount = amount;
        this.pin = pin;
        this.customerMobileNumber = customerMobileNumber;
        this.customerName = customerName;
        data.postDataForWebsurferPaymentRecording(data.getUserMsisdn(), customerUsername, customerMobileNumber, billResponse, amount, paymentCode, customerId, data.getAuth(), plan, customerName, requestType);
    }

    /**
     * A null response shows errorMessage, and success passes the transaction id to the view. Any
     * code other than success or ambiguous closes the dialog and shows the response description.
     */
    @Override
    public void onWebsurferPaymentTransactionComplete(TransactionResponse transactionResponse, String errorMessage) {
        if (transactionResponse == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onWebsurferPaymentTransactionComplete(transactionResponse.getTransactionId());
        } else if (transactionResponse.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // An ambiguous result keeps the dialog open and, after 8000 ms, requests confirmation
            // for the same transaction id; that result is handled in
            // onWebsurferPaymentConfirmationComplete.
            view.showLoadingDialog(true, "Verifying your transaction...");
            new Handler().postDelayed(() -> performWebsurferPaymentConfirmation(transactionResponse.getTransactionId()), 8000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(transactionResponse.getResponseDescription());
        }
    }

    /**
     * Closes the dialog first for every outcome. A response with a non-success response code is
     * shown as a toast, not an error dialog; a successful response is judged by its status code.
     */
    @Override
    public void onWebsurferPaymentConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (transactionConfirmationResponse == null) {
            view.showError(errorMessage);
        } else if (transactionConfirmationResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            // Status 1 and 3 are shown as errors. 0, 2, 4, 5 and 6 are reported as completed, and
            // any other status is shown as an error.
            switch (transactionConfirmationResponse.getStatusCode()) {
                case 0:
                    view.onWebsurferPaymentTransactionComplete(transactionConfirmationResponse.getResponseDescription());
                    break;
                case 1:
                    view.showError(transactionConfirmationResponse.getResponseDescription());
                    break;
                case 2:
                    view.onWebsurferPaymentTransactionComplete(transactionConfirmationResponse.getResponseDescription());
                    break;
                case 3:
                default:
                    view.showError(transactionConfirmationResponse.getResponseDescription());
                    break;
                case 4:
                    view.onWebsurferPaymentTransactionComplete(transactionConfirmationResponse.getResponseDescription());
                    break;
                case 5:
                    view.onWebsurferPaymentTransactionComplete(transactionConfirmationResponse.getResponseDescription());
                    break;
                case 6:
                    view.onWebsurferPaymentTransactionComplete(transactionConfirmationResponse.getResponseDescription());
                    break;
            }
        } else {
            view.showToastMessage(transactionConfirmationResponse.getResponseDescription());
        }
    }

    /**
     * On a successful recording the dialog stays open with a new message and the payment command
     * is sent. Otherwise the dialog closes and the error or response description is shown.
     */
    @Override
    public void onWebsurferPaymentRecordingComplete(TransactionRecordingModel response, String error) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(error);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(true, "Performing your transaction...");
            proceedToPayment(response);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    /**
     * Closes the dialog, then shows the cashback details on success, or else the error message or
     * the response description.
     */
    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            view.showError(errorMessage);
        } else if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            view.onGettingCashBackInfo(cashBackInfoResponse);
        } else {
            view.showError(cashBackInfoResponse.getResponseDescription());
        }
    }

    /**
     * Requests the status of a transaction that came back ambiguous, using the current user MSISDN
     * and auth.
     */
    private void performWebsurferPaymentConfirmation(String transactionId) {
        data.postDataForWebsurferPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    /**
     * Builds the space-separated payment command from the stored fields and the recording's
     * reference id. Spaces in the customer name become underscores so the name stays one token.
     * Example: amount 500, mobile 9800000000, name "A B", reference R1 and pin 1234 give "APMT
     * WEBSURDIR 500 9800000000 A_B R1 1234".
     */
    private void proceedToPayment(TransactionRecordingModel response) {
        String command = "APMT WEBSURDIR " + amount + " " + customerMobileNumber + " " + customerName.replaceAll(" ", "_") + " " + response.getReferenceId() + " " + pin;
        data.postDataForWebsurferPaymentTransaction(data.getUserMsisdn(), command, data.getAuth());
    }
}
