/*
 * Drives the bill-payment flow between a view and its gateway. It fetches bill details and
 * cashback information, and it runs a payment as a chain of gateway calls whose results arrive in
 * the callback methods here. A payment first records the transaction, then sends a text command
 * built from the recording's reference id, and, when the reply is ambiguous, waits and asks for
 * confirmation. Payment details are kept in fields from performTechMindsPaymentTransaction until
 * the recording callback builds the command, so that call must come first. Every branch that ends
 * the flow hides the loading dialog it opened.
 */
package com.velvivan.imepaymerchant.features.internet.techminds;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.techminds.model.TechmindBillResponse;
import com.velvivan.imepaymerchant.views.utils.CustomHTTPException;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class TechMindsFragmentPresenter extends BasePresenter implements TechMindsFragmentContract.TechMindsFragmentPresenterInterface, TechMindsFragmentInteractor
{
    private final TechMindsFragmentContract view;
    private final TechmindsGatewayInterface data;
    /**
     * The next four fields hold payment details from performTechMindsPaymentTransaction until
     * proceedToPayment puts them into the command. They stay empty until then.
     */
    private String amount = "";
    private String pin = "";
    private String customerMobileNumber = "";
    private String customerName = "";
    public TechMindsFragmentPresenter(TechMindsFragmentContract view)
    {
        this.view = view;
        // The gateway gets this presenter as its callback target, so its results land in the
        // on...Complete methods below.
        this.data= new TechmindsFragmentGateway(this);
    }

    @Override
    public void getCashBackInfo(String pin, String amount) {
        // The request body fixes the destination and keyword and leaves product and reference
        // empty. The reply comes back through onGettingCashbackInfo, which hides this dialog.
        this.view.showLoadingDialog(true, "Loading please wait");
        JsonObject object=new JsonObject();
        object.addProperty("MSISDN", this.data.getUserMsisdn());
        object.addProperty("Pin", pin);
        object.addProperty("DestinationCode", "TECHMIND");
        object.addProperty("Keyword", "APMT");
        object.addProperty("Amount", amount);
        object.addProperty("Product", "");
        object.addProperty("ReferenceId", "");
        this.data.postDataForTechmindsCashback(this.data.getAuth(), object);
    }

    @Override
    public void techMindsBillInfo(String userNumber)
    {
        this.view.showLoadingDialog(true, "Loading Please Wait...");
        // The lookup runs on an IO thread. A bill is accepted only when the HTTP call succeeds and
        // the parsed response code is 0. The raw JSON text is then passed on, not the parsed
        // object, so the confirmation screen can parse it again.
        this.data.getTechmindsBillsDetails(userNumber, this.data.getUserMsisdn(), this.data.getAuth()).subscribeOn(Schedulers.io())
                .flatMap(new Function<Response<ResponseBody>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            TechmindBillResponse purposeResponse;
                            String jsonData;
                            try {
                                // A response body can be read only once, so its text is kept in
                                // jsonData both for parsing and for passing on.
                                jsonData = response.body().string();
                                Gson gson = new Gson();
                                purposeResponse = gson.fromJson(jsonData, TechmindBillResponse.class);
                            } catch (Exception ex) {
                                return Observable.error(new Throwable("Bill parsing error. Please contact ExampleWallet for further assistant regarding this matter"));
                            }

                            if (purposeResponse != null) {
                                if (purposeResponse.getResponseCode() ==0)
                                    return Observable.just(jsonData);
                                else return Observable.error(new Throwable(purposeResponse.getResponseDescription()));

                            } else return Observable.error(new Throwable("Bill parsing error. Please contact ExampleWallet for further assistant regarding this matter"));

                        }
                        else
                            return Observable.error(new CustomHTTPException(response.code() + ""));
                    }
                })
                .flatMap(new Function<String, Observable<String>>() {
                    @Override
                    public Observable<String> apply(String s)
                    {
                        // An empty body text is refused here even if parsing passed.
                        if (s.length()<1)
                            return Observable.error(new Throwable("Bill parsing error. Please contact ExampleWallet for further assistant regarding this matter"));
                        else return Observable.just(s);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Runs on subscribe and replaces the text of the dialog opened above.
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
                        view.navigateToConfirmTechMindsScreen(s, true);
                        // A single bill is expected, so onNext calls onComplete itself to hide the
                        // dialog and dispose the subscription.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadingDialog(false, "");
                        // Network failures, HTTP status codes and parsing or response-code
                        // failures each get a different message. Only the last kind is also sent
                        // to the debug report, together with the username and the user's MSISDN.
                        if (e instanceof IOException)
                            view.navigateToConfirmTechMindsScreen("It seems you are not connected to the internet. Please connect and try again.", false);
                        else if (e instanceof CustomHTTPException)
                            switch (e.getMessage())
                            {
                                case "403":
                                    view.navigateToConfirmTechMindsScreen("You are forbidden to use this service. Please contact ExampleWallet Customer Support. Phone no: 015550100", false);
                                    break;
                                case "401":
                                    view.navigateToConfirmTechMindsScreen("You are unauthorized to use this service. Please contact ExampleWallet Customer Support. Phone no: 015550100", false);
                                    break;
                                case "500":
                                    view.navigateToConfirmTechMindsScreen("Something went wrong while processing your request. Please contact ExampleWallet Customer Support. Phone no: 015550100", false);
                                    break;
                                case "404":
                                default:
                                    view.navigateToConfirmTechMindsScreen("Something went wrong while processing your request. Please contact ExampleWallet Customer Support. Phone no: 015550100", false);
                                    break;
                            }
                        else
                        {
                            view.navigateToConfirmTechMindsScreen(e.getMessage(), false);
                            JsonObject object = new JsonObject();
                            object.addProperty("Username", userNumber);
                            object.addProperty("Msisdn", data.getUserMsisdn());
                            data.logDebugReport(ImePayDebugger.ActiveModuleList.TECHMINDS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, object, e.getMessage());
                        }

                        // The subscription is disposed here as well, because onComplete is not
                        // called after an error.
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
    public void performTechMindsPaymentTransaction(String username, String amount, String days, String name,
                                                   String temporaryPin, String userPin, String incomingRequestId)
    {
        this.view.showLoadingDialog(true, "Loading Please Wait...");
        // These values are kept for proceedToPayment, which runs later from the recording
        // callback.
        this.amount=amount;
        this.pin=userPin;
        this.customerMobileNumber=incomingRequestId;
        this.customerName=name;
        this.data.postDataForTechmindsPaymentRecording(username,amount,days,name,temporaryPin,this.data.getUserMsisdn(),this.data.getAuth());
    }

    @Override
    public void onTechmindsPaymentTransactionComplete(TransactionResponse transactionModel, String errorMessage)
    {
        // A null model means the request itself failed, so errorMessage is shown instead.
        if (transactionModel==null)
        {
            this.view.showLoadingDialog(false, "");
            this.view.showError(errorMessage);
        }
        else
        {
            // Success hands the transaction id to the view. Any code other than success or the
            // ambiguous one shows the server description.
            if (transactionModel.getResponseCode() == Constants.SUCCESS_CODE)
            {
                this.view.showLoadingDialog(false, "");
                this.view.onTechMindsPaymentTransactionComplete(transactionModel.getTransactionId());
            }
            else if (transactionModel.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                this.view.showLoadingDialog(true, "Verifying your transaction...");
                new Handler().postDelayed(() -> performTechmindsPaymentConfirmation(transactionModel.getTransactionId()), 8000);
            }
            else
            {
                this.view.showLoadingDialog(false, "");
                this.view.showError(transactionModel.getResponseDescription());
            }
        }
    }

    private void performTechmindsPaymentConfirmation(String transactionId)
    {
        this.data.postDataForTechmindsPaymentConfirmation(transactionId, this.data.getUserMsisdn(), this.data.getAuth());
    }

    @Override
    public void onTechmindsPaymentConfirmationComplete(TransactionConfirmationResponse confirmationResponse, String errorMessage) {
        // The dialog is hidden before any branch, since confirmation ends the payment flow
        // whatever the outcome.
        this.view.showLoadingDialog(false, "");
        if (confirmationResponse == null)
            this.view.showError(errorMessage);
        else if (confirmationResponse.getResponseCode() == Constants.SUCCESS_CODE)
        {
            // Status codes 0, 2, 4, 5 and 6 count as complete for the view, and 1 and 3 show an
            // error. Any other status code shows the description.
            switch (confirmationResponse.getStatusCode()) {
                case 0:
                case 5:
                case 6:
                case 2:
                case 4:
                    this.view.onTechMindsPaymentTransactionComplete(confirmationResponse.getTransactionId());
                    break;
                case 1:
                case 3:
                    this.view.showError(confirmationResponse.getResponseDescription());
                    break;
                default:
                    this.view.showToastMessage(confirmationResponse.getResponseDescription());
            }
        }
        else this.view.showToastMessage(confirmationResponse.getResponseDescription());
    }

    @Override
    public void onTechmindsPaymentRecordingComplete(TransactionRecordingModel transactionRecordingModel, String errorMessage)
    {
        // A null model shows the error. A success code keeps the dialog open with new text and
        // sends the payment command. Any other code shows the server description.
        if (transactionRecordingModel==null)
        {
            this.view.showLoadingDialog(false, "");
            this.view.showError(errorMessage);
        }
        else
        {
            if (transactionRecordingModel.getResponseCode() == Constants.SUCCESS_CODE)
            {
                this.view.showLoadingDialog(true, "Performing your transaction...");
                proceedToPayment(transactionRecordingModel);
            }
            else
            {
                this.view.showLoadingDialog(false, "");
                this.view.showError(transactionRecordingModel.getResponseDescription());
            }
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoModel, String errorMessage) {
        this.view.showLoadingDialog(false, "");
        // The dialog is hidden first. A null model shows errorMessage, and a non-success code
        // shows the server description.
        if (cashBackInfoModel == null)
            this.view.showError(errorMessage);
        else{
            if (cashBackInfoModel.getResponseCode() == Constants.SUCCESS_CODE)
                this.view.onGettingCashBackInfo(cashBackInfoModel);
            else this.view.showError(cashBackInfoModel.getResponseDescription());
        }
    }

    //private helpers
    private void proceedToPayment(TransactionRecordingModel transactionRecordingModel)
    {
        // The command is space-separated, so spaces in the name become underscores to keep it a
        // single token. Example: amount "500", number "12345", name "Alpha Beta", reference "R1"
        // and pin "1111" give "APMT TECHMIND 500 12345 Alpha_Beta R1 1111".
        String command="APMT "+ "TECHMIND"+ " "+ amount +" "+ customerMobileNumber+" "+customerName.replaceAll(" ", "_")+" "+
                transactionRecordingModel.getReferenceId()+" "+pin;
        // Its result arrives in onTechmindsPaymentTransactionComplete.
        this.data.postDataForTechmindsPaymentTransaction(this.data.getUserMsisdn(), command, this.data.getAuth());
    }
}
