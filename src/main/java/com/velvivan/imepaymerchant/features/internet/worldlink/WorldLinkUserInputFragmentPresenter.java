/*
 * Drives the bill-lookup and payment screen: it fetches a customer's bill, asks for cashback
 * details and runs a payment in steps, pushing each outcome to the view. The lookup methods run a
 * reactive pipeline that reads the response on an I/O thread, turns HTTP, network and provider
 * errors into user text, and reports on the main thread. Payment is a chain:
 * performWorldLinkPaymentTransaction stores amount, PIN, mobile number and name in fields and
 * posts a recording; a successful recording makes proceedToPayment build a space-separated message
 * from those fields; an ambiguous transaction reply schedules a confirmation request eight seconds
 * later. The loading dialog opened at the start of a chain stays up until the last step of that
 * chain reports.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.worldlink.model.direct.WorldLinkBillDirectResponse;
import com.velvivan.imepaymerchant.features.internet.worldlink.model.paypoint.WorldLinkBillResponse;
import com.velvivan.imepaymerchant.views.utils.CustomHTTPException;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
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

public class WorldLinkUserInputFragmentPresenter extends BasePresenter implements WorldLinkUserInputFragmentContract.WorldLinkUserInputFragmentPresenterInterface, WorldLinkUserInputFragmentInteractor {

    private final WorldLinkUserInputFragmentContract view;
    private final WorldLinkUserInputGateway data;
    /**
     * These four fields are set by performWorldLinkPaymentTransaction and read by
     * proceedToPayment; they start empty, so a recording reply handled without a prior call would
     * send empty tokens.
     */
    private String amount = "";
    private String walletPin = "";
    private String customerName = "";
    private String customerMobileNumber = "";

    public WorldLinkUserInputFragmentPresenter(WorldLinkUserInputFragmentContract view) {
        this.view = view;
        // The gateway is given this presenter, which implements the interactor callbacks further
        // down.
        data = new WorldLinkUserInputFragmentGateway(this);
    }

    /**
     * Looks up the bill through the older record endpoint; the body must parse to a response whose
     * numeric code is 0, and its raw JSON text, not the parsed object, goes to the confirm screen.
     */
    @Deprecated
    @Override
    public void getWorldLinkBillInfo(String customerId) {
        data.getWorldLinkPreviousRecordFromNetwork(customerId, data.getUserMsisdn(), data.getAuth())
                .subscribeOn(Schedulers.io())
                .flatMap((Function<Response<ResponseBody>, ObservableSource<String>>) response -> {
                    // A non-2xx status becomes a CustomHTTPException carrying only the status code
                    // as text, which onError switches on; for example 503 becomes "503" and falls
                    // to the default branch.
                    if (response.isSuccessful()) {
                        String res;
                        WorldLinkBillResponse worldLinkBillResponse;
                        // Reading or parsing failures, including a missing body, become one
                        // generic parsing message instead of the raw exception.
                        try {
                            res = response.body().string();
                            worldLinkBillResponse = new Gson().fromJson(res, WorldLinkBillResponse.class);
                        } catch (Exception e) {
                            return Observable.error(new Throwable("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                        }
                        if (worldLinkBillResponse != null) {
                            // Code 0 passes the unparsed body string on; any other code makes the
                            // provider's own description the error text shown to the user.
                            if (worldLinkBillResponse.getResponseCode() == 0) {
                                return Observable.just(res);
                            } else {
                                return Observable.error(new Throwable(worldLinkBillResponse.getResponseDescription()));
                            }

                        } else {
                            return Observable.error(new Throwable("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                        }
                    } else {
                        return Observable.error(new CustomHTTPException(response.code() + ""));
                    }
                })
                //check for empty string
                .flatMap((Function<String, ObservableSource<String>>) res -> {
                    if (res.length() < 1) {
                        return Observable.error(new Throwable("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                    } else {
                        return Observable.just(res);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoadingDialog(true, "Fetching bill information..."))
                .subscribe(new Observer<String>() {
                    // Holds the subscription from onSubscribe so both terminal handlers can
                    // dispose it.
                    Disposable subs;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        subs = d;
                    }

                    @Override
                    public void onNext(@NonNull String resp) {
                        // The boolean true tells the confirm screen the string is bill JSON; every
                        // failure path below makes the same call with false and a message instead.
                        view.navigateToConfirmWorldLinkScreen(resp, true);

                        // onComplete is called here directly so the dialog closes and the
                        // subscription is disposed as soon as the single bill string is handled.
                        onComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showLoadingDialog(false, "");
                        // Network failures from the request arrive as IOException and get the
                        // connectivity message.
                        if (e instanceof IOException) {
                            view.navigateToConfirmWorldLinkScreen("It seems you are not connected to the internet. Please connect and try again.", false);
                        } else if (e instanceof CustomHTTPException) {
                            // Any status other than these four gets the 500 message.
                            switch (e.getMessage()) {
                                case "401":
                                    view.navigateToConfirmWorldLinkScreen("You are unauthorized to use this service. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                case "403":
                                    view.navigateToConfirmWorldLinkScreen("You are forbidden to use this service. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                case "404":
                                    view.navigateToConfirmWorldLinkScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                default:
                                case "500":
                                    view.navigateToConfirmWorldLinkScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                            }
                        } else {
                            //for debugger purposes
                            JsonObject dataForDebugger = new JsonObject();
                            // Remaining errors carry provider or parsing text; that text is shown
                            // and also reported with the looked-up customer id and the user's
                            // MSISDN for debugging.
                            dataForDebugger.addProperty("Username", customerId);
                            dataForDebugger.addProperty("Msisdn", data.getUserMsisdn());
                            view.navigateToConfirmWorldLinkScreen(e.getMessage(), false);
                            data.logDebugReport(ImePayDebugger.ActiveModuleList.WORLDLINK_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, dataForDebugger, e.getMessage());
                        }
                        // Releases the subscription once the error has been handled.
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
     * Same lookup against the direct endpoint; here the response code is a string compared with
     * "0" ignoring case, and no separate empty-body step follows, so a body that parses to null
     * reaches the parsing message in the else branch.
     */
    @Override
    public void getWorldLinkBillInfoDirect(String customerId) {
        data.getWorldLinkPreviousRecordDirect(customerId, data.getUserMsisdn(), data.getAuth())
                .subscribeOn(Schedulers.io())
                .flatMap((Function<Response<ResponseBody>, ObservableSource<String>>) response -> {
                    if (response.isSuccessful()) {
                        String res;
                        WorldLinkBillDirectResponse worldLinkBillResponse;
                        try {
                            res = response.body().string();
                            worldLinkBillResponse = new Gson().fromJson(res, WorldLinkBillDirectResponse.class);
                        } catch (Exception e) {
                            // The parse exception text is logged under a fixed tag before being
                            // replaced with the generic message.
                            Log.d("worldlink direct info", "Error in parsing== " + e.getMessage());
                            return Observable.error(new Throwable("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                        }
                        if (worldLinkBillResponse != null) {
                            if (worldLinkBillResponse.getResponseCode().equalsIgnoreCase("0")) {
                                return Observable.just(res);
                            } else {
                                return Observable.error(new Throwable(worldLinkBillResponse.getResponseDescription()));
                            }

                        } else {
                            return Observable.error(new Throwable("Bill parsing error. Please contact IME Pay for further assistant regarding this matter"));
                        }
                    } else {
                        return Observable.error(new CustomHTTPException(response.code() + ""));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoadingDialog(true, "Fetching bill information..."))
                .subscribe(new Observer<String>() {
                    Disposable subs;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        subs = d;
                    }

                    @Override
                    public void onNext(@NonNull String resp) {
                        view.navigateToConfirmWorldLinkScreen(resp, true);

                        onComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showLoadingDialog(false, "");
                        if (e instanceof IOException) {
                            view.navigateToConfirmWorldLinkScreen("It seems you are not connected to the internet. Please connect and try again.", false);
                        } else if (e instanceof CustomHTTPException) {
                            // Same mapping as the older lookup: 404 and 500 show the same text,
                            // and any unlisted status takes the 500 branch.
                            switch (e.getMessage()) {
                                case "401":
                                    view.navigateToConfirmWorldLinkScreen("You are unauthorized to use this service. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                case "403":
                                    view.navigateToConfirmWorldLinkScreen("You are forbidden to use this service. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                case "404":
                                    view.navigateToConfirmWorldLinkScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                                default:
                                case "500":
                                    view.navigateToConfirmWorldLinkScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 015550100", false);
                                    break;
                            }
                        } else {
                            //for debugger purposes
                            view.navigateToConfirmWorldLinkScreen(e.getMessage(), false);
                            JsonObject dataForDebugger = new JsonObject();
                            dataForDebugger.addProperty("CustomerId", customerId);
                            dataForDebugger.addProperty("Msisdn", data.getUserMsisdn());

                            data.logDebugReport(ImePayDebugger.ActiveModuleList.WORLDLINK_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, dataForDebugger, e.getMessage());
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
     * Starts a payment with the recording request; the dialog opened here closes only on an error
     * or on the final transaction or confirmation reply.
     */
    @Override
    public void performWorldLinkPaymentTransaction(String receivingMobileNumber, String amount, String bankId, String customerName, String pin, boolean addToFav, boolean addBeneficiary, String customerMobileNumber, String customerIdOrName) {
        view.showLoadingDialog(true, "Performing your transaction...");
        this.amount = amount;
        this.walletPin = pin;
        this.customerMobileNumber = customerMobileNumber;
        // The name field takes customerIdOrName, while the customerName argument is what goes into
        // the recording request; proceedToPayment later reads the field.
        this.customerName = customerIdOrName;
        // With a null or empty bankId the recording is sent with the fixed device id "0000";
        // otherwise bankId is sent in its place.
        String deviceId = "0000";
        if (bankId != null && !bankId.isEmpty()) {
            deviceId = bankId;
        }
        // The user's own MSISDN fills both of the first two recording parameters.
        String connectedMobileNumber = data.getUserMsisdn();
        data.postDataForWorldLinkPaymentRecording(connectedMobileNumber, connectedMobileNumber, customerName, amount, deviceId, receivingMobileNumber, data.getAuth(), addToFav, addBeneficiary);
    }

    /**
     * Asks for cashback details for the amount; the reply is handled in onGettingCashbackInfo,
     * which closes this dialog.
     */
    @Override
    public void getCashBackInfo(String pin, String amount) {
        view.showLoadingDialog(true, "Loading please wait");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        // Destination and keyword are fixed values, and Product and ReferenceId are sent as empty
        // strings.
        jsonObject.addProperty("DestinationCode", "WLINKDIR");
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");
        data.postDataForMobileRechargeCashback(data.getAuth(), jsonObject);
    }

    /**
     * Handles the transaction reply: null means the request failed and errorMessage explains why;
     * otherwise the response code picks success, delayed verification or an error.
     */
    @Override
    public void onWorldLinkPaymentTransactionComplete(TransactionResponse resp, String errorMessage) {

        if (resp == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else {
            if (resp.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onWorldLinkPaymentTransactionComplete(resp.getTransactionId());
            } else if (resp.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                // The dialog stays open with new text, and after 8000 ms the transaction id is
                // sent for confirmation; new Handler() binds to the calling thread's Looper, so
                // this must run on a thread that has one.
                view.showLoadingDialog(true, "Verifying your transaction...");
                new Handler().postDelayed(() -> performWorldLinkPaymentConfirmation(resp.getTransactionId()), 8000);
            } else {
                view.showLoadingDialog(false, "");
                view.showError(resp.getResponseDescription());
            }
        }
    }

    private void performWorldLinkPaymentConfirmation(final String transactionId) {
        data.postDataForWorldLinkPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    /**
     * Handles the verification reply; the dialog closes first whatever the outcome.
     */
    @Override
    public void onWorldLinkPaymentConfirmationComplete(TransactionConfirmationResponse resp, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (resp == null) {
            view.showError(errorMessage);
        } else {
            if (resp.getResponseCode() == Constants.SUCCESS_CODE) {
                // Statuses 0, 2, 4, 5 and 6 count as completed, and 1 and 3 as failed. Any other
                // status is shown as an error.
                switch (resp.getStatusCode()) {
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        view.onWorldLinkPaymentTransactionComplete(resp.getTransactionId());
                        break;
                    case 1:
                    case 3:
                    default:
                        view.showError(resp.getResponseDescription());
                }
            } else {
                // A non-success response code on the confirmation itself is shown only as a toast,
                // not as an error.
                view.showToastMessage(resp.getResponseDescription());
            }
        }
    }

    /**
     * Handles the recording reply; on success the dialog stays open because proceedToPayment
     * continues with the transaction request.
     */
    @Override
    public void onWorldLinkPaymentRecordingComplete(TransactionRecordingModel resp, String errorMessage) {
        if (resp == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else {
            if (resp.getResponseCode() == Constants.SUCCESS_CODE) {
                proceedToPayment(resp);
            } else {
                view.showLoadingDialog(false, "");
                view.showError(resp.getResponseDescription());
            }
        }
    }

    /**
     * Closes the cashback dialog and hands a successful reply to the view; a null reply or a
     * failure code becomes an error message.
     */
    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse resp, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (resp == null) {
            view.showError(errorMessage);
        } else {
            if (resp.getResponseCode() == Constants.SUCCESS_CODE) {
                view.onGettingCashBackInfo(resp);
            } else {
                view.showError(resp.getResponseDescription());
            }
        }
    }

    /**
     * Builds the space-separated payment message from the stored fields plus the reference id from
     * the recording. For example amount "500", mobile "9811", name "C1", reference "77" and PIN
     * "1234" give "APMT WLINKDIR 500 9811 C1 77 1234"; a value containing spaces adds extra
     * tokens, and an empty one leaves two spaces side by side.
     */
    private void proceedToPayment(TransactionRecordingModel resp) {
        String msgBody = "APMT" + " " + "WLINKDIR" + " " + amount + " " +
                customerMobileNumber + " " +
                customerName + " " +
                resp.getReferenceId() + " " + walletPin;
        data.postDataForWorldLinkPaymentTransaction(data.getUserMsisdn(), msgBody, data.getAuth());
    }


}
