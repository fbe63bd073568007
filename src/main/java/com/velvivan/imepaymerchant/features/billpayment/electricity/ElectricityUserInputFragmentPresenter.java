/*
 * Runs the electricity bill screen's logic between a view contract and a gateway, which is built
 * with this presenter so that its results come back through the on... callback methods as either a
 * response or an error message. An online payment builds one space-separated command and posts it.
 * On success it waits five seconds, then requests confirmation by transaction id, and the
 * confirmation status decides between the completion screen and an error. Previous bills are
 * fetched through an RxJava chain that runs the request on the io scheduler, checks and parses the
 * body with Gson, and hands the raw JSON string or a readable message to the view on the main
 * thread. The offline path encrypts the same kind of command for the view to send, and most paths
 * open or close the view's loading dialog.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.billpayment.electricity.model.NeaLocationModel;
import com.velvivan.imepaymerchant.features.billpayment.electricity.model.previous_record_model.NeaPreviousRecordResponseV2;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

/**
 * Acts both as the view's presenter and as the receiver of gateway results, which is why it
 * implements the interactor interface too.
 */
public class ElectricityUserInputFragmentPresenter extends BasePresenter
        implements ElectricityUserInputFragmentContract.ElectricityUserInputFragmentPresenterInterface,
        ElectricityUserInputFragmentInteractor {

    private final ElectricityUserInputFragmentContract view;
    /**
     * Created in the constructor and kept for the presenter's lifetime; it supplies the user's
     * MSISDN and auth value used by every request below.
     */
    private final ElectricityUserInputFragmentInteractor.ElectricityUserInputGateway data;

    public ElectricityUserInputFragmentPresenter(ElectricityUserInputFragmentContract view) {
        this.view = view;
        this.data = new ElectricityUserInputFragmentGateway(this);
    }


    @Override
    public void onGettingNeaLocationDataFromStorage(NeaLocationModel model, String msg) {
        // A null model means loading failed, and msg then carries the text to show.
        if (model != null) {
            view.setNeaLocationToSpinner(model.getNealocation());
        } else {
            view.showToastMessage(msg);
        }
    }

    @Override
    public void onNeaPaymentTransactionComplete(TransactionResponse response, String msg) {
        if (response != null) {
            // Only the success code leads on to confirmation; the loading dialog stays open
            // through the five-second wait and is closed in onNeaPaymentConfirmationComplete.
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(true, "Verifying your transaction...");
                // A no-argument Handler posts to the looper of the thread that calls this method,
                // so the confirmation request starts from that same thread 5000 ms later.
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
        } else {
            view.showLoadingDialog(false, "");
            view.showError(msg);
        }
    }

    private void performNeaPaymentConfirmation(String transactionId) {
        // The id returned by the payment response is the only link between the payment and its
        // confirmation.
        data.postDataForNeaPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onNeaPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMsg) {
        // Closed first so that every branch below, including the null response, leaves no dialog
        // open.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMsg);
            return;
        }

        if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Status codes 1 and 3 are shown as errors, while 0, 2, 4, 5 and 6 go to the
            // completion screen. Any other status is shown as an error.
            switch (response.getStatusCode()) {
                case 0:
                    view.onNeaPaymentTransactionComplete(response);
                    break;
                case 1:
                    view.showError(response.getResponseDescription());
                    break;
                case 2:
                    view.onNeaPaymentTransactionComplete(response);
                    break;
                case 3:
                default:
                    view.showError(response.getResponseDescription());
                    break;
                case 4:
                    view.onNeaPaymentTransactionComplete(response);
                    break;
                case 5:
                    view.onNeaPaymentTransactionComplete(response);
                    break;
                case 6:
                    view.onNeaPaymentTransactionComplete(response);
                    break;
            }
        } else {
            // A non-success response code is shown as a toast rather than through showError.
            view.showToastMessage(response.getResponseDescription());
        }
    }

    @Override
    public void performNeaPaymentOfflineTransaction(String neaPaymentRequest) {
        // The dialog is closed before encrypting. If encryption throws, an error is shown
        // instead of the prompt.
        view.showLoadingDialog(false, "");

        try {
            SMSPayloadEncrypter smsPayloadEncrypter = SMSPayloadEncrypter.getInstance();
            // Any exception from getting the encrypter, encrypting or hex conversion lands in the
            // catch below.
            byte[] encryptedMessage = smsPayloadEncrypter.encrypt(neaPaymentRequest);
            // The hex text of the encrypted bytes gets the "IME " prefix before the view is asked
            // to prompt the user with it.
            String modifiedEncrytptedMesage = "IME " + SMSPayloadEncrypter.bytesToHex(encryptedMessage);
            view.promptNeaPaymentTransactionOffline(modifiedEncrytptedMesage);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse resp, String msg) {
        view.showLoadingDialog(false, "");

        if (resp != null) {
            if (resp.getResponseCode() == Constants.SUCCESS_CODE) {
                // All five values come from a success response and are passed on unchanged.
                view.onGettingCashBackInfo(resp.getChargeAmount(), resp.getChargePayer(), resp.getAmount(), resp.getCommissionAmount(), resp.getRewardValue());
            } else {
                view.showError(resp.getResponseDescription());
            }
        } else {
            view.showError(msg);
        }
    }

    @Override
    public void getNeaLocationData() {
        data.getNeaLocationDataFromStorage();
    }

    @Override
    public void getNeaPreviousRecords(String scNo, String customerId, String officeCode) {
        // The fetch runs on the io scheduler. flatMap turns the HTTP response into either the raw
        // body string or an error, and the observer receives the result on the main thread.
        data.getNeaPreviousRecordFromNetwork(scNo, data.getUserMsisdn(), customerId, officeCode, data.getAuth())
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        // Parse the response for pojo class
                        // If all okay, observer will use the response object
                        String neaPreviousBillResponse;
                        NeaPreviousRecordResponseV2 neaPreviousRecordResponseV2;
                        try {
                            // The body is read once into a string, which is then used both for
                            // parsing and as the emitted value.
                            neaPreviousBillResponse = (response.body()).string();
                            neaPreviousRecordResponseV2 = new Gson().fromJson(neaPreviousBillResponse, NeaPreviousRecordResponseV2.class);
                        } catch (Exception e) {
                            // An unreadable body or malformed JSON ends the stream with this
                            // message, and onError shows it through the final else branch.
                            return Observable.error(new Throwable("Nea Bill parsing error. Please contact Acme Pay for further assistant regarding this matter."));
                        }

                        if (neaPreviousRecordResponseV2 != null) {
                            // The code is compared as the text "0", ignoring case; on a match the
                            // unparsed JSON string is emitted, not the parsed object.
                            if (neaPreviousRecordResponseV2.getResponseCode().equalsIgnoreCase("0")) {
                                return Observable.just(neaPreviousBillResponse);
                            } else {
                                // Response code not 0, throw pojo.responsedescription
                                return Observable.error(new Throwable(neaPreviousRecordResponseV2.getResponseDescription()));
                            }
                        } else {
                            // Neapreviousrecordresponse is null
                            return Observable.error(new Throwable("Nea Bill parsing error. Please contact Acme Pay for further assistant regarding this matter."));
                        }
                    } else {
                        // The request is not successful
                        // Pass a custom HTTP expetion with the code
                        return Observable.error(new CustomHTTPException("" + response.code()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoadingDialog(true, "Fetching bill information..."))
                .subscribe(new Observer<String>() {
                    // Kept so that onError and onComplete can dispose the subscription themselves.
                    Disposable subs;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.subs = disposable;
                    }

                    @Override
                    public void onNext(String response) {
                        view.navigateToConfirmNeaScreen(response, true);
                        // Calling onComplete here closes the dialog and disposes as soon as the
                        // single string arrives.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadingDialog(false, "");

                        // Network failures arrive as IOException; a CustomHTTPException carries an
                        // HTTP code; any other Throwable is one raised in flatMap, whose message
                        // is shown as it is.
                        if (e instanceof IOException) {
                            view.navigateToConfirmNeaScreen("Could not fetch your bill information at the moment.", false);
                        } else if (e instanceof CustomHTTPException) {
                            // The default label falls through to the "500" case, so any code other
                            // than 404, 401 and 403, such as "502", gets the generic message.
                            switch (e.getMessage()) {
                                case "404":
                                    view.navigateToConfirmNeaScreen("Something went wrong while processing your request. Please contact Acme Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                case "401":
                                    view.navigateToConfirmNeaScreen("You are unauthorized to use this service. Please contact Acme Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                default:
                                case "500":
                                    view.navigateToConfirmNeaScreen("Something went wrong while processing your request. Please contact Acme Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                case "403":
                                    view.navigateToConfirmNeaScreen("You are forbidden to use this service. Please contact Acme Pay Customer Support. Phone no: 015550100", false);
                                    break;
                            }
                        } else {
                            view.navigateToConfirmNeaScreen(e.getMessage(), false);
                        }
                        // cancel current request
                        if (subs != null) {
                            // Disposing an already disposed subscription is skipped.
                            if (!subs.isDisposed()) {
                                subs.dispose();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.showLoadingDialog(false, "");
                        if (subs != null) {
                            if (!subs.isDisposed()) {
                                subs.dispose();
                            }
                        }
                    }
                });
    }

    @Override
    public void performNeaPaymentTransaction(String customerName, String customerMobileNumber, String amount, String referenceId, String pin) {
        // Spaces become underscores because the request is one space-separated string. A null
        // reference id stays null and is appended as "null".
        String referenceIdWithUnderscore = referenceId;
        // Only a non-null id with a space is changed; "R 7" becomes "R_7".
        if (referenceId != null) {
            if (referenceId.contains(" ")) {
                referenceIdWithUnderscore = referenceId.replace(" ", "_");
            }
        }

        view.showLoadingDialog(true, "Performing your transaction...");
        // Only the "977-" prefix is stripped from the mobile number. Example: amount "500", mobile
        // "977-98", name "A_B", reference "R 7", pin "1234" gives "APMT NEA 500 98 A_B R_7 1234".
        String requestToBePerformed = "APMT" + " NEA " + amount + " " + customerMobileNumber.replace("977-", "") + " " + customerName + " " + referenceIdWithUnderscore + " " + pin;
        // The MSISDN and auth go as separate arguments, apart from the command string.
        data.postDataForNeaPaymentTransaction(data.getUserMsisdn(), requestToBePerformed, data.getAuth());
    }

    @Override
    public void getCashBackInfo(String pin, String amount) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // The cashback request names NEA as the destination and "APMT " with a trailing space as
        // the keyword, and sends Product and ReferenceId as empty strings.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", "NEA");
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");
        // The NEA cashback query is sent through the gateway's mobile recharge cashback method.
        data.postDataForMobileRechargeCashback(data.getAuth(), jsonObject);
    }

    /**
     * Holds only the HTTP status code as its message, for matching in onError.
     */
    private class CustomHTTPException extends Throwable {
        public CustomHTTPException(String message) {
            super(message);
        }
    }
}
