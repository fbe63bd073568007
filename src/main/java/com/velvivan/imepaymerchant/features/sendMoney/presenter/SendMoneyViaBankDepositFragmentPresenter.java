/*
 * Connects the bank-deposit send-money screen to its gateway. Request methods show a loading
 * dialog, then build either a space-separated command string or a JSON body and pass it to the
 * gateway with the user's MSISDN and auth. The gateway reports back through the on... callbacks,
 * and each of them first hides the dialog and then sends the result or an error to the view. An
 * ambiguous transaction result schedules one status check five seconds later. Linked banks are
 * delivered as an Observable that is mapped to recycler rows on the main thread.
 */
package com.velvivan.imepaymerchant.features.sendMoney.presenter;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankModel;
import com.velvivan.imepaymerchant.features.sendMoney.contract.SendMoneyViaBankDepositFragmentContract;
import com.velvivan.imepaymerchant.features.sendMoney.gateway.SendMoneyViaBankDepositGateway;
import com.velvivan.imepaymerchant.features.sendMoney.interactor.SendMoneyViaBankDepositFragmentInteractor;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays two roles: it is the presenter the view calls, and it is the interactor whose callbacks
 * the gateway invokes with server results.
 */
public class SendMoneyViaBankDepositFragmentPresenter extends BasePresenter implements SendMoneyViaBankDepositFragmentInteractor, SendMoneyViaBankDepositFragmentContract.SendMoneyViaBankDepositFragmentPresenterInterface {

    private final SendMoneyViaBankDepositFragmentContract view;
    /**
     * Created in the constructor with this presenter passed in, so the gateway and the presenter
     * hold references to each other for as long as the presenter lives.
     */
    private final SendMoneyViaBankDepositFragmentInteractor.SendMoneyViaBankDepositFragmentGateway data;

    public SendMoneyViaBankDepositFragmentPresenter(SendMoneyViaBankDepositFragmentContract view) {
        this.view = view;
        this.data = new SendMoneyViaBankDepositGateway(this);
    }

    @Override
    public void subscribeToLinkedBanks(Observer<List<GenericRecyclerViewModel>> observer) {
        // The fetch runs on the io scheduler and results are observed on the main thread. The
        // filter drops a null response, so in that case the observer gets no list at all.
        data
                .getLinkedBanks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response != null)
                .flatMap(response -> {
                    // Each approved bank becomes one row built from its name, code, holder,
                    // account number and logo URL. An empty bank list gives an empty row list.
                    List<GenericRecyclerViewModel> getGenericRecyclerViewModelList = new ArrayList<>();
                    for (ApprovedBankModel approvedBankModel : response.getApprovedBankListWithUserDetail()) {
                        getGenericRecyclerViewModelList.add(
                                new GenericRecyclerViewModel(
                                        approvedBankModel.getBankName(),
                                        approvedBankModel.getBankCode(),
                                        approvedBankModel.getAccountHolderName(),
                                        approvedBankModel.getAccountNumber(),
                                        approvedBankModel.getLogoUrl()
                                )
                        );
                    }
                    return Observable.just(getGenericRecyclerViewModelList);
                })
                .subscribe(observer);
    }

    @Override
    public void subscribeToOtherBanks(Observer<List<GenericRecyclerViewModel>> observer) {

    }

    @Override
    public void performTransferToBankFromLinkedBank(String bankCode, String amount, String pin) {
        view.showLoadingDialog(true, "Performing your transaction...");

        // For example, bankCode " NIC ", amount "500 " and pin "1234" give "TRFB  NIC 500 1234".
        StringBuilder stringBuilder = new StringBuilder();
        // This is a space-separated command: keyword, then trimmed bank code, trimmed
        // amount and the PIN as given.
        stringBuilder.append("TRFB  ").append(bankCode.trim()).append(" ").append(amount.trim()).append(" ").append(pin);

        // Uses the same gateway call as postDataForBankDeposit; only the command text differs.
        data.postDataForBankDespositTransaction(
                data.getUserMsisdn(),
                stringBuilder.toString(),
                data.getAuth()
        );
    }

    @Override
    public void postDataForBankDeposit(
            String amount,
            String destinationCode,
            String accountNo,
            String accountHolder,
            String depositorMobileNumber,
            String depositorName,
            String pin,
            Boolean isInstant
    ) {
        // The holder name arrives with underscores between its words. The first token becomes the
        // first name and Utils.createLastName builds the rest. For "Ram_Bahadur_Thapa" the first
        // name is "Ram"; for "Ram" the last name stays "". An empty holder splits to [""], which
        // gives an empty first name.
        String[] nameParts = accountHolder.split("_");
        String firstName = nameParts[0];
        String lastName = "";
        if (nameParts.length > 1) {
            lastName = Utils.createLastName(nameParts);
        }

        Log.d("SendMoneyDeposit", "firstName: " + firstName);
        Log.d("SendMoneyDeposit", "lastName: " + lastName);
        Log.d("SendMoneyDeposit", "amount: " + amount + "Asdas");

        view.showLoadingDialog(true, "Performing your transaction...");
        String message;
        // isInstant must not be null, because unboxing a null Boolean throws.
        if (isInstant) {
            StringBuilder stringBuilder = new StringBuilder();
            // TRFO turns spaces inside names into underscores so each name stays one token. In
            // this message the depositor name comes before the depositor mobile number.
            stringBuilder
                    .append("TRFO ").append(destinationCode).append(" ")
                    .append(accountNo.trim()).append(" ").append(amount.trim())
                    .append(" ").append(firstName.replaceAll(" ", "_")).append(" ")
                    .append(lastName.replaceAll(" ", "_")).append(" ")
                    .append(depositorName).append(" ").append(depositorMobileNumber).append(" ")
                    .append(pin.trim());
            message = stringBuilder.toString();
            Log.d("SendMoney", "message body: " + message);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // In ADPT the amount comes first, account and holder are not trimmed, and the
            // depositor mobile number comes before the depositor name.
            stringBuilder
                    .append("ADPT ").append(amount.trim()).append(" ")
                    .append(destinationCode).append(" ").append(accountNo)
                    .append(" ").append(accountHolder).append(" ").append(depositorMobileNumber)
                    .append(" ").append(depositorName).append(" ").append(pin);
            message = stringBuilder.toString();
            Log.d("SendMoney", "message body: " + message);
        }

        // Both branches send the finished message with the same MSISDN and auth, so the two
        // deposit modes share a single result path.
        data.postDataForBankDespositTransaction(
                data.getUserMsisdn(),
                message,
                data.getAuth()
        );
    }

    @Override
    public void getBankList() {
        view.showLoadingDialog(true, "Loading please wait");

        // The body carries only the MSISDN; the auth value is passed to the gateway separately.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        data.getDepositableBanks(data.getAuth(), jsonObject);
    }

    @Override
    public void getBankDepositChargeInfo(String pin, String destinationCode, String amount, Boolean isInstant) {
        view.showLoadingDialog(true, "Loading please wait");

        // Same body shape as the linked-bank charge request, but DestinationCode and Keyword
        // depend on isInstant, so isInstant must not be null here either.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        // A bank that is not instant goes through NCHL with the keyword ADPT; an instant bank uses
        // the given code with TRFO. Product and ReferenceId are sent as empty strings.
        jsonObject.addProperty("DestinationCode", !isInstant ? "NCHL" : destinationCode);
        jsonObject.addProperty("Keyword", isInstant ? "TRFO" : "ADPT");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");

        data.postDataForBankDepositChargeInfo(data.getAuth(), jsonObject);
    }

    @Override
    public void getTransferToBankFromLinkedBankChargeInfo(String pin, String linkedBank, String amount) {
        view.showLoadingDialog(true, "Loading please wait");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        // The linked bank's code goes out as DestinationCode, and the keyword keeps its trailing
        // space to match the TRFB command string.
        jsonObject.addProperty("DestinationCode", linkedBank);
        jsonObject.addProperty("Keyword", "TRFB ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");

        data.postDataForBankDepositViaLinkedBankChargeInfo(
                data.getAuth(),
                jsonObject
        );
    }

    @Override
    public void onBankDepositTransactionComplete(final TransactionResponse transactionResponse, String message) {
        view.showLoadingDialog(false, "");
        // A null response means the call failed, and the gateway's message is shown instead.
        if (transactionResponse == null) {
            view.showError(message);
            return;
        }
        // A success code hands the view only the transaction id, which it receives again if a
        // later confirmation succeeds.
        if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onBankDepositBalanceComplete(transactionResponse.getTransactionId());
        } else if (transactionResponse.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // Transaction still in progress: ask for its status again after a delay
            view.showLoadingDialog(true, "Verifying your transaction...");
            // A Handler made without a Looper is tied to the calling thread's looper, so this
            // callback must run on a looper thread such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Sends one confirmation for the same transaction id; nothing here schedules a
                    // further retry.
                    performBankDepositConfirmation(transactionResponse.getTransactionId());
                }
            }, 5000L);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(transactionResponse.getResponseDescription());
        }
    }

    @Override
    public void onBankDepositConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String message) {
        view.showLoadingDialog(false, "");
        if (transactionConfirmationResponse == null) {
            view.showError(message);
            return;
        }
        Log.d("IMEEXCEPTION", "Bank Deposit Confirmation: " + transactionConfirmationResponse.getResponseDescription() + ":" + transactionConfirmationResponse.getResponseCode() + ":" + transactionConfirmationResponse.getStatusCode());
        // With response code 100, status 0, 2, 4, 5 and 6 count as complete, and 1 and 3 show the
        // server description. Any other status shows it too.
        if (transactionConfirmationResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            switch (transactionConfirmationResponse.getStatusCode()) {
                case 2:
                case 4:
                case 5:
                case 6:
                case 0:
                    view.onBankDepositBalanceComplete(transactionConfirmationResponse.getTransactionId());
                    break;
                case 3:
                case 1:
                default:
                    view.showError(transactionConfirmationResponse.getResponseDescription());
                    break;
            }
        } else {
            // A response code other than success shows a fixed toast rather than the server's
            // description.
            view.showToastMessage("Transaction not found");
        }
    }

    @Override
    public void performTransferToBankOfflineTransaction(String message) {
        // Unlike the other request methods, this hides the dialog, because the offline path makes
        // no network call.
        view.showLoadingDialog(false, "");

        try {
            // The plain message is encrypted, hex-encoded and prefixed with "IME " for the user to
            // send offline. If encryption fails, the view shows an error instead of the prompt.
            String encode = SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(message));
            String imeEncryptedCode = "IME " + encode;
            view.promptTransferToBankTransactionOffline(imeEncryptedCode);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            // Any exception during encryption, not only a crypto error, lands here.
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    @Override
    public void onGettingBankDepositChargeInfo(CashBackInfoResponse cashBackInfoResponse, String message) {
        view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            view.showError(message);
            return;
        }

        // On success the whole response goes to the view so it can show the charge details; any
        // other code shows the server description.
        if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            view.onGettingBankDepositChargeInfo(cashBackInfoResponse);
        } else {
            view.showError(cashBackInfoResponse.getResponseDescription());
        }
    }

    @Override
    public void onGettingBankDepositViaLinkedBankChargeInfo(CashBackInfoResponse cashBackInfoResponse, String message) {
        view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            view.showError(message);
            return;
        }

        // Same handling as the direct-deposit charge callback, but success goes to the linked-bank
        // charge view method.
        if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            view.onGettingTransferToBankFromLinkedBankChargeInfo(cashBackInfoResponse);
        } else {
            view.showError(cashBackInfoResponse.getResponseDescription());
        }
    }

    @Override
    public void onGettingBanks(ResponseBody jsonObject, String message) {
        // Passes null as the message, where the other callbacks pass an empty string.
        view.showLoadingDialog(false, null);
        if (jsonObject == null) {
            view.showError(message);
            return;
        }
        try {
            // The local variable data hides the gateway field inside this method.
            // ResponseBody.string() reads the body once and closes it.
            String data = jsonObject.string().trim();
            try {
                JSONObject responseObject = new JSONObject(data);
                // DepositableBankList goes to the view as a raw JSON string. Read or parse
                // failures print a stack trace and show an error, and the dialog is already hidden.
                String approvedBankWithUser = responseObject.getString("DepositableBankList");
                view.onBankListRecieved(approvedBankWithUser, true);
            } catch (JSONException e) {
                e.printStackTrace();
                view.showError("Unable to load bank list");
            }
        } catch (IOException e) {
            e.printStackTrace();
            view.showError("Unable to load bank list");
        }
    }

    /**
     * Called only from the delayed runnable after an ambiguous result. It sends the transaction id
     * with the MSISDN and auth.
     */
    private void performBankDepositConfirmation(String transactionId){
        data.postDataForBankDespositConfirmation(transactionId,
                data.getUserMsisdn(),
                data.getAuth());
    }
}
