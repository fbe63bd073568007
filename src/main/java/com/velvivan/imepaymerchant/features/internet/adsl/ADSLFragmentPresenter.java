/*
 * Drives the ADSL payment screen. It turns user input into an "ATOP" message body, sends it
 * through InternetFragmentGateway, and maps each response onto calls on the view. A success ends
 * the flow. An ambiguous response starts a confirmation request 8 seconds later. A connection
 * failure turns the same message body into an encrypted "IME" SMS for offline payment. The
 * presenter also builds the denomination price lists and cashback lookups, and each one reaches
 * the view through the gateway callbacks in this class.
 */
package com.velvivan.imepaymerchant.features.internet.adsl;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class ADSLFragmentPresenter extends BasePresenter implements ADSLFragmentContract.ADSLFragmentPresenterInterface, InternetFragmentInteractor {

    private final ADSLFragmentContract view;
    /**
     * The gateway is built with this presenter as its interactor, so every request made through it
     * returns into the on... callbacks below.
     */
    private final InternetFragmentInteractor.InternetGateway data;

    public ADSLFragmentPresenter(ADSLFragmentContract view){
        this.view = view;
        this.data = new InternetFragmentGateway(this);
    }

    @Override
    public void onGettingDenoAmountList(DenoAmountListResponse unlimitedList, DenoAmountListResponse volumeBasedList, String error) {
        List<GenericRecyclerViewModel> suggestedPricesForUnlimited = new ArrayList<>();
        List<GenericRecyclerViewModel> suggestedPricesForVolumeBased = new ArrayList<>();

        // Both lists must have parsed. If either is null, no list reaches the view and only the
        // error text is shown as a toast.
        if(unlimitedList != null && volumeBasedList != null) {
            for (int denoPrice : unlimitedList.getDenoList()) {
                // A denomination of 500 becomes "Rs 500" in the first two fields, and the other
                // three fields are empty.
                suggestedPricesForUnlimited.add(new GenericRecyclerViewModel("Rs " + denoPrice,
                        "Rs " + denoPrice, "", "", ""));
            }

            for (int denoPrice : volumeBasedList.getDenoList()) {
                suggestedPricesForVolumeBased.add(new GenericRecyclerViewModel("Rs " + denoPrice,
                        "Rs " + denoPrice, "", "", ""));
            }

            view.setDenoList(suggestedPricesForUnlimited, suggestedPricesForVolumeBased);
        }else {
            view.showToastMessage(error);
        }
    }

    @Override
    public void onInternetTransactionComplete(TransactionResponse transactionResponse, String error) {
        if (transactionResponse == null) {
            view.showLoadingDialog(false, "");
            view.showError(error);
        } else {
            // A success closes the dialog, an ambiguous code keeps it open and schedules a
            // confirmation, and any other code shows the server's description.
            if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onADSLTransactionComplete(transactionResponse.getTransactionId());
            } else if(transactionResponse.getResponseCode() == Constants.AMBIGIOUSE_CODE){
                view.showLoadingDialog(true, "Verifying your transaction...");
                // Handler() uses the current thread's Looper, so the confirmation runs on that
                // thread after 8000 ms, with the transaction id captured from this response.
                new Handler().postDelayed(()-> performADSLConfirmation(transactionResponse.getTransactionId()), 8000);
            } else {
                view.showLoadingDialog(false, "");
                view.showError(transactionResponse.getResponseDescription());
            }
        }
    }

    private void performADSLConfirmation(String transactionId){
        // Uses the stored MSISDN and auth. The result comes back through
        // onInternetConfirmationComplete.
        data.postDataForADSLConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onInternetConfirmationComplete(TransactionConfirmationResponse response, String error) {
        // The dialog is dismissed before any branch, so it closes whatever the outcome.
        view.showLoadingDialog(false, "");
        if (response != null) {
            Log.d("IMEEXCEPTION", "internet Confirmation: " + response.getResponseDescription()
            + ":" + response.getResponseCode() + ":" + response.getStatusCode());
        }
        if(response == null) {
            view.showError(error);
        }else{
            if(response.getResponseCode() == Constants.SUCCESS_CODE) {
                // With response code 100, status codes 0, 2, 4, 5 and 6 count as completed and 1
                // and 3 as failed. Any other status is shown as an error.
                switch (response.getStatusCode()) {
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        view.onADSLTransactionComplete(response.getTransactionId());
                        break;

                    case 1:
                    case 3:
                    default:
                        view.showError(response.getResponseDescription());
                        break;
                }
            }else{
                // Any response code other than success is reported as a missing transaction,
                // whatever the status code holds.
                view.showToastMessage("Transaction not found");
            }
        }
    }

    @Override
    public void performInternetPaymentOfflineTransaction(String messageBody) {
        // The gateway calls this after a connection failure, so no network result will come to
        // close the dialog opened by performADSLPayment.
        view.showLoadingDialog(false, "");
        try {
            // The input is the full message body from getMessageBody, PIN included.
            byte[] encryptedAndZippedArray = SMSPayloadEncrypter.getInstance()
                    .encrypt(messageBody);

            String encryptedAndZippedText = SMSPayloadEncrypter.bytesToHex(encryptedAndZippedArray);

            // The SMS text is "IME " followed by the hex form of the encrypted bytes.
            String smsBody = "IME " + encryptedAndZippedText;
            view.promptADSLPaymentTransactionOffline(smsBody);
        }catch (Exception ex){
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String error) {
        view.showLoadingDialog(false, "");
        if(cashBackInfoResponse == null) {
            view.showError(error);
        }else{
            if(cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE){
                view.onGettingCashBackInfo(cashBackInfoResponse);
            } else {
                view.showError(cashBackInfoResponse.getResponseDescription());
            }
        }
    }

    @Override
    public void performADSLPayment(String accountNumber, String amount, boolean isVolumeBased, String pin) {
        // The dialog stays up until one of the transaction callbacks, or the offline path,
        // dismisses it.
        view.showLoadingDialog(true, "Performing your transaction...");
        String messageBody = getMessageBody(accountNumber, amount, isVolumeBased, pin);

        data.postDataForADSLTransaction(data.getUserMsisdn(),
                messageBody, data.getAuth());
    }

    @Override
    public void getDenoList(boolean isOnlineInitialized) {
        // The gateway reads storage and calls onGettingDenoAmountList before this call returns.
        data.getDenoListFromStorage(isOnlineInitialized);
    }

    @Override
    public void getCashBackInfo(String pin, String amount, String productType) {
        view.showLoadingDialog(true, "Loading please wait..");
        // The destination number and keyword are fixed values, the trailing space in "ATOP " is
        // sent as is, and ReferenceId is empty.
        JsonObject json = new JsonObject();
        json.addProperty("MSISDN", data.getUserMsisdn());
        json.addProperty("Pin", pin);
        json.addProperty("DestinationMsisdn", "9800000000");
        json.addProperty("Keyword", "ATOP ");
        json.addProperty("Amount", amount);
        json.addProperty("Product", productType);
        json.addProperty("ReferenceId", "");

        data.postDataForMobileRechargeCashback(data.getAuth(), json);
    }

    @Override
    public String getMessageBody(String accountNumber, String amount, boolean isVolumeBased, String pin) {
        // For example, account "123", amount "500", volume based, PIN "1234" gives "ATOP 123 500
        // ADSLV 1234".
        String product = "";
        if(isVolumeBased){
            product = "ADSLV";
        }else{
            product = "ADSLU";
        }
        return "ATOP " + accountNumber + " " + amount + " " + product + " " + pin;
    }
}
