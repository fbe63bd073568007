/*
 * Drives the classic tech bill payment screen, turning view requests into gateway calls and
 * gateway results into view updates. A payment runs in steps: performClassicTechPaymentTransaction
 * saves the amount, PIN, customer MSISDN and name, then records the payment; a successful
 * recording builds the payment command from those saved values and posts it; an ambiguous payment
 * result asks for a status confirmation eight seconds later. The bill lookup instead runs as an
 * RxJava chain that checks the reply off the main thread and reports on it. Steps that continue a
 * flow keep the loading dialog up, while each end or error hides it.
 */
package com.velvivan.imepaymerchant.features.internet.classictech;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.classictech.model.ClassicTechResponse;
import com.velvivan.imepaymerchant.views.utils.CustomHTTPException;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Presenter for the classic tech payment screen
 */
public class ClassicTechPresenter extends BasePresenter implements ClassicTechFragmentContract.ClassicTechFragmentPresenterInterface, ClassicTechFragmentInteractor {

    private final ClassicTechFragmentContract view;
    private final ClassicTechGatewayInterface data;
    /**
     * Amount and PIN are kept from performClassicTechPaymentTransaction until proceedToPayment
     * puts them into the payment command; they start empty.
     */
    private String amount = "";
    private String pin = "";
    /**
     * Null until performClassicTechPaymentTransaction sets them; proceedToPayment calls trim on
     * customerName, so a recording result must not be handled before that call.
     */
    private String customeMSISDN;
    private String customerName;

    public ClassicTechPresenter(ClassicTechFragmentContract view) {
        this.view = view;
        // The gateway gets this presenter as its interactor, which is where the on...Complete
        // callbacks below are declared.
        this.data = new ClassicTechFragmentGateway(this);
    }

    @Override
    public void getCashBackInfo(String pin, String amount) {
        view.showLoadingDialog(true, "Loading please wait");
        // The request fixes product and destination to CTECH with keyword APMT and an empty
        // reference id, and adds the user MSISDN from the gateway with the given PIN and amount.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", "CTECH");
        jsonObject.addProperty("Keyword", "APMT");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "CTECH");
        jsonObject.addProperty("ReferenceId", "");
        data.postDataForClassicTechCashback(data.getAuth(), jsonObject);
    }

    /**
     * This method fetches the bill details of a classic tech customer
     *
     * @param username is classic tech customer number to fetch their bill
     */
    @Override
    public void ClassicTechBillInfo(String username) {
        view.showLoadingDialog(true, "Loading Please Wait...");
        // The chain reads and checks the reply on the io scheduler, then switches to the main
        // thread before any view call, so a bill reaches onNext only as the raw JSON string whose
        // ResponseCode is 0.
        data.getClassicTechBillsDetails(username, data.getUserMsisdn(), data.getAuth())
                .subscribeOn(Schedulers.io())
                .flatMap((Function<Response<ResponseBody>, Observable<String>>) response -> {
                    String str;
                    ClassicTechResponse classicTechResponse;
                    // A non-2xx reply skips parsing and becomes a CustomHTTPException whose
                    // message is the status code, for example "401", matched by the switch in
                    // onError.
                    if (response.isSuccessful()) {
                        try {
                            // body().string() consumes the body, so the text is kept in str to be
                            // both parsed and passed on; a read or JSON failure becomes the
                            // generic bill parsing error.
                            str = response.body().string();
                            classicTechResponse = new Gson().fromJson(str, ClassicTechResponse.class);
                        } catch (Exception ex) {
                            return Observable.error(new Throwable("Bill parsing error. Please contact Nova Wallet for further assistant regarding this matter"));
                        }
                        if (classicTechResponse != null) {
                            // A non-zero ResponseCode becomes an error carrying the server's
                            // ResponseDescription, which onError shows as is and reports.
                            if (classicTechResponse.getResponseCode() == 0)
                                return Observable.just(str);
                            else return Observable.error(new Throwable(classicTechResponse.getResponseDescription()));
                        } else
                            return Observable.error(new Throwable("Bill parsing error. Please contact Nova Wallet for further assistant regarding this matter"));
                    } else
                        return Observable.error(new CustomHTTPException("" + response.code()));
                })
                .flatMap((Function<String, Observable<String>>) bill -> {
                    // An empty body string is rejected with the same parsing error.
                    if (bill.length() < 1) {
                        return Observable.error(new Throwable("Bill parsing error. Please contact Nova Wallet for further assistant regarding this matter"));
                    } else
                        return Observable.just(bill);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoadingDialog(true, "Fetching bill information..."))
                .subscribe(new Observer<String>() {
                    Disposable subs;

                    @Override
                    public void onSubscribe(Disposable d) {
                        subs = d;
                    }

                    @Override
                    public void onNext(String start) {
                        // The JSON string goes to the confirm screen with true for success;
                        // onComplete is then called directly to hide the dialog and dispose the
                        // subscription.
                        view.navigateToConfirmClassicTechScreen(start, true);
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadingDialog(false, "");
                        // Each error is shown on the same screen with false: IOException gets the
                        // no-connection text, CustomHTTPException goes by its status code, and
                        // anything else shows its own message.
                        if (e instanceof IOException)
                            view.navigateToConfirmClassicTechScreen("It seems you are not connected to the internet. Please connect and try again.", false);
                        else if (e instanceof CustomHTTPException) {
                            switch (e.getMessage()) {
                                case "401":
                                    view.navigateToConfirmClassicTechScreen("You are unauthorized to use this service. Please contact Nova Wallet Customer Support. Phone no: 01-5550100", false);
                                    break;
                                case "403":
                                    view.navigateToConfirmClassicTechScreen("You are forbidden to use this service. Please contact Nova Wallet Customer Support. Phone no: 01-5550100", false);
                                    break;
                                case "404":
                                    view.navigateToConfirmClassicTechScreen("Something went wrong while processing your request. Please contact Nova Wallet Customer Support. Phone no: 01-5550100", false);
                                    break;
                                case "500":
                                // 404, 500 and any other status all show the same generic message.
                                default:
                                    view.navigateToConfirmClassicTechScreen("Something went wrong while processing your request. Please contact Nova Wallet Customer Support. Phone no: 01-5550100", false);
                                    break;
                            }
                        } else {
                            view.navigateToConfirmClassicTechScreen(e.getMessage(), false);

                            //reporting error
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("Username", username);
                            jsonObject.addProperty("Msisdn", data.getUserMsisdn());
                            data.logDebugReport(ImePayDebugger.ActiveModuleList.CLASSIC_TECH_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, e.getMessage());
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
    public void performClassicTechPaymentTransaction(String customerMSISDN, String username, String amount, String requestJson, String customerName, String duration, String packageName, String token, String pin) {
        view.showLoadingDialog(true, "Loading Please Wait...");
        // These values are saved for proceedToPayment, which needs them after the recording call
        // returns; the recording request itself carries the username, package, duration and token.
        this.amount = amount;
        this.pin = pin;
        this.customeMSISDN = customerMSISDN;
        this.customerName = customerName;
        data.postDataForClassicTechPaymentRecording(username, amount, requestJson, customerName, duration, packageName, token, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onClassicTechPaymentTransactionComplete(TransactionResponse response, String net_on_failure) {
        // A null response means the request failed, and the second argument holds the message to
        // show.
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(net_on_failure);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onClassicTechPaymentTransactionComplete(response.getTransactionId());
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // For the ambiguous code the dialog stays up and the status is asked for after 8000
            // ms; new Handler() posts to the Looper of the calling thread, so this callback must
            // run on a thread that has one.
            view.showLoadingDialog(true, "Verifying your transaction...");
            // pending transaction: check its status after 8 seconds
            new Handler().postDelayed(() -> performTechmindsPaymentConfirmation(response.getTransactionId()), 8000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    /**
     * This method requests confirmation of a pending transaction
     *
     * @param transactionId is transaction id of the current transaction
     */
    private void performTechmindsPaymentConfirmation(String transactionId) {
        data.postDataForClassicTechPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onClassicTechPaymentConfirmationComplete(TransactionConfirmationResponse response, String error_response) {
        // The dialog is hidden first because confirmation ends the flow whatever the result; a
        // response code other than SUCCESS_CODE shows a toast rather than an error dialog.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(error_response);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Status 0, 2, 4, 5 and 6 count as completed, and 1 and 3 as failed. Any other status
            // is shown as an error.
            switch (response.getStatusCode()) {
                case 0:
                case 2:
                case 4:
                case 5:
                case 6:
                    view.onClassicTechPaymentTransactionComplete(response.getTransactionId());
                    break;
                case 1:
                case 3:
                default:
                    view.showError(response.getResponseDescription());
                    break;
            }
        } else
            view.showToastMessage(response.getResponseDescription());
    }

    @Override
    public void onClassicTechPaymentRecordingComplete(TransactionRecordingModel response, String error_response) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(error_response);
        } else {
            // A successful recording keeps the dialog up with new text and goes on to the payment
            // itself, whose command carries this recording's reference id.
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(true, "Performing your transaction...");
                proceedToPayment(response);
            } else {
                view.showLoadingDialog(false, "");
                view.showError(response.getResponseDescription());
            }
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String net_on_failure) {
        // Cashback is a single request, so the dialog is hidden on every outcome.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(net_on_failure);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.onGettingCashBackInfo(response);
            } else {
                view.showError(response.getResponseDescription());
            }
        }
    }

    private void proceedToPayment(TransactionRecordingModel transactionRecordingModel) {
        String aliasName = "APMT CTECH";
        // Fields are joined by single spaces, and each space in the trimmed name becomes an
        // underscore so the name stays one field: amount "500", MSISDN "123", name " A B ",
        // reference "R1" and PIN "1234" give "APMT CTECH 500 123 A_B R1 1234".
        String data_to_send = aliasName + " " + amount + " " + customeMSISDN + " " + customerName.trim().replaceAll(" ", "_") + " " + transactionRecordingModel.getReferenceId() + " " + pin;
        data.postDataForClassicTechPaymentTransaction(data.getUserMsisdn(), data_to_send, data.getAuth());
    }
}
