/*
 * Turns the instant deposit-to-bank screen's requests into gateway calls and turns the gateway's
 * results back into view updates. The presenter creates its gateway with itself as the argument.
 * The on… methods then map each result to dialog, error, toast or success calls on the view. A
 * transfer goes out as one space-separated message string. An ambiguous result triggers one
 * confirmation request 5 seconds later. The bank list methods turn gateway responses into
 * GenericRecyclerViewModel lists for the caller's Observer.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.instant;

import android.os.Handler;
import android.util.Log;

import com.facebook.login.widget.ProfilePictureView;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankModel;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InstantDepositToBankFragmentPresenter extends BasePresenter implements InstantDepositBankFragmentContract.TransferToBankFragmentPresenterInterface, InstantDepositToBankFragmentInteractor {

    private InstantDepositBankFragmentContract view;
    /**
     * Declared as MobileRechargeGateway but holds an InstantDepositBankFragmentGateway, so only
     * the methods of the declared type are called here.
     */
    private MobileRechargeGateway data = null;


    public InstantDepositToBankFragmentPresenter(InstantDepositBankFragmentContract view) {
        this.view = view;
        // Passes this presenter to the gateway, so the gateway is ready as soon as construction
        // ends.
        data = new InstantDepositBankFragmentGateway(this);
    }

    @Override
    public void performTransferToBankFromLinkedBank(String bankCode, String amount, String pin) {
        view.showLoadingDialog(true, "Performing your transaction...");


        // The message starts with keyword "TRFB", then the trimmed bank code, then the trimmed
        // amount, then the pin. For example, code "ABC", amount "500" and pin "1234" give "TRFB
        // ABC 500 1234".
        String transactionMsg = "TRFB" + "  " + bankCode.trim() + " " + amount.trim() + " " + pin;
        data.postDataForTransferToBankTransaction(data.getUserMsisdn(), transactionMsg, data.getAuth());
    }

    @Override
    public void performTransferToBankFromOtherBank(String bankCode, String accountNumber, String amount, String firstName, String lastName, String pin) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // Fields are space-separated, so spaces inside the first and last name become
        // underscores. For example, "Ram Bahadur" is sent as "Ram_Bahadur".
        String transactionMsg = "TRFO" + " " + bankCode + " " + accountNumber.trim() + " " + amount.trim() + " " + firstName.trim().replaceAll(" ", "_") + " " + lastName.trim().replaceAll(" ", "_") + " " + pin.trim();
        data.postDataForTransferToBankTransaction(data.getUserMsisdn(), transactionMsg, data.getAuth());
    }

    @Override
    public void subscribeToLinkedBanks(Observer<List<GenericRecyclerViewModel>> subscriber) {
        // The fetch runs on the IO scheduler, and everything from the filter on runs on the main
        // thread. A null response is dropped by the filter, so the subscriber gets no list for it.
        data.getLinkedBanks().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    return response != null;
                })
                .flatMap(response -> {
                    List<GenericRecyclerViewModel> approvedBankList = new ArrayList<>();
                    // Each approved bank becomes one row holding its name, code, holder name,
                    // account number and logo. An empty bank list still emits an empty list.
                    for (ApprovedBankModel bankModel : response.getApprovedBankListWithUserDetail()) {
                        approvedBankList.add(
                                new GenericRecyclerViewModel(bankModel.getBankName(), bankModel.getBankCode(), bankModel.getAccountHolderName(), bankModel.getAccountNumber(), bankModel.getLogoUrl()));
                    }
                    return Observable.just(approvedBankList);
                }).subscribe(subscriber);
    }


    @Override
    public void subscribeToOtherBanks(Observer<List<GenericRecyclerViewModel>> subscriber) {
        data.getOtherBanks().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    return response != null;
                })
                .flatMap(response -> {
                    List<GenericRecyclerViewModel> bankListModels = new ArrayList<>();
                    for (BankModel bankModel : response.getBankList()) {
                        bankListModels.add(
                                new GenericRecyclerViewModel(bankModel.getBankName(), bankModel.getBankCode(), bankModel.getBankCode(), "", bankModel.getLogoUrl()));
                    }
                    return Observable.just(bankListModels);
                }).subscribe(subscriber);
    }

    @Override
    public void getCashBackInfo(String pin, String amount, String destinationCode) {
        view.showLoadingDialog(true, "Loading Please wait");

        // Builds the cashback query for the TRFO keyword whatever the destination is. Product and
        // ReferenceId are sent as empty strings.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", destinationCode);
        jsonObject.addProperty("Keyword", "TRFO");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");

        data.postDataForMobileRechargeCashback(data.getAuth(), jsonObject);
    }

    @Override
    public void onTransferToBankTransactionComplete(TransactionResponse response, String errorMessage) {
        // A null response means the call failed, and errorMessage carries the reason. The loading
        // dialog is not closed on this path.
        if (response == null) {
            view.showError(errorMessage);
            return;
        }
        if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onTransferToBankTransactionComplete(response.getResponseDescription());
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // Transaction pending: check its status again after a short delay
            view.showLoadingDialog(true, "Verifying your transaction...");
            // Handler() binds to the Looper of the thread that runs this callback. The runnable
            // captures response, so the confirmation uses that response's transaction id.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    performTransferConfirmation(response.getTransactionId());
                }
            }, 5000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    private void performTransferConfirmation(String transactionID) {
        data.postDataForTransferToBankConfirmation(transactionID, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onTransferToBankConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        // The dialog is closed first because every path below ends the wait, including the null
        // and not-found paths.
        view.showLoadingDialog(false, "");

        if (response == null) {
            view.showError(errorMessage);
            return;
        }

        Log.d("IMEEXCEPTION", "Transfer to bank confirmation: " + response.getResponseDescription() + ":" + response.getResponseCode() + ":" + response.getStatusCode());

        // Status codes 0, 2, 4, 5 and 6 are reported as completed, and 1 and 3 as errors. Any
        // other status code shows an error. A response code other than 100 shows only a toast.
        if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            switch (response.getStatusCode()) {
                case 0:
                    view.onTransferToBankTransactionComplete(response.getResponseDescription());
                    break;
                case 1:
                    view.showError(response.getResponseDescription());
                    break;
                case 2:
                    view.onTransferToBankTransactionComplete(response.getResponseDescription());
                    break;
                case 3:
                default:
                    view.showError(response.getResponseDescription());
                    break;
                case 4:
                    view.onTransferToBankTransactionComplete(response.getResponseDescription());
                    break;
                case 5:
                    view.onTransferToBankTransactionComplete(response.getResponseDescription());
                    break;
                case 6:
                    view.onTransferToBankTransactionComplete(response.getResponseDescription());
                    break;
            }
        } else {
            view.showToastMessage("Transaction not found");
        }
    }

    @Override
    public void performTransferToBankOfflineTransaction(String message) {
        // Offline path: the message is encrypted, hex-encoded and prefixed with "IME " to form the
        // SMS text. If encryption throws, the view shows an error instead of the prompt.
        view.showLoadingDialog(false, "");
        try {
            SMSPayloadEncrypter smsPayloadEncrypter = SMSPayloadEncrypter.getInstance();
            byte[] encryptedSMS = smsPayloadEncrypter.encrypt(message);
            // The SMS text is "IME", a space, then the hex of the encrypted bytes, so each byte
            // adds two characters.
            String imeMobileNumber = "IME" + " " + SMSPayloadEncrypter.bytesToHex(encryptedSMS);
            view.promptTransferToBankTransactionOffline(imeMobileNumber);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);

        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage) {
        // Closing the dialog before the null check means even a failed lookup ends the loading
        // state.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
            return;
        }
        if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Any exception thrown while reading the charge fields or updating the view is shown
            // as an invalid cashback amount.
            try {
                Log.d(ProfilePictureView.TAG, "onGettingCashbackInfo: " + response.getChargeAmount());
                view.onGettingCashBackInfo(response.getChargeAmount(), response.getChargePayer(), response.getTotalAmount());
            } catch (Exception e) {
                view.showError("Invalid cashback amount.");
            }
        } else {
            view.showError(response.getResponseDescription());
        }
    }
}
