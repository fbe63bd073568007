/*
 * Drives the bank deposit screen: it turns the screen's requests into gateway calls, and turns
 * gateway results into dialogs, errors and list updates on the view. A deposit is posted as a
 * space-joined message. A pending reply triggers a delayed status confirmation, and a connection
 * failure turns the same message into an encrypted offline prompt. The bank list is fetched with
 * RxJava, which tries the server for five seconds before falling back to the stored copy, and each
 * successful server list is saved. A loading dialog is shown before each request and hidden when
 * its result arrives.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.regular;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.CustomHTTPException;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Serves as both the screen's presenter and the gateway's interactor, so requests leave through
 * data and their results come back into this same object.
 */
public class BankDepositFragmentPresenter extends BasePresenter implements BankDepositFragmentInteractor, BankDepositFragmentContract.BankDepositFragmentPresenterInterface {
    private final BankDepositFragmentContract view;
    private final BankDepositFragmentFragmentGateway data;
    String bankCode;

    public BankDepositFragmentPresenter(BankDepositFragmentContract view) {
        this.view = view;
        // The gateway gets this presenter as its interactor, so its callbacks return to the
        // methods below.
        this.data = new BankDepositFragmentGateway(this);
    }

    @Override
    public void onBankDepositTransactionComplete(TransactionResponse response, String message) {
        view.showLoadingDialog(false, "");
        // A null response means the post failed, and message holds the reason.
        if (response == null) {
            view.showError(message);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onBankDepositBalanceComplete(response.getResponseDescription());
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // Transaction pending: ask for its status after a short delay
            view.showLoadingDialog(true, "Verifying your transaction...");
            // The captured response supplies the transaction id. After 5000 ms the status is
            // requested while the dialog stays up, and onBankDepositConfirmationComplete hides it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    performBankDepositConfirmation(response.getTransactionId());
                }
            }, 5000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    private void performBankDepositConfirmation(String transactionId) {
        // The confirmation reply arrives through the gateway in onBankDepositConfirmationComplete.
        data.postDataForBankDespositConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onBankDepositConfirmationComplete(TransactionConfirmationResponse response, String message) {
        view.showLoadingDialog(false, "");
        if (response != null)
            Log.d("IMEEXCEPTION", "Landline Confirmation: "+response.getResponseDescription() + ":" + response.getResponseCode() + ":" + response.getStatusCode());
        // A null response covers both server errors and connection failures, because the gateway
        // sends both down this path.
        if (response == null) {
            view.showError(message);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE){
            // Status 1 and 3 show as errors; 0, 2, 4, 5 and 6 show as completed. Any other status
            // is shown as an error too.
            switch (response.getStatusCode()) {
                case 0:
                    view.onBankDepositBalanceComplete(response.getResponseDescription());
                    break;
                case 1:
                    view.showError(response.getResponseDescription());
                    break;
                case 2:
                    view.onBankDepositBalanceComplete(response.getResponseDescription());
                    break;
                case 3:
                default:
                    view.showError(response.getResponseDescription());
                    break;
                case 4:
                    view.onBankDepositBalanceComplete(response.getResponseDescription());
                    break;
                case 5:
                    view.onBankDepositBalanceComplete(response.getResponseDescription());
                    break;
                case 6:
                    view.onBankDepositBalanceComplete(response.getResponseDescription());
                    break;
            }
        } else {
            // A response code other than SUCCESS_CODE means the status lookup itself failed, and
            // only a toast is shown.
            view.showToastMessage("Transaction not found");
        }
    }

    @Override
    public void onGettingDenoAmountList(DenoAmountListResponse denoAmountListResponse, String message) {
        if(denoAmountListResponse != null) {
            List<GenericRecyclerViewModel> denoList = new ArrayList<>();
            // Each amount becomes a row whose first two fields hold the same label; for example,
            // 500 becomes "Rs 500".
            for (int amount : denoAmountListResponse.getDenoList()) {
                denoList.add(new GenericRecyclerViewModel("Rs "+amount, "Rs "+amount, "", "", ""));
            }
            view.setDenoList(denoList);
        }
        else {
            // Here message holds the text of the JSON parse error.
            view.showToastMessage(message);
        }
    }

    @Override
    public void performMerchantPayOffline(String msgBody) {
        // Hides the dialog shown by postDataForBankDeposit, because the online request ended in a
        // connection failure.
        view.showLoadingDialog(false, "");
        String hex;
        try {
            // The body is encrypted, hex-encoded and prefixed with "IME " for the user to send
            // offline. If encryption throws, an error is shown instead of the prompt.
            byte[] payload = SMSPayloadEncrypter.getInstance().encrypt(msgBody);
            hex = SMSPayloadEncrypter.bytesToHex(payload);
            view.promptBankDepositTransactionOffline("IME " + hex);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    @Override
    public void onGettingBankDepositChargeInfo(CashBackInfoResponse cashBackInfoResponse, String s) {
        view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            view.showError(s);
        } else if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE){
            try {
                // The getters run inside the try, so any exception they throw shows "Invalid
                // charge amount" instead of reaching the view callback. getTotalAmount() is passed
                // as the view's amount.
                view.onGettingBankDepositChargeInfo(cashBackInfoResponse.getChargeAmount(), cashBackInfoResponse.getChargePayer(), cashBackInfoResponse.getTotalAmount());
            } catch (Exception e) {
                view.showError("Invalid charge amount");
            }
        } else {
            view.showError(cashBackInfoResponse.getResponseDescription());
        }
    }

    @Override
    public void postDataForBankDeposit(String bankCode, String pin, String amount, String accountNumber, String accountHolderName, String depositorMobile, String depositorName) {
        this.bankCode = bankCode;
        view.showLoadingDialog(true, "Performing your transaction...");
        // Fields are joined by single spaces in fixed order: ADPT, amount, bank code, account
        // number, account holder name, depositor mobile, depositor name, pin. A value containing a
        // space adds extra fields. The offline path encrypts this body unchanged.
        String msgBody = "ADPT "+amount+" " + bankCode + " " + accountNumber + " "+accountHolderName+" "+depositorMobile+" "+depositorName+ " " + pin;
        // The result comes back through onBankDepositTransactionComplete, or through
        // performMerchantPayOffline after a connection failure.
        data.postDataForBankDespositTransaction(data.getUserMsisdn(), msgBody, data.getAuth());
    }

    @Override
    public void getDenoList() {
        // Parsing runs on the calling thread, and onGettingDenoAmountList is called before this
        // returns.
        data.getDenoListFromStorage();
    }

    @Override
    public void getBankList() {
        // The work runs on the io scheduler and results are observed on the main thread. The
        // dialog is shown on subscribe and hidden in unSubscribe on every terminal path.
        getBankListFromNetworkOrCache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoadingDialog(true, "Fetching Bank List..."))
                .subscribe(new MaybeObserver<String>() {
                    Disposable subs;
                    // Starts empty, so a Maybe that completes with no item falls into the failure
                    // message in onComplete.
                    String result = "";

                    @Override
                    public void onSubscribe(Disposable th) {
                        subs = th;
                    }

                    @Override
                    public void onSuccess(String s) {
                        result = s;
                        // Routes the one emitted list through onComplete so that both outcomes
                        // share a single check. A Maybe signals either onSuccess or onComplete, so
                        // this runs only once.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onBankListRecieved(e.getMessage(), false);
                        unSubscribe();
                    }

                    @Override
                    public void onComplete() {
                        // Any non-empty string counts as success here, since the upstream filter
                        // already required more than one character.
                        if(result.length() > 0) {
                            view.onBankListRecieved(result, true);
                        }
                        else {
                            view.onBankListRecieved("Unable to get Bank Details. Please connect to internet and try again.", false);
                        }
                        unSubscribe();
                    }

                    private void unSubscribe() {
                        view.showLoadingDialog(false, "");
                        if (subs != null && !subs.isDisposed())
                            subs.dispose();
                    }
                });
    }

    // Server list first; falls back to the cached list when the network yields nothing
    private Maybe<String> getBankListFromNetworkOrCache() {
        // A network error or timeout becomes "", which the filter rejects, so concat moves on to
        // the stored list. firstElement then takes the first list longer than one character. For
        // example, if the server times out and storage holds a saved list, that saved list is
        // emitted; if storage is empty as well, the Maybe completes with no item.
        return Observable.concat(getBankListNetwork().onErrorResumeNext(Observable.just("")), data.getLinkedBankFromStorage())
                .filter(bankList -> (bankList != null && bankList.length() > 1))
                .firstElement();
    }

    private Observable<String> getBankListNetwork() {
        return data.getLinkedBankFromServer(data.getUserMsisdn(), data.getAuth())
                .timeout(5, TimeUnit.SECONDS)
                .flatMap(new Function<Response<ResponseBody>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<ResponseBody> response) throws Exception {
                        if (response.isSuccessful()) {
                            try {
                                // A null body throws NullPointerException, which is caught below.
                                // A body that is not JSON makes the parser throw, and apply fails
                                // with that error.
                                String result = response.body().string();
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getJSONObject("Response").getInt("ResponseCode") == Constants.SUCCESS_CODE) {
                                    String bankList = jsonObject.getString("BankLists");
                                    // The list is saved before it is emitted, so a later fetch can
                                    // fall back to it when the server is unreachable.
                                    data.saveLinkedBankList(bankList);
                                    return Observable.just(bankList);
                                }
                                else {
                                    return Observable.error(new CustomHTTPException(jsonObject.getString("ResponseDescription")));
                                }
                            } catch (NullPointerException e) {
                                Log.d("BankListSaved", e.getMessage());
                                return Observable.error(new Throwable("No bank list received from the server."));
                            }
                        } else {
                            // The HTTP status code, such as 500, becomes the error text. Like
                            // every error here, it is replaced by "" downstream.
                            return Observable.error(new CustomHTTPException("" + response.code()));
                        }
                    }
                });
    }

    @Override
    public void getBankDepositChargeInfo(String pin, String bankCode, String amount) {
        view.showLoadingDialog(true, "Loading please wait");
        // Sends keyword ADPT, the chosen bank as DestinationCode and the amount, with Product and
        // ReferenceId sent as empty strings.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", bankCode);
        jsonObject.addProperty("Keyword", "ADPT");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");

        // The reply arrives in onGettingBankDepositChargeInfo, which hides the dialog shown above.
        data.postDataForBankDepositChargeInfo(data.getAuth(), jsonObject);
    }


    @Override
    public void onDestroy() {

    }
}
