/*
 * Drives the Vianet bill lookup and payment screen: it fetches a customer's bill with RxJava, then
 * runs a payment as a chain of gateway calls whose results come back through the interactor
 * callbacks below. Each post call on the gateway is answered by one on...Complete method in this
 * class. A payment first records the transaction. On success it sends a text command built from
 * the fields saved in performViaNetPaymentTransaction, and on an ambiguous result it waits and
 * then asks for confirmation. The loading dialog opened at the start of each chain stays up until
 * the last callback in that chain closes it.
 */
package com.velvivan.imepaymerchant.features.internet.vianet;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.vianet.model.VianetBillResponse;
import com.velvivan.imepaymerchant.views.utils.CustomHTTPException;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class VianetUserInputFragmentPresenter extends BasePresenter implements ViaNetUserInputFragmentContract.ViaNetUserInputFragmentPresenterInterface, ViaNetUserInputFragmentInteractor {

    /**
     * The screen this presenter updates; every result, error and loading-dialog change goes
     * through it.
     */
    private final ViaNetUserInputFragmentContract view;
    private final ViaNetUserInputFragmentGateway data;

    /**
     * Payment details stored by performViaNetPaymentTransaction and read by proceedToPayment once
     * recording succeeds; customeMSISDN and customerName start as null because resetFields leaves
     * them untouched.
     */
    private String amount, paymentId, walletPin, customeMSISDN, customerName;


    public VianetUserInputFragmentPresenter(ViaNetUserInputFragmentContract view) {
        this.view = view;
        // Passing this makes the presenter the gateway's callback target, which is how the
        // on...Complete methods below get called.
        this.data = new ViaNetUserInputFragmentGateway(this);
        resetFields();
    }

    private void resetFields() {
        amount = "";
        walletPin = "";
        paymentId = "";
    }


    /**
     * Runs the request on an IO thread and turns any non-successful or unparsable reply into an
     * error. It hands the raw bill JSON, not the parsed object, to the confirm screen; the
     * navigate call carries either that JSON with true or an error message with false.
     */
    @Override
    public void getViaNetBillInfo(String customerId) {
        /*
         *Fetch Vianet bill information from the Server
         */
        data.getViaNetPreviousRecordFromNetwork(customerId, data.getUserMsisdn(), data.getAuth())
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    // A successful HTTP status only means the transport worked; the body's own
                    // response code decides below whether the bill is usable.
                    if (response.isSuccessful()) {
                        String billJson;
                        VianetBillResponse billResponse;
                        try {
                            // The body is read into a string once, because a response body can be
                            // consumed only once, and the same text is both parsed and passed on.
                            billJson = response.body().string();
                            billResponse = new Gson().fromJson(billJson, VianetBillResponse.class);
                        } catch (Exception e) {
                            return Observable.error(new Throwable("Bill parsing error. Please contact Example Wallet for further assistant regarding this matter"));
                        }
                        if (billResponse != null) {
                            // A response code of "0" accepts the bill; any other code fails with
                            // the provider's message from the nested response.
                            if (billResponse.getResponseCode().equalsIgnoreCase("0"))
                                return Observable.just(billJson);
                            else
                                return Observable.error(new Throwable(billResponse.getVianetResponse().getVianetMessage()));
                        }
                        return Observable.error(new Throwable("Bill parsing error. Please contact Example Wallet for further assistant regarding this matter"));
                    }
                    // The status code travels as the exception message so onError can switch on it
                    // as a string.
                    return Observable.error(new CustomHTTPException("" + response.code()));
                })
                .flatMap(billJson -> {
                    // Rejects an empty body string before it reaches the screen.
                    if (billJson.length() < 1) {
                        return Observable.error(new Throwable("Bill parsing error. Please contact Example Wallet for further assistant regarding this matter"));
                    }
                    return Observable.just(billJson);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoadingDialog(true, "Fetching bill information..."))
                .subscribe(new Observer<String>() {

                    // Held so the subscription can be disposed once a result or error has been
                    // handled.
                    Disposable subs;

                    @Override
                    public void onSubscribe(Disposable subs) {
                        this.subs = subs;
                    }

                    @Override
                    public void onNext(String billJson) {
                        view.navigateToConfirmViaNetScreen(billJson, true);
                        // onComplete is called directly after the single bill, so the dialog
                        // closes and the subscription is disposed without waiting for upstream
                        // completion.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadingDialog(false, "");
                        // Network failures arrive as IOException, for example with no connection,
                        // and get a fixed connectivity message.
                        if (e instanceof IOException) {
                            view.navigateToConfirmViaNetScreen("It seems you are not connected to the internet. Please connect and try again.", false);
                        } else if (e instanceof CustomHTTPException) {
                            switch (e.getMessage()) {
                                case "401":
                                    view.navigateToConfirmViaNetScreen("You are unauthorized to use this service. Please contact Example Wallet Customer Support. Phone no: 015550100", false);
                                    break;
                                case "403":
                                    view.navigateToConfirmViaNetScreen("You are forbidden to use this service. Please contact Example Wallet Customer Support. Phone no: 015550100", false);
                                    break;
                                case "404":
                                    view.navigateToConfirmViaNetScreen("Something went wrong while processing your request. Please contact Example Wallet Customer Support. Phone no: 015550100", false);
                                    break;
                                case "500":
                                    view.navigateToConfirmViaNetScreen("Something went wrong while processing your request. Please contact Example Wallet Customer Support. Phone no: 015550100", false);
                                    break;
                                // Any other status, for example 502, only closes the dialog and
                                // shows nothing.
                                default:
                                    break;
                            }
                        } else {
                            // Remaining errors carry a readable message from the steps above, so
                            // it is shown as is, and a debug report with the customer id and user
                            // MSISDN is logged.
                            view.navigateToConfirmViaNetScreen(e.getMessage(), false);
                            JsonObject reportObject = new JsonObject();
                            reportObject.addProperty("CustomerId", customerId);
                            reportObject.addProperty("Msisdn", data.getUserMsisdn());

                            data.logDebugReport(ImePayDebugger.ActiveModuleList.VIANET_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, reportObject, e.getMessage());
                        }
                        if (subs != null && !subs.isDisposed())
                            subs.dispose();
                    }

                    @Override
                    public void onComplete() {
                        view.showLoadingDialog(false, "");
                        if (subs != null && !subs.isDisposed())
                            subs.dispose();
                    }
                });
    }

    @Override
    public void performViaNetPaymentTransaction(String customeMSISDN, String customerName, String customerId, String amount, String paymentId, String json, String walletPin) {

        // This dialog stays up through recording, payment and any confirmation; each end of that
        // chain closes it.
        view.showLoadingDialog(true, "Performing your transaction...");

        this.amount = amount;
        this.paymentId = paymentId;
        this.walletPin = walletPin;
        this.customeMSISDN = customeMSISDN;
        this.customerName = customerName;

        // The logged-in user's MSISDN is passed as both of the first two arguments.
        String loginMsisdn = data.getUserMsisdn();

        // The answer arrives in onVianetPaymentRecordingComplete, which continues to
        // proceedToPayment on success.
        data.postDataForViaNetPaymentRecording(loginMsisdn, loginMsisdn, json, amount, paymentId, customerId, data.getAuth());

    }

    @Override
    public void getCashBackInfo(String pin, String rechargeAmount) {
        view.showLoadingDialog(true, "Loading please wait");
        //creating json object
        JsonObject reqObject = new JsonObject();
        reqObject.addProperty("MSISDN", data.getUserMsisdn());
        reqObject.addProperty("Pin", pin);
        // DestinationCode and Keyword use the same words that open the payment command in
        // proceedToPayment.
        reqObject.addProperty("DestinationCode", "VIANETDIR");
        reqObject.addProperty("Keyword", "APMT ");
        reqObject.addProperty("Amount", rechargeAmount);
        reqObject.addProperty("Product", "");
        reqObject.addProperty("ReferenceId", "");

        // The result comes back in onGettingCashbackInfo, which closes the dialog.
        data.postDataForMobileRechargeCashback(data.getAuth(), reqObject);
    }

    @Override
    public void onVianetPaymentTransactionComplete(TransactionResponse response, String errorMessage) {
        // A null response means the call failed, and errorMessage then holds the reason.
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onViaNetPaymentTransactionComplete(response.getTransactionId());
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            //Check Transaction confirmation API if error code 105 is found
            view.showLoadingDialog(true, "Verifying your transaction...");
            // Waits 8000 ms (8 seconds) with the verifying dialog up before asking for
            // confirmation; new Handler() binds to the calling thread's Looper, so this callback
            // must arrive on a thread that has one.
            new Handler().postDelayed(() -> performNeaPaymentConfirmation(response.getTransactionId()), 8000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    /**
     * The result returns in onVianetPaymentConfirmationComplete.
     */
    private void performNeaPaymentConfirmation(String transactionId) {
        data.postDataForViaNetPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onVianetPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        // The dialog is closed first because every branch below ends the payment chain.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Returned value is success
            switch (response.getStatusCode()) {
                // Status codes 0, 2, 4, 5 and 6 complete the payment, while 1 and 3 show an error.
                // Any other status shows the description.
                case 0:
                case 2:
                case 4:
                case 5:
                case 6:
                    view.onViaNetPaymentTransactionComplete(response.getTransactionId());
                    break;
                case 1:
                case 3:
                    view.showError(response.getResponseDescription());
                    break;
                default:
                    // An unlisted status, for example 7, only gives a toast and leaves the screen
                    // in place.
                    view.showToastMessage(response.getResponseDescription());
                    break;
            }
        } else {
            view.showToastMessage(response.getResponseDescription());
        }
    }

    @Override
    public void onVianetPaymentRecordingComplete(TransactionRecordingModel model, String errorMessage) {
        if (model == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else if (model.getResponseCode() == Constants.SUCCESS_CODE) {
            // The dialog stays open here because proceedToPayment starts the next call.
            proceedToPayment(model);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(model.getResponseDescription());
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        //process response
        if (response == null) {
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {

            view.onGettingCashBackInfo(response);
        } else {
            view.showError(response.getResponseDescription());
        }
    }

    private void proceedToPayment(TransactionRecordingModel model) {
        // Example: amount "500", name "A B" and reference " R1 " give "APMT VIANETDIR 500 <msisdn>
        // A_B R1 <pin>"; underscores keep the name one space-separated token.
        String str = "APMT VIANETDIR " + amount + " " + customeMSISDN + " " + customerName.replace(" ", "_") + " " + model.getReferenceId().trim() + " " + walletPin;
        // The answer comes back in onVianetPaymentTransactionComplete.
        data.postDataForViaNetPaymentTransaction(data.getUserMsisdn(), str, data.getAuth());
    }
}
