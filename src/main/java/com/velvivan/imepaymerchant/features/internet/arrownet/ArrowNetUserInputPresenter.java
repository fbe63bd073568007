/*
 * Runs the ArrowNet bill-payment flow for one view: it fetches a bill, records the payment, sends
 * the payment message, and confirms ambiguous results; it also fetches cashback info. Only the
 * bill fetch is reactive: an RxJava chain on the IO scheduler turns the raw HTTP response into
 * either the bill JSON string or an error. Every other step calls the gateway and returns, and the
 * gateway reports back through the presenter's on...Complete methods, because the presenter passes
 * itself in as the interactor. performArrowNetPaymentTransaction stores amount, PIN, mobile number
 * and name, and proceedToPayment reads them once recording succeeds. The steps run in this order:
 * recording, then transaction, then a confirmation 8 seconds later if the result is ambiguous.
 */
package com.velvivan.imepaymerchant.features.internet.arrownet;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.arrownet.model.ArrowNetBillResponse;
import com.velvivan.imepaymerchant.views.utils.CustomHTTPException;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Objects;

public class ArrowNetUserInputPresenter extends BasePresenter implements ArrowNetUserInputFragmentContract.ArrowNetUserInputFragmentPresenterInterface, ArrowNetFragmentInteractor  {

    private final ArrowNetUserInputFragmentContract view;
    /**
     * The gateway is built with this presenter as its interactor, so every asynchronous result
     * comes back into the on...Complete methods below.
     */
    private final ArrowNetUserInputGateway data;
    /**
     * These fields hold the inputs from performArrowNetPaymentTransaction until proceedToPayment
     * builds the payment message. They start as empty strings, so calling proceedToPayment before
     * a transaction would put empty parts into that message.
     */
    private String amount="", walletPin="", customerMobileNumber="",customerName="";

    public ArrowNetUserInputPresenter(ArrowNetUserInputFragmentContract view) {
        this.view = view;
        this.data = new ArrowNetFragmentGateway(this);
    }

    @Override
    public void getArrowNetBillInfo(final String customerId) {

        // The gateway returns the raw response, and flatMap turns it into exactly one outcome: the
        // bill JSON string, or an error that onError below turns into a message.
        data.getArrowNetPreviousRecordDirect(customerId,data.getUserMsisdn(),data.getAuth())
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    // A non-2xx status becomes a CustomHTTPException whose message is the status
                    // code as text, for example "401", which onError then matches by string.
                    if(response.isSuccessful()) {
                        String bill;
                        Gson gson = new Gson();
                        ArrowNetBillResponse billResponse;
                        try {
                             // The body is read only once, as a string. A null body makes
                             // requireNonNull throw, and the catch below turns that into the same
                             // parsing error as malformed JSON.
                             bill = Objects.requireNonNull(response.body()).string();
                             billResponse = gson.fromJson(bill, ArrowNetBillResponse.class);
                        }
                        catch(Exception e) {
                            return Observable.error(new Throwable("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                        }
                        // Gson gives null for a body with no JSON content, which is caught here
                        // with the same parsing message.
                        if(billResponse != null) {
                            // A response code of "0" counts as success. The original string, not
                            // the parsed object, is emitted so the view gets the raw bill JSON.
                            // Any other code fails with the server's own description.
                            if(billResponse.getResponseCode().equalsIgnoreCase("0"))
                                return Observable.just(bill);
                            else
                                return Observable.error(new Throwable(billResponse.getResponseDescription()));
                        }
                        else
                            return Observable.error(new Throwable("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));

                    }
                    else
                        return Observable.error(new CustomHTTPException(response.code()+""));

                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoadingDialog(true,"Fetching bill information..."))
                .subscribe(new Observer<String>() {

                    // Holds the subscription so the terminal callbacks can dispose it.
                    Disposable subs;
                    @Override
                    public void onSubscribe(Disposable d) { subs = d; }
                    @Override
                    public void onNext(String s) {
                        // Passing true tells the view that the string is bill JSON. Every error
                        // path below passes false with a message instead.
                        view.navigateToConfirmArrowNetScreen(s, true);
                        // onNext calls onComplete itself so the dialog is hidden and the
                        // subscription disposed right after the single value.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each error path first hides the dialog and then hands a message to the
                        // same navigation method.
                        view.showLoadingDialog(false,"");

                        // An IOException from the network layer is treated as having no connection
                        // and gets a fixed offline message.
                        if(e instanceof IOException)
                            view.navigateToConfirmArrowNetScreen("It seems you are not connected to the " +
                                    "internet. Please connect and try again.", false);
                        else if(e instanceof CustomHTTPException) {
                            // 401 and 403 produce their own message. Any other status code shows
                            // the generic error message.
                            switch (e.getMessage()) {
                                case "401":
                                    view.navigateToConfirmArrowNetScreen("You are unauthorized to use this service. Please contact IME Pay Customer Support. Phone no: 015550100",
                                            false);
                                    break;
                                case "403":
                                    view.navigateToConfirmArrowNetScreen("You are forbidden to use this service. Please contact IME Pay Customer Support. Phone no: 015550100",
                                            false);
                                    break;
                                case "404":
                                    view.navigateToConfirmArrowNetScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 015550100",
                                            false);
                                    break;
                                case "500":
                                default:
                                    view.navigateToConfirmArrowNetScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 015550100",
                                            false);
                                    break;
                            }
                        }
                        else {
                            // Errors here include the Throwables built in flatMap, which carry the
                            // server description or the parsing message. That text is shown as it
                            // is and logged with the customer id and the user's MSISDN.
                            view.navigateToConfirmArrowNetScreen(e.getMessage(),false);
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("Username", customerId);
                            jsonObject.addProperty("Msisdn", data.getUserMsisdn());

                            data.logDebugReport(ImePayDebugger.ActiveModuleList.ARROWNET_PAYMENT_MODULE,
                                    ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, e.getMessage());
                        }

                        if (subs != null && !subs.isDisposed())
                            subs.dispose();

                    }

                    @Override
                    public void onComplete() {
                        view.showLoadingDialog(false,"");

                        if (subs != null && !subs.isDisposed())
                            subs.dispose();
                    }
                });
    }

    @Override
    public void performArrowNetPaymentTransaction(String customerId, String customerName,
                                                  String totalAmount, String arrowNetPlan, String packageId,
                                                  String billResponse, String walletPin,
                                                  boolean hasDue, boolean acceptAdvancePayment,
                                                  String customerMobileNumber) {
        // This is the first step of the payment. The dialog stays up until the recording,
        // transaction or confirmation callback hides it.
        view.showLoadingDialog(true, "Performing your transaction...");
        this.amount= totalAmount;
        this.walletPin= walletPin;
        this.customerMobileNumber = customerMobileNumber;
        this.customerName = customerName;
        // Records the payment first. onArrowNetPaymentRecordingComplete receives the result and,
        // on success, moves on to proceedToPayment.
        data.postDataForArrowNetPaymentRecording(data.getUserMsisdn(),
                data.getAuth(),customerId, customerName,
                customerMobileNumber, billResponse, totalAmount,
                arrowNetPlan, packageId, hasDue, acceptAdvancePayment);
    }

    @Override
    public void getCashBackInfo(String walletPin, String amount) {
        view.showLoadingDialog(true, "Loading please wait");

        // Builds the cashback request. The gateway delivers the result to onGettingCashbackInfo.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", walletPin);
        jsonObject.addProperty("DestinationCode", "AROWNET");
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");
        data.postDataForArrownetCashback(data.getAuth(), jsonObject);
    }

    @Override
    public void onArrowNetPaymentTransactionComplete(TransactionResponse response, String errorMessage) {
        // A null response means the gateway failed, and errorMessage then explains why.
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE)
        {
            view.showLoadingDialog(false, "");
            view.onArrowNetPaymentTransactionComplete(response.getTransactionId());
        }
        else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE)
        {
            // For an ambiguous result the dialog stays up. The new Handler is bound to the calling
            // thread's Looper and runs the confirmation after 8000 ms.
            view.showLoadingDialog(true, "Verifying your transaction...");

            new Handler().postDelayed(() -> performArrowNetPaymentConfirmation(response.getTransactionId()), 8000L);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    private void performArrowNetPaymentConfirmation(String transactionId) {
        data.postDataForArrowNetPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onArrowNetPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        // The dialog is hidden whatever the outcome, since this is the last step of the flow.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                // Statuses 0, 2, 4, 5 and 6 count as completed, and 1 and 3 show the description.
                // Other status values show it too.
                switch (response.getStatusCode()) {
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        view.onArrowNetPaymentTransactionComplete(response.getTransactionId());
                        break;
                    case 1:
                    case 3:
                    default:
                        view.showError(response.getResponseDescription());
                        break;
                }
            } else {
                // When the confirmation request itself fails, its description is shown as a toast
                // rather than through showError.
                view.showToastMessage(response.getResponseDescription());
            }
        }
    }

    @Override
    public void onArrowNetPaymentRecordingComplete(TransactionRecordingModel response, String errorMessage) {

       if(response == null) {
            view.showLoadingDialog(false,"");
            view.showError(errorMessage);
       }
       else
       {
            // Only success moves on. proceedToPayment leaves the dialog showing, so it is not
            // hidden on this path.
            if(response.getResponseCode() == Constants.SUCCESS_CODE)
                proceedToPayment(response);
            else {
                view.showLoadingDialog(false, "");
                view.showError(response.getResponseDescription());
            }
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage) {

        // Cashback lookup is a single step, so the dialog is hidden before the response is
        // checked.
        view.showLoadingDialog(false, "");

        if (response == null) {
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.onGettingCashBackInfo(response);
        } else {
            view.showError(response.getResponseDescription());
        }
    }

    private void proceedToPayment(TransactionRecordingModel model) {
        // Builds a space-separated payment message, so spaces in the name become underscores. For
        // example, amount "1500", mobile "M", name "New Customer", reference "R" and PIN "P" give
        // "APMT AROWNET 1500 M New_Customer R P".
        String transactionString = "APMT AROWNET " +
                amount + " " + customerMobileNumber + " " + customerName.replaceAll(" ", "_") +
                " " + model.getReferenceId()+" "+walletPin;

        // The transaction result comes back through onArrowNetPaymentTransactionComplete.
        data.postDataForArrowNetPaymentTransaction(data.getUserMsisdn(), transactionString, data.getAuth());
    }
}
