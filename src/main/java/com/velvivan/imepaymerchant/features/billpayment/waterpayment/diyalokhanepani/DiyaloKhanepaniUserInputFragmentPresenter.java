/*
 * Fetches water bills and pays them through a gateway, for the Diyalo/H2O, Hetauda and HeartSun
 * providers. Each bill fetch runs an RxJava chain: the request runs on the io scheduler, an HTTP
 * success becomes the body text, and results come back on the main thread. The view then gets the
 * raw JSON for its confirm screen, or an error message. A payment first sends a recording or
 * detail insert, and the customer fields are stored in this presenter before that call. When the
 * gateway's result comes back through the interactor methods below with SUCCESS_CODE,
 * proceedToPayment builds an APMT message from those fields and sends it. A pending result
 * schedules a single confirmation request. productCode is set only by a fetch, so the cash back
 * request and proceedToPayment both depend on a bill having been fetched first.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.DiyaloKhanepaniBranchResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.DiyaloKhanepaniResponse2;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.H2OResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.HeartSunDetailInsertEntity;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.HeartSunModel.HeartSunResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda.HetaudaBillFetchResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda.HetaudaDetailInsertEntity;
import com.velvivan.imepaymerchant.views.utils.CustomHTTPException;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DiyaloKhanepaniUserInputFragmentPresenter extends BasePresenter implements DiyaloKhanepaniUserInputFragmentContract.DiyaloKhanepaniUserInputFragmentPresenterInterface, DiyaloKhanepaniUserInputFragmentInteractor {

    private static final String TAG = "DiyaloPresenter";

    /**
     * Receives every loading-dialog, navigation, toast and error call that this presenter makes.
     */
    private final DiyaloKhanepaniUserInputFragmentContract view;
    /**
     * Built with this presenter as its interactor, so the gateway's posts report back through the
     * on… methods of this class.
     */
    private final DiyaloKhanepaniUserInputGateway data;

    /**
     * These payment inputs are stored by performDiyaloKhanepaniPaymentTransaction or an insert
     * method before the request goes out. proceedToPayment reads them only after a success
     * callback. The empty-string defaults keep the message free of "null" text if a field was
     * never set.
     */
    private String amount = "";
    private String customerName = "";
    private String customerId = "";
    private String merchantCode = "";
    private String walletPin = "";
    private String customerMobileNumber = "";
    /**
     * Written only by the bill fetches, after an HTTP success. It picks the
     * message layout in proceedToPayment and is sent as Product in the cash back request.
     */
    private String productCode = "";

    /**
     * Hold the last parsed bill for each provider. In this class they are written and read only
     * inside the fetch handlers.
     */
    private DiyaloKhanepaniResponse2 diyaloBillInfo = null;
    private H2OResponse h2oBillInfo = null;
    private HeartSunResponse heartSunResponse = null;
    private HetaudaBillFetchResponse hetaudaBillResponse = null;

    public DiyaloKhanepaniUserInputFragmentPresenter(DiyaloKhanepaniUserInputFragmentContract view) {
        this.view = view;
        data = new DiyaloKhanepaniUserInputFragmentGateway(this);
    }

    @Override
    public void getDiyaloKhanepaniBranchesFromNetwork() {
        // The dialog opened here is closed in onGettingDiyaloKhanepaniBranhesSuccessfully when the
        // branch list arrives.
        view.showLoadingDialog(true, "Fetching counters...");

        data.callNetworkForDiyaloKhanepaniBranches();
    }

    @Override
    public void getDiyaloKhanepaniBillRecords(String apiUserName, String customerCode, String product, String destinationCode) {
        Log.d(TAG, "product code: " + product);
        // The network call runs on Schedulers.io(). flatMap turns the Retrofit response into
        // either one string or an error, and observeOn moves every Observer callback to the main
        // thread.
        data.getDiyaloKhanepaniBillRecordsFromNetwork(data.getAuth(), data.getUserMsisdn(), apiUserName, customerCode, product, destinationCode)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Response<ResponseBody>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // Set only after an HTTP success and before the body is read, so a
                            // failed fetch leaves the previous productCode in place.
                            productCode = product;
                            try {
                                // requireNonNull turns a null body into an exception that is
                                // caught below. An empty response therefore ends as the parsing
                                // error, not as a crash.
                                return Observable.just(Objects.requireNonNull(response.body()).string());
                            } catch (Exception e) {
                                return Observable.error(new Throwable("Diyalo khanepaani Bill parsing error. Please contact IME Pay for further assistant regarding this matter."));
                            }
                        } else {
                            // The status code travels as text, for example HTTP 403 becomes "403",
                            // which onError matches in its switch.
                            return Observable.error(new CustomHTTPException("" + response.code()));
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        view.showLoadingDialog(true, "Fetching bill information...");
                    }
                }).subscribe(new Observer<String>() {

            // Kept so that onComplete and onError can dispose the subscription once the single
            // result has been handled.
            Disposable subscribers;

            @Override
            public void onSubscribe(Disposable d) {
                this.subscribers = d;
            }

            @Override
            public void onNext(String response) {
                // The product argument, not productCode, picks the parser, and the match ignores
                // case, so "h2o" also takes the H2O path.
                if (product.equalsIgnoreCase("H2O")) {
                    h2oBillInfo = new Gson().fromJson(response, H2OResponse.class);

                    if (h2oBillInfo != null)
                    if (h2oBillInfo.getResponseCode() == 0) {
                        // The raw JSON string is passed on rather than the parsed object. The true
                        // flag marks success, and productCode here equals product because it was
                        // set on the same success.
                        view.navigateToConfirmDiyaloKhanepaniScreen(response, true, productCode);
                    } else {
                        view.showToastMessage(h2oBillInfo.getResponseDescription());
                    }
                } else {
                    diyaloBillInfo = new Gson().fromJson(response, DiyaloKhanepaniResponse2.class);

                    if (diyaloBillInfo != null)
                        if (diyaloBillInfo.getResponseCode() == Constants.SUCCESS_CODE || diyaloBillInfo.getResponseCode() == 0) {
                            view.navigateToConfirmDiyaloKhanepaniScreen(response, true, productCode);
                        } else {
                            view.showToastMessage(diyaloBillInfo.getResponseDescription());
                        }
                }
                // The source emits one item, so calling onComplete here closes the dialog and
                // disposes right after that item is handled.
                onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Every failure closes the dialog and calls the confirm screen with false and a
                // message instead of JSON.
                view.showLoadingDialog(false, "");
                // IO failures during the request reach here as IOException and get a generic
                // retry-later message.
                if (e instanceof IOException) {
                    view.navigateToConfirmDiyaloKhanepaniScreen("Could not fetch your bill information at the moment.", false, null);
                } else if (e instanceof CustomHTTPException) {
                    // Codes other than 401, 403 and 404 get the 500 message.
                    switch (e.getMessage()) {
                        case "401":
                            view.navigateToConfirmDiyaloKhanepaniScreen("You are unauthorized to use this service. Please contact IME Pay Customer Support. Phone no: 010000000", false, null);
                            break;
                        case "403":
                            view.navigateToConfirmDiyaloKhanepaniScreen("You are forbidden to use this service. Please contact IME Pay Customer Support. Phone no: 010000000", false, null);
                            break;
                        case "404":
                            view.navigateToConfirmDiyaloKhanepaniScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 010000000", false, null);
                            break;
                        default:
                        case "500":
                            view.navigateToConfirmDiyaloKhanepaniScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 010000000", false, null);
                            break;
                    }
                } else {
                    // Any other error, such as the parsing Throwable created in flatMap, shows its
                    // own message.
                    view.navigateToConfirmDiyaloKhanepaniScreen(e.getMessage(), false, null);
                }
                if (subscribers != null) if (!subscribers.isDisposed()) subscribers.dispose();
            }

            @Override
            public void onComplete() {
                view.showLoadingDialog(false, "");
                if (subscribers != null) if (!subscribers.isDisposed()) subscribers.dispose();
            }

        });
    }

    @Override
    public void performDiyaloKhanepaniPaymentTransaction(String responseJson, String amount, boolean isH2OResponse,
                                                         String customerId, String customerName, String customerMobileNumber,
                                                         String merchantCode, String apiUserName, String counterName, String walletPin) {
        // These are stored before the recording call because proceedToPayment needs them later, in
        // the success callback, not now.
        this.walletPin = walletPin;
        this.customerId = customerId;
        this.merchantCode = merchantCode;
        this.customerName = customerName;
        this.customerMobileNumber = customerMobileNumber;
        this.amount = amount;

        view.showLoadingDialog(true, "Verifying your transaction...");

        // Only the recording is sent here. The payment follows in
        // onDiyaloKhanepaniRecordingComplete, once a reference id has come back.
        data.postDataForDiyaloKhanepaniPaymentRecording(responseJson, isH2OResponse, customerId, customerName, customerMobileNumber, apiUserName, amount, counterName);
    }

    @Override
    public void getDiyaloKhanepaniCashBackInfo(String pin, String amount, String destinationCode) {
        view.showLoadingDialog(true, "Loading please wait...");

        // The cash back request body. Product comes from productCode, so a bill fetch must come
        // first, and after a HeartSun fetch it is empty.
        JsonObject param = new JsonObject();
        param.addProperty("MSISDN", data.getUserMsisdn());
        param.addProperty("Pin", pin);
        param.addProperty("DestinationCode", destinationCode);
        param.addProperty("Keyword", "APMT ");
        param.addProperty("Amount", amount);
        param.addProperty("Product", productCode);
        // Sent empty because reference ids only arrive later, from the recording or insert
        // responses.
        param.addProperty("ReferenceId", "");

        data.postDataForDiyaloCashBackInfo(data.getAuth(), param);
    }

    @Override
    public void onGettingDiyaloKhanepaniBranhesSuccessfully(List<DiyaloKhanepaniBranchResponse> response, String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onGettingDiyaloKhanepaniBranchesFromNetwork(response);
    }

    @Override
    public void onDiyaloKhanepaniPaymentTransactionComplete(TransactionResponse response, String errorMessage) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onDiyaloPaymentTransactionComplete(response.getTransactionId());
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // The dialog stays open with the same text while the delayed confirmation is pending.
            view.showLoadingDialog(true, "Verifying your transaction...");

            // Pending transaction: ask for confirmation after 5 seconds
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // This is the only confirmation this class schedules.
                    // onDiyaloKhanepaniPaymentConfirmationComplete does not post another one.
                    data.postDataForDiyaloKhanepaniPaymentConfirmation(response.getTransactionId());
                }
            }, 5000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onDiyaloKhanepaniRecordingComplete(TransactionRecordingModel response, String errorMessage) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            proceedToPayment(response.getReferenceId());
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onGettingDiyaloCashBackInfo(CashBackInfoResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");

        if (response == null) {
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.onGettingDiyaloCashBackInfo(response);
        } else {
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onDiyaloKhanepaniPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        // The dialog closes before any branch runs.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Status 0, 2, 4, 5 and 6 count as completed. Status 1, 3 and any other show the
            // description as an error.
            switch (response.getStatusCode()) {
                case 0:
                case 2:
                case 6:
                case 5:
                case 4:
                    view.onDiyaloPaymentTransactionComplete(response.getTransactionId());
                    break;
                case 1:
                case 3:
                default:
                    view.showError(response.getResponseDescription());
                    break;
            }
        } else {
            // A response code other than SUCCESS_CODE is shown as a toast instead of through
            // showError.
            view.showToastMessage(response.getResponseDescription());
        }
    }

    /**
     * Builds the space-separated payment message from the stored fields and the reference id
     * returned by the recording or insert step.
     */
    private void proceedToPayment(String referenceId) {
        String msgText = "";

        // Worked example with merchantCode M1, amount 100, mobile 98, name "Ram Bahadur",
        // reference R9, customer C5 and pin 1234. H2O gives "APMT M1 100 98  WATER|R9|C5 1234".
        // Any other product gives "APMT M1 100 98 Ram_Bahadur WATER|R9|C5 1234".
        if (productCode.equalsIgnoreCase("H2O")) {
            String param = "WATER|" + referenceId + "|" + customerId;
            msgText = "APMT " + merchantCode + " "
                    + amount + " "
                    + customerMobileNumber + "  "
                    + param + " "
                    + walletPin;
        } else {
            String param = "WATER|" + referenceId + "|" + customerId;
            msgText = "APMT " + merchantCode + " "
                    + amount + " "
                    + customerMobileNumber + " "
                    + (customerName.replaceAll(" ", "_")) + " "
                    + param + " "
                    + walletPin;
        }

        // The result is handled by onDiyaloKhanepaniPaymentTransactionComplete, which completes,
        // confirms after a delay, or shows an error.
        data.postDataForDiyaloKhanepaniPaymentTransaction(data.getUserMsisdn(), msgText, data.getAuth());
    }

    @Override
    public void insertHeartSunDetails(HeartSunDetailInsertEntity insertEntity, String walletPin, String merchantCode) {
        // The fields are copied before setCustomerNo below overwrites the entity. The payment
        // message therefore keeps the customer's number, while the insert body carries the user's
        // MSISDN.
        this.customerId = insertEntity.getCustomerCode();
        this.merchantCode = merchantCode;
        this.walletPin = walletPin;
        this.amount = insertEntity.getAmount();
        this.customerName = insertEntity.getCustomerName();
        this.customerMobileNumber = insertEntity.getCustomerNo();

        view.showLoadingDialog(true, "Loading please wait...");

        Gson gson = new Gson();
        insertEntity.setMsisdn(data.getUserMsisdn());
        insertEntity.setCustomerNo(data.getUserMsisdn());

        // Gson serialises the entity into a JsonObject tree, so the request keys follow the
        // entity's Gson field mapping.
        JsonObject jsonObject = gson.toJsonTree(insertEntity).getAsJsonObject();

        data.postDataToInsertHeartSunDetails(jsonObject);
    }

    @Override
    public void insertHetudaSunDetails(HetaudaDetailInsertEntity insertEntity, String walletPin, String merchantCode) {
        // Same order as the HeartSun insert, except that the amount comes from getAmountPayable.
        this.customerId = insertEntity.getCustomerId();
        this.merchantCode = merchantCode;
        this.walletPin = walletPin;
        this.amount = insertEntity.getAmountPayable();
        this.customerName = insertEntity.getCustomerName();
        this.customerMobileNumber =  insertEntity.getCustomerNo();

        view.showLoadingDialog(true, "Loading please wait...");

        Gson gson = new Gson();
        insertEntity.setMsisdn(data.getUserMsisdn());
        insertEntity.setCustomerNo(data.getUserMsisdn());

        JsonObject jsonObject = gson.toJsonTree(insertEntity).getAsJsonObject();

        data.postDataToInsertHetaudaSunDetails(jsonObject);
    }

    @Override
    public void onInsertHeartSunDetails(TransactionRecordingModel response, String errorMessage) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            proceedToPayment(response.getReferenceId());
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void getHetaudaKhanepaniBillRecords(String apiUserName, String customerCode, String product) {
        // Uses the same fetch pipeline as the Diyalo fetch: io scheduler, body text on success,
        // CustomHTTPException carrying the status code otherwise, and results on the main thread.
        data.getHetaudaKhanepaniBillRecordsFromNetwork(customerCode, product)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Response<ResponseBody>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // As in the Diyalo fetch, productCode changes only when the HTTP call
                            // succeeds.
                            productCode = product;
                            try {
                                return Observable.just(Objects.requireNonNull(response.body()).string());
                            } catch (Exception e) {
                                return Observable.error(new Throwable("Diyalo khanepaani Bill parsing error. Please contact IME Pay for further assistant regarding this matter."));
                            }
                        } else {
                            return Observable.error(new CustomHTTPException("" + response.code()));
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        view.showLoadingDialog(true, "Fetching bill information...");
                    }
                }).subscribe(new Observer<String>() {

            Disposable subscribers;

            @Override
            public void onSubscribe(Disposable d) {
                this.subscribers = d;
            }

            @Override
            public void onNext(String response) {
                hetaudaBillResponse = new Gson().fromJson(response, HetaudaBillFetchResponse.class);

                // The Hetauda response code is text and is compared with "0", unlike the numeric
                // codes of the other providers.
                if (hetaudaBillResponse.getResponseCode().equalsIgnoreCase("0")) {
                    // A successful response with no monthly details shows the description as a
                    // toast instead of opening the confirm screen.
                    if (hetaudaBillResponse.getDetail().getMonthlyDetails().size() > 0) {
                        view.navigateToConfirmHetaudaKhanepaniScreen(response, true);
                    } else {
                        view.showToastMessage(hetaudaBillResponse.getResponseDescription());
                    }
                } else {
                    view.showToastMessage(hetaudaBillResponse.getResponseDescription());
                }
                // Closes the dialog and disposes the subscription right after the one emitted
                // response has been handled.
                onComplete();
            }

            @Override
            public void onError(Throwable e) {
                view.showLoadingDialog(false, "");
                if (e instanceof IOException) {
                    // The IO and HTTP-status failures of this fetch go to the Hetauda confirm
                    // screen, with the same messages as the Diyalo fetch.
                    view.navigateToConfirmHetaudaKhanepaniScreen("Could not fetch your bill information at the moment.", false);
                } else if (e instanceof CustomHTTPException) {
                    switch (e.getMessage()) {
                        case "401":
                            view.navigateToConfirmHetaudaKhanepaniScreen("You are unauthorized to use this service. Please contact IME Pay Customer Support. Phone no: 010000000", false);
                            break;
                        case "403":
                            view.navigateToConfirmHetaudaKhanepaniScreen("You are forbidden to use this service. Please contact IME Pay Customer Support. Phone no: 010000000", false);
                            break;
                        case "404":
                            view.navigateToConfirmHetaudaKhanepaniScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 010000000", false);
                            break;
                        default:
                        case "500":
                            view.navigateToConfirmHetaudaKhanepaniScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 010000000", false);
                            break;
                    }
                } else {
                    view.navigateToConfirmDiyaloKhanepaniScreen(e.getMessage(), false, null);
                }
                if (subscribers != null) if (!subscribers.isDisposed()) subscribers.dispose();
            }

            @Override
            public void onComplete() {
                view.showLoadingDialog(false, "");
                if (subscribers != null) if (!subscribers.isDisposed()) subscribers.dispose();
            }

        });
    }

    @Override
    public void getHeartSunKhanepaniBillRecords(String userMsisdn, String customerCode, String counterCode) {
        // The fetch needs only the customer code and the counter code, and its result feeds the
        // HeartSun confirm screen.
        data.getHeartSunKhanepaniBillRecordsFromNetwork(customerCode, counterCode)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Response<ResponseBody>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // HeartSun has no product of its own here (the third argument is the
                            // counter code), so productCode is cleared: a later payment uses the non-H2O
                            // message layout and the cash back request sends no earlier product.
                            productCode = "";
                            try {
                                return Observable.just(Objects.requireNonNull(response.body()).string());
                            } catch (Exception e) {
                                return Observable.error(new Throwable("Heartsun khanepaani Bill parsing error. Please contact IME Pay for further assistant regarding this matter."));
                            }
                        } else {
                            return Observable.error(new CustomHTTPException("" + response.code()));
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        view.showLoadingDialog(true, "Fetching bill information...");
                    }
                }).subscribe(new Observer<String>() {

            Disposable subscribers;

            @Override
            public void onSubscribe(Disposable d) {
                this.subscribers = d;
            }

            @Override
            public void onNext(String response) {
                // HeartSun uses a numeric response code where only 0 counts as success. On success
                // the raw JSON goes to the confirm screen, and otherwise the description is shown
                // as a toast.
                heartSunResponse = new Gson().fromJson(response, HeartSunResponse.class);

                if (heartSunResponse.getResponseCode() == 0) {
                    view.navigateToConfirmHeartSunKhanepaniScreen(response, true);
                } else {
                    view.showToastMessage(heartSunResponse.getResponseDescription());
                }
                // Closes the dialog and disposes the subscription right after the one emitted
                // response has been handled.
                onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // The dialog closes first. The IO and HTTP-status failures of this fetch go to the
                // HeartSun confirm screen with the flag set to false.
                view.showLoadingDialog(false, "");
                if (e instanceof IOException) {
                    view.navigateToConfirmHeartSunKhanepaniScreen("Could not fetch your bill information at the moment.", false);
                } else if (e instanceof CustomHTTPException) {
                    switch (e.getMessage()) {
                        case "401":
                            view.navigateToConfirmHeartSunKhanepaniScreen("You are unauthorized to use this service. Please contact IME Pay Customer Support. Phone no: 010000000", false);
                            break;
                        case "403":
                            view.navigateToConfirmHeartSunKhanepaniScreen("You are forbidden to use this service. Please contact IME Pay Customer Support. Phone no: 010000000", false);
                            break;
                        case "404":
                            view.navigateToConfirmHeartSunKhanepaniScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 010000000", false);
                            break;
                        default:
                        case "500":
                            view.navigateToConfirmHeartSunKhanepaniScreen("Something went wrong while processing your request. Please contact IME Pay Customer Support. Phone no: 010000000", false);
                            break;
                    }
                } else {
                    view.navigateToConfirmDiyaloKhanepaniScreen(e.getMessage(), false, null);
                }
                if (subscribers != null) if (!subscribers.isDisposed()) subscribers.dispose();
            }

            @Override
            public void onComplete() {
                view.showLoadingDialog(false, "");
                if (subscribers != null) if (!subscribers.isDisposed()) subscribers.dispose();
            }

        });
    }
}
