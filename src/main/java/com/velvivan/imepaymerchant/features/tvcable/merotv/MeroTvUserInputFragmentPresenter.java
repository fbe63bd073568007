/*
 * Looks up a TV bill by smart card id through an RxJava stream and hands the view either the raw
 * bill JSON or an error message. It then drives payment as a chain of gateway callbacks: it
 * records the payment, sends a space-separated payment message, and after a delay asks for the
 * transaction's status. The gateway is built with this presenter as its interactor, so each
 * network reply comes back through one of the on... callback methods. A loading dialog stays up
 * across these steps until a failure or the final confirmation hides it. The amount, pin, customer
 * mobile and name wait in fields from performMeroTvPaymentTransactionRequest until
 * proceedToPayment, so the recording request must come first. A separate cashback lookup reports
 * through onGettingCashbackInfo.
 */
package com.velvivan.imepaymerchant.features.tvcable.merotv;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikepenz.iconics.Iconics;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.tvcable.merotv.model.MeroTvBillResponse;
import com.velvivan.imepaymerchant.views.utils.CustomHTTPException;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class MeroTvUserInputFragmentPresenter extends BasePresenter implements MeroTvUserInputFragmentContract.MeroTvInputFragmentPresenter, MeroTvUserInputFragmentInteractor {

    /**
     * Receives every outcome of this presenter: loading dialog changes, error messages, navigation
     * to the confirm screen, and the final completion.
     */
    private final MeroTvUserInputFragmentContract view;
    /**
     * Built with this presenter as its interactor, so the gateway's asynchronous replies land in
     * this class's callback methods.
     */
    private final MeroTvUserInputFragmentGateWay data;
    /**
     * Set by performMeroTvPaymentTransactionRequest and read later in proceedToPayment, after the
     * recording reply; a second request before that reply overwrites them.
     */
    private String customerMobileNumber,amount,pin,customerName;

    public MeroTvUserInputFragmentPresenter(MeroTvUserInputFragmentContract view) {
        this.view = view;
        this.data = new MeroTvUserInputGateway(this);
    }

    /**
     * The bill is fetched on an io thread and checked inside flatMap. The view is then called on
     * the main thread, either with the raw JSON and true or with a readable message and false.
     */
    @Override
    public void getMeroTvBill(String smartCardId) {

        // flatMap turns one HTTP response into either the unchanged bill string or an error, so
        // every failure reaches the single onError below.
        data.getMeroTvBillData(smartCardId, data.getUserMsisdn(), data.getAuth()).subscribeOn(Schedulers.io()).flatMap(response -> {
            if (response.isSuccessful()) {
                String billInfoString;
                MeroTvBillResponse billData;

                try {
                    // The body is read once into a string, and that exact string, not a
                    // re-serialised object, is what the view receives on success.
                    billInfoString = response.body().string();

                    billData = new Gson().fromJson(billInfoString, MeroTvBillResponse.class);
                } catch (Exception e) {
                    return Observable.error(new Throwable
                            ("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                }

                // Gson returns null for an empty body, so an empty 200 reply is treated as a parse
                // error rather than a bill.
                if (billData != null) {

                    // Only response code 0 counts as a valid bill here; for any other code the
                    // server's description becomes the error text shown to the user.
                    if (billData.getResponseCode() == 0) {
                        return Observable.just(billInfoString);
                    } else {

                        return Observable.error(new Throwable(billData.getResponseDescription()));
                    }
                } else {


                    return Observable.error(new Throwable(
                            "Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                }


            } else {
                // A non-2xx reply is carried as its status code in the exception message, e.g. 403
                // becomes "403", which onError switches on.
                return Observable.error(new CustomHTTPException(response.code() + ""));
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> view.showLoadingDialog(true, "Fetching bill information...")).subscribe(new Observer<String>() {
            // Kept so that both completion paths can dispose the subscription themselves.
            Disposable subs;

            @Override
            public void onSubscribe(Disposable d) {
                subs = d;
            }

            @Override
            public void onNext(String billJsonObject) {
                Log.d(Iconics.TAG, "onNext: " + billJsonObject);

                view.navigateToConfirmMeroTvScreen(billJsonObject, true);

                // Called directly so the dialog is hidden and the subscription disposed as soon as
                // the single bill string has been handled.
                onComplete();
            }

            @Override
            public void onError(Throwable e) {

                view.showLoadingDialog(false, "");
                // An IOException, such as a failed connection, gets a connectivity message instead
                // of its own text.
                if (e instanceof IOException) {
                    view.navigateToConfirmMeroTvScreen("It seems you are not connected to the internet. Please connect and try again.", false);

                } else if (e instanceof CustomHTTPException) {

                    // This is the status code string set in flatMap, e.g. "401".
                    String exceptionCode = e.getMessage();

                    switch (exceptionCode) {

                        case "401":

                            view.navigateToConfirmMeroTvScreen("You are unauthorized to use this service. Please contact IME Pay Customer Support. Phone no: 014217600", false);
                            break;
                        case "403":

                            view.navigateToConfirmMeroTvScreen("You are forbidden to use this service. Please contact IME Pay Customer Support. Phone no: 014217600", false);
                            break;
                        case "404":

                            view.navigateToConfirmMeroTvScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 014217600", false);
                            break;
                        // default shares the 500 branch, so any other status, e.g. 502, gets the
                        // same generic message.
                        default:
                        case "500":

                            view.navigateToConfirmMeroTvScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 014217600", false);

                            break;
                    }
                } else {
                    // Covers the Throwables built in flatMap, so the server's own description or
                    // the parse message reaches the view.
                    view.navigateToConfirmMeroTvScreen(e.getMessage(), false);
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
     * First payment step: it stores the inputs that proceedToPayment needs and records the
     * payment. The reply arrives in onMeroTvPaymentRecordingComplete, and the loading dialog shown
     * here stays up until a later step fails or finishes.
     */
    @Override
    public void performMeroTvPaymentTransactionRequest(String billInfo,
                                                       String customerId,
                                                       String checkOutId,
                                                       String checkOutToken,
                                                       String paymentId,
                                                       String amount,
                                                       String pin,
                                                       String customerMobile,String customerName) {

        view.showLoadingDialog(true, "Performing your transaction...");
        this.amount = amount;
        this.pin = pin;
        this.customerMobileNumber = customerMobile;
        this.customerName = customerName;


        Log.d(Iconics.TAG, "performMeroTvPaymentTransactionRequest: " + amount);

        // The user's MSISDN fills both the createdBy and merchantMsisdn parameters.
        data.postDataForMeroTvPaymentRecording(data.getUserMsisdn(), billInfo, customerId, checkOutId, checkOutToken, paymentId, amount, data.getUserMsisdn(), data.getAuth(),customerMobile);
    }

    /**
     * Builds the cashback request body here and passes it ready-made to the gateway; the reply
     * arrives in onGettingCashbackInfo, which hides this dialog.
     */
    @Override
    public void getCashBackInfo(String pin, String amount) {
        view.showLoadingDialog(true, "Loading please wait");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", "MEROTV");
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");

        data.postDataForMobileRechargeCashback(data.getAuth(), jsonObject);
    }

    /**
     * A null model means the gateway call failed and errorMessage explains why. On success the
     * dialog is left showing, because proceedToPayment immediately starts the next request.
     */
    @Override
    public void onMeroTvPaymentRecordingComplete(TransactionRecordingModel transactionRecordingPojo, String errorMessage) {

        if (transactionRecordingPojo == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else {
            if (transactionRecordingPojo.getResponseCode() == Constants.SUCCESS_CODE) {

                proceedToPayment(transactionRecordingPojo);

            } else {
                view.showLoadingDialog(false, "");
                view.showError(transactionRecordingPojo.getResponseDescription());
            }
        }


    }

    /**
     * On success the dialog text changes and confirmation is scheduled. new Handler() binds to the
     * calling thread's Looper, so this must run on a thread that has one, and the confirmation
     * runs on that same thread.
     */
    @Override
    public void onMeroTvPaymentTranasactionComplete(TransactionResponse transactionResponse, String errorMessage) {

        if (transactionResponse == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else {
            if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {

                view.showLoadingDialog(true, "Verifying your transaction...");

                // Give the server time to settle the transaction before asking for its status
                new Handler().postDelayed(() -> performMeroTvPaymentConfirmation(transactionResponse.getTransactionId()), 5000);

            } else {
                view.showLoadingDialog(false, "");
                view.showError(transactionResponse.getResponseDescription());
            }
        }


    }


    /**
     * The reply arrives in onMeroTvPaymentTransactionConfirmationComplete, the last step of the
     * payment chain.
     */
    private void performMeroTvPaymentConfirmation(String transactionID) {

        data.postDataForMeroTvPaymentTransactionConfirmation(transactionID, data.getUserMsisdn(), data.getAuth());

    }

    /**
     * Final step, so the dialog is hidden before any branch runs. A null response means the
     * request itself failed.
     */
    @Override
    public void onMeroTvPaymentTransactionConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMessage) {

        view.showLoadingDialog(false, "");

        if (transactionConfirmationResponse == null) {

            view.showError(errorMessage);
        } else {

            if (transactionConfirmationResponse.getResponseCode() == Constants.SUCCESS_CODE) {

                // Statuses 1 and 3 are shown as errors. 0, 2, 4, 5 and 6 complete the transaction,
                // with 4 reaching that branch by falling through its empty block. Other statuses
                // are shown as errors.
                switch (transactionConfirmationResponse.getStatusCode()) {

                    case 1:
                    default:
                    case 3: {
                        view.showError(transactionConfirmationResponse.getResponseDescription());

                        break;
                    }


                    case 4: {
                    }

                    case 6:
                    case 5:
                    case 2:
                    case 0: {
                        view.onMeroTvTransactionComplete(transactionConfirmationResponse.getResponseDescription(), transactionConfirmationResponse.getTransactionId());

                        break;
                    }

                }


            } else {
                // A non-success outer code is shown as a toast rather than an error dialog, unlike
                // the other steps.
                view.showToastMessage(transactionConfirmationResponse.getResponseDescription());
            }


        }
    }

    /**
     * The dialog is hidden first. The view gets the cashback data only when the response code
     * equals SUCCESS_CODE; otherwise it gets an error message.
     */
    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.onGettingCashBackInfo(response);
            } else {
                view.showError(response.getResponseDescription());
            }
        }
    }


    /**
     * Builds the payment message from the fields stored earlier plus the reference id from the
     * recording reply, then sends it. The reply arrives in onMeroTvPaymentTranasactionComplete.
     */
    private void proceedToPayment(TransactionRecordingModel transactionRecordingPojo) {
        if (customerName == null || customerName.trim().isEmpty()) {
            // A missing or blank name becomes "User", so the name token is never empty in the
            // space-separated message.
            customerName = "User";
        }
        String billInfo;

        Log.d(Iconics.TAG, "performMeroTvPaymentTransactionRequest: " + amount);


        // The amount is normalised through float, e.g. "500" becomes "500.0". A non-numeric amount
        // throws NumberFormatException here, inside the recording callback.
        amount = String.valueOf(Float.parseFloat(amount));
        // Tokens in order are keyword, destination, amount, customer mobile, name, reference id
        // and pin. Single spaces in the name become underscores so it stays one token, e.g. " Test
        // User " becomes "Test_User".
        billInfo = "APMT MEROTV " + amount + " " + customerMobileNumber + " " + customerName.trim().replaceAll(" ", "_") + " " + transactionRecordingPojo.getReferenceId() + " " + pin;

        // The pin is the last token of the message; keep it out of the log
        Log.d(Iconics.TAG, "proceedToPayment: " + billInfo.substring(0, billInfo.lastIndexOf(' ')) + " ****");

        data.postDataForMeroTvPaymentTransaction(data.getUserMsisdn(), billInfo, data.getAuth());

    }
}
