/*
 * Drives the Sky TV payment screen: it fetches a bill, looks up cashback or charge, and then runs
 * the payment as a chain of gateway calls. The bill fetch is an RxJava pipeline subscribed here.
 * The other steps go through the gateway, which calls back into the on* methods of this class
 * because it is built with this object as its interactor. Payment runs recording, then the
 * transaction message, then confirmation, and each step is started from the previous step's
 * success callback. Amount, PIN and customer mobile are kept in fields by
 * performSkyTvTransactionRequest, and the customer name by getSkyTvCashBackInfo, for use when the
 * transaction message is built.
 */
package com.velvivan.imepaymerchant.features.tvcable.skytv;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.sky_tv.SkyTvResponse;
import com.velvivan.imepaymerchant.views.utils.CustomHTTPException;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Objects;

public class SkyTvUserInputFragmentPresenter extends BasePresenter implements SkyTvUserInputFragmentContract.SkyTvInputFragmentPresenter, SkyTvUserInputFragmentInteractor {

    private final SkyTvUserInputFragmentContract view;
    private final SkyTvUserInputFragmentGateWay data;
    /**
     * Set by performSkyTvTransactionRequest and read by proceedToPayment when the transaction
     * message is built; it stays 0.0 until the first request.
     */
    private double amount;
    private String pin;
    private String customerMobileNumber;
    /**
     * Set by getSkyTvCashBackInfo and passed back to the view with the cashback result;
     * proceedToPayment replaces a null or blank value with "User".
     */
    private String customerName;

    public SkyTvUserInputFragmentPresenter(SkyTvUserInputFragmentContract view) {
        this.view = view;
        // The gateway is given this presenter as its interactor, so each of its enqueued network
        // results returns through the on* callbacks below.
        this.data = new SkyTvUserInputGateway(this);
    }

    @Override
    public void getSkyTvBillDetails(String cusID, String cardID) {
        // The bill call is the only one subscribed here rather than in the gateway: the HTTP
        // exchange runs on the io scheduler and the result is handled on the main thread.
        data.getSkyTvBillData(data.getAuth(),
                data.getUserMsisdn(),
                cusID,
                cardID)
                .subscribeOn(Schedulers.io())
                .flatMap(responses -> {
                    // A non-2xx status skips parsing and becomes a CustomHTTPException whose
                    // message is the status code as text, e.g. 404 becomes "404", which onError
                    // switches on.
                    if (responses.isSuccessful()) {
                        String jsonString;
                        SkyTvResponse skyTvBillDetailsResponse;
                        try {
                            // The body is read to a string once and parsed from that copy; a
                            // missing body throws from requireNonNull and is reported as the same
                            // parsing error as bad JSON.
                            jsonString = Objects.requireNonNull(responses.body()).string();
                            skyTvBillDetailsResponse =
                                    new Gson().fromJson(jsonString, SkyTvResponse.class);
                        } catch (Exception e) {
                            return Observable.error(new Throwable("Bill parsing error. Please contact Example Wallet for further assistant regarding this matter"));
                        }
                        // Gson can yield null, for example for an empty body, which falls through
                        // to the same parsing error below.
                        if (skyTvBillDetailsResponse != null) {
                            if (skyTvBillDetailsResponse.getResponseCode() == 0) {
                                // On response code 0 the raw JSON text, not the parsed object, is
                                // what goes on to the confirm screen.
                                return Observable.just(jsonString);
                            } else {
                                return Observable.error(new Throwable(skyTvBillDetailsResponse.getResponseDescription()));
                            }
                        }
                        return Observable.error(new Throwable("Bill parsing error. Please contact Example Wallet for further assistant regarding this matter"));
                    } else {
                        return Observable.error(new CustomHTTPException(responses.code() + ""));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoadingDialog(true, "Fetching bill information..."))
                .subscribe(new Observer<String>() {
                    Disposable subs;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.subs = d;
                    }

                    @Override
                    public void onNext(String skyTvBillInfo) {
                        // The bill is handed over with true to mark success; every error path uses
                        // the same call with a message and false.
                        view.navigateToConfirmSkyTvScreen(skyTvBillInfo, true);
                        // Calling onComplete directly hides the loading dialog and disposes the
                        // subscription as soon as the first bill arrives.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadingDialog(false, "");
                        // Network failures reach here as IOException; HTTP statuses other than 401
                        // and 403, including 404, 500 and any other code, share the generic
                        // message.
                        if (e instanceof IOException) {
                            view.navigateToConfirmSkyTvScreen("It seems you are not connected to the internet. Please connect and try again.", false);
                        } else if (e instanceof CustomHTTPException) {
                            switch (e.getMessage()) {
                                case "401":
                                    view.navigateToConfirmSkyTvScreen("You are unauthorized to use this service. Please contact Example Wallet Customer Support. Phone no: 015550100", false);
                                    break;
                                case "403":
                                    view.navigateToConfirmSkyTvScreen("You are forbidden to use this service. Please contact Example Wallet Customer Support. Phone no: 015550100", false);
                                    break;
                                case "404":
                                default:
                                case "500":
                                    view.navigateToConfirmSkyTvScreen("Something went wrong while processing your request. Please contact Example Wallet Customer Support. Phone no: 015550100", false);
                                    break;
                            }
                        } else {
                            view.navigateToConfirmSkyTvScreen(e.getMessage(), false);
                        }
                        // Disposal is guarded because the subscription may already have been
                        // disposed.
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
    public void getSkyTvCashBackInfo(String pin, String amount, String customerName) {
        // Only the customer name is kept; the pin and amount here go into the request and are not
        // stored, so the payment later uses the values given to performSkyTvTransactionRequest.
        this.customerName = customerName;
        view.showLoadingDialog(true, "Loading please wait");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", "SKYTV");
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");
        // The result comes back later through onGettingSkyTvCashBackInfo, which also hides the
        // loading dialog shown above.
        data.postDataForSkyTvCashBackInfo(data.getAuth(), jsonObject);
    }


    @Override
    public void performSkyTvTransactionRequest(String smartCardID, String cusID, double amount, String imagePath, String cardID, String plan, String toString, String custMobNum, String pin, String userMsisdn) {
        view.showLoadingDialog(true, "Performing your transaction...");
        this.amount = amount;
        this.pin = pin;
        // Every "977-" is removed and surrounding spaces trimmed, e.g. "977-9800000000" becomes
        // "9800000000", the form used in the transaction message.
        customerMobileNumber = userMsisdn.replace("977-", "").trim();
        // The merchant number from the gateway goes in the userMsisdn slot while the userMsisdn
        // argument goes last; the result arrives in onSkyTvPaymentRecordingComplete with the
        // loading dialog still shown.
        data.postDataForSkyTvPaymentRecording(smartCardID, cusID, amount, imagePath, cardID, plan, data.getUserMsisdn(), toString, custMobNum, data.getAuth(), userMsisdn);
    }

    @Override
    public void onSkyTvPaymentRecordingComplete(TransactionRecordingModel transactionRecordingModel, String errorMessage) {
        // A null model means the call failed and errorMessage holds the reason; only a
        // SUCCESS_CODE result continues, keeping the dialog up while proceedToPayment sends the
        // transaction.
        if (transactionRecordingModel == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else {
            if (transactionRecordingModel.getResponseCode() == Constants.SUCCESS_CODE) {
                proceedToPayment(transactionRecordingModel.getReferenceId());
            } else {
                view.showLoadingDialog(false, "");
                view.showError(transactionRecordingModel.getResponseDescription());
            }
        }
    }

    @Override
    public void onSkyTvPaymentTransactionComplete(TransactionResponse transactionResponse, String errorMessage) {
        // Three outcomes: success confirms at once, AMBIGIOUSE_CODE confirms after 5000 ms with
        // the dialog still up, and anything else shows the response description.
        if (transactionResponse == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else {
            if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                // The dialog is hidden before confirmation is requested, so that request runs
                // without a loading indicator.
                view.showLoadingDialog(false, "");
                performSkyTvPaymentConfirmation(transactionResponse.getTransactionId());
            } else if (transactionResponse.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                // transaction still pending: confirm it again after a delay
                view.showLoadingDialog(true, "Verifying your transaction...");
                // The no-argument Handler binds to the calling thread's Looper, so this callback
                // has to run on a thread that has one, and the delayed confirmation later runs on
                // that same thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        performSkyTvPaymentConfirmation(transactionResponse.getTransactionId());
                    }
                }, 5000);
            } else {
                view.showLoadingDialog(false, "");
                view.showError(transactionResponse.getResponseDescription());
            }
        }
    }

    /**
     * Both the immediate and the delayed confirmation go through here; the answer arrives in
     * onSkyTvPaymentTransactionConfirmationComplete.
     */
    private void performSkyTvPaymentConfirmation(String transactionId) {
        data.postDataForSkyTvPaymentTransactionConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onSkyTvPaymentTransactionConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMessage) {
        // The dialog is hidden first, so every outcome below, including a null response, ends with
        // it dismissed.
        view.showLoadingDialog(false, "");
        if (transactionConfirmationResponse == null) {
            view.showError(errorMessage);
        } else {
            if (transactionConfirmationResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                // Statuses 0, 2, 4, 5 and 6 are reported as a completed transaction, and 1 and 3
                // as errors. Any other status is shown as an error.
                switch (transactionConfirmationResponse.getStatusCode()) {
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        view.onSkyTvTransactionComplete(transactionConfirmationResponse.getResponseDescription(), transactionConfirmationResponse.getTransactionId());
                        break;
                    case 1:
                    case 3:
                    default:
                        view.showError(transactionConfirmationResponse.getResponseDescription());
                        break;
                }
            } else {
                // A response code other than SUCCESS_CODE is only shown as a toast, not through
                // showError, and its status code is not examined.
                view.showToastMessage(transactionConfirmationResponse.getResponseDescription());
            }
        }
    }

    @Override
    public void onGettingSkyTvCashBackInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage) {
        // Hiding the dialog first means it closes whatever the result, including a number parse
        // failure below.
        view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            view.showError(errorMessage);
        } else {
            if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                try {
                    // Both amounts arrive as strings; a null or non-numeric value throws, which
                    // the catch reports as an invalid cashback amount.
                    double cash_back_amus = Double.parseDouble(cashBackInfoResponse.getCommissionAmount());
                    double charge_amt = Double.parseDouble(cashBackInfoResponse.getChargeAmount());
                    // Cashback wins over a charge: commission "10" with receiver 0 gives the view
                    // "Rs 10.0" and true; otherwise a positive charge with payer 0, e.g. "25",
                    // gives "Rs 25.0" and false; in every other case the label is null.
                    if (cash_back_amus > 0 && cashBackInfoResponse.getCommissionReceiver() == 0) {
                        view.onGettingSkyTvCashBackInfo("Rs " + cash_back_amus, true, cashBackInfoResponse.getChargeAmount(), cashBackInfoResponse.getChargePayer(), cashBackInfoResponse.getAmount(), customerName);
                    } else if (charge_amt > 0 && cashBackInfoResponse.getChargePayer() == 0) {
                        view.onGettingSkyTvCashBackInfo("Rs " + charge_amt, false, cashBackInfoResponse.getChargeAmount(), cashBackInfoResponse.getChargePayer(), cashBackInfoResponse.getAmount(), customerName);
                    } else {
                        view.onGettingSkyTvCashBackInfo(null, false, cashBackInfoResponse.getChargeAmount(), cashBackInfoResponse.getChargePayer(), cashBackInfoResponse.getAmount(), customerName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showError("Invalid cashback amount.");
                }
            } else {

                view.showError(cashBackInfoResponse.getResponseDescription());
            }
        }
    }

    private void proceedToPayment(String referenceId) {
        // A null or blank name becomes "User", and spaces in a name become underscores so it stays
        // one field: amount 1500.0, mobile "9800000000", name "Jane Doe", reference "R1" and pin
        // "1234" give "APMT SKYTV 1500.0 9800000000 Jane_Doe R1 1234".
        if (customerName == null || customerName.trim().isEmpty())
            customerName = "User";
        // message format: APMT SKYTV <amount> <mobile> <name> <referenceId> <pin>
        String transactionBody = "APMT SKYTV" + " " + amount + " " + customerMobileNumber + " " + customerName.trim().replaceAll(" ", "_") + " " + referenceId + " " + pin;
        // The response returns through onSkyTvPaymentTransactionComplete, which decides whether to
        // confirm.
        data.postDataForSkyTvPaymentTransaction(data.getUserMsisdn(), transactionBody, data.getAuth());
    }
}
