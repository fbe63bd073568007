/*
 * Drives the add-money screen. It creates its gateway with itself as the callback target, builds
 * request bodies and command strings, and turns gateway results into view calls. A transaction
 * goes out as a space-separated command. A success code finishes it, an ambiguous code triggers a
 * delayed status check, and a connection failure falls back to an encrypted offline prompt. The
 * charge query and the transaction calls show the loading dialog before posting; the matching
 * callback hides it or changes its message.
 */
package com.velvivan.imepaymerchant.features.addbalance.addmoneystarterclass;

import android.os.Handler;
import android.util.Log;

import com.facebook.login.widget.ProfilePictureView;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import java.util.ArrayList;
import java.util.List;

public class AddMoneyV2FragmentPresenter extends BasePresenter implements AddMoneyV2FragmentContract.AddMoneyV2FragmentPresenterInterface, AddMoneyV2FragmentInteractor {

    private final AddMoneyV2FragmentContract view;
    /**
     * Built in the constructor with this presenter as its interactor, so every gateway callback
     * returns to this object.
     */
    private final AddMoneyV2Gateway data;

    public AddMoneyV2FragmentPresenter(AddMoneyV2FragmentContract view) {
        this.view = view;
        this.data = new AddMoneyV2FragmentGateway(this);
    }

    @Override
    public void getAddMoneyDenoList() {
        data.getAddMoneyDenoListFromStorage();
    }

    @Override
    public void getLinkedBankList() {
        data.getLinkedBankListFromStorage();
    }

    @Override
    public void getSendMoneyChargeorCashBackInfo(String pin, String destinationCode, String amount) {
        // Closed again at the start of onGettingSendMoneyChargeCommissionInfo, whatever the
        // outcome.
        view.showLoadingDialog(true, "Loading please wait...");
        JsonObject json = new JsonObject();
        json.addProperty("MSISDN", data.getUserMsisdn());
        json.addProperty("Pin", pin);
        json.addProperty("DestinationCode", destinationCode);
        // Uses the same fixed keyword that starts the transaction command; Product and ReferenceId
        // are sent as empty strings.
        json.addProperty("Keyword", "BANK");
        json.addProperty("Amount", amount);
        json.addProperty("Product", "");
        json.addProperty("ReferenceId", "");
        data.postDataForSendMoneyChargeCommissionInfo(data.getAuth(), json);

    }

    @Override
    public void performAddMoneyTransaction(String pin, String destinationCode, String amount) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // Example: pin 1234, destination 301 and amount 500 produce the payload "BANK 1234 301
        // 500".
        data.postDataForAddMoneyTransaction(data.getUserMsisdn(), getMessageBody(pin, destinationCode, amount), data.getAuth());
    }

    @Override
    public void performAddMoneyTransactionForBOK(String pin, String destinationCode, String amount, String pinHash, String amountHash) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // The order differs from the plain command: the amount hash precedes the pin hash and the
        // plain amount goes last, for example "BANK 1234 301 h1 h2 500".
        String payload = "BANK " + pin + " " + destinationCode + " " + amountHash + " " + pinHash + " " + amount;
        data.postDataForAddMoneyTransaction(data.getUserMsisdn(), payload, data.getAuth());

    }

    @Override
    public boolean checkIfUserIsKycVerified() {
        return data.checkIfUserIsKycVerified();
    }

    @Override
    public String getMessageBody(String pin, String destinationCode, String amount) {
        return "BANK " + pin + " " + destinationCode + " " + amount;
    }

    @Override
    public void onGettingDenoListFromStorage(String denoList, String errorMsg) {
        view.passDenoListToChildFragment(denoList);
    }

    @Override
    public void onAddMoneyTransactionComplete(TransactionResponse response, String errorMsg) {
        if (response != null) {
            // On success the view receives the transaction id, not a description text.
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onAddMoneyTransactionComplete(response.getTransactionId());
            } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                // The dialog stays up with a new message, and the status check runs after 5000 ms.
                // The no-argument Handler binds to the calling thread's looper, so this callback
                // must run on a thread that has one.
                view.showLoadingDialog(true, "Verifying your transaction...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        performConfirmation(response.getTransactionId());
                    }
                }, 5000);
            } else {
                view.showLoadingDialog(false, "");
                view.showError(response.getResponseDescription());
            }
        } else {
            view.showLoadingDialog(false, "");
            view.showError(errorMsg);
        }
    }

    /**
     * Sends the confirmation request with the current MSISDN and auth; its result arrives in
     * onAddMoneyConfirmationComplete.
     */
    private void performConfirmation(String transactionId) {
        data.postDataForAddMoneyConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onAddMoneyConfirmationComplete(TransactionConfirmationResponse response, String errorMsg) {
        // Closes the dialog left showing the verifying message by the ambiguous branch, before any
        // outcome is reported.
        view.showLoadingDialog(false, "");
        if (response != null) {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {

                // checking the transaction status code
                switch (response.getStatusCode()) {
                    case 0:
                        view.onAddMoneyTransactionComplete(response.getResponseDescription());
                        break;
                    case 1:
                        view.showError(response.getResponseDescription());
                        break;

                    case 2:
                        view.onAddMoneyTransactionComplete(response.getResponseDescription());
                        break;

                    case 3:
                    default:
                        view.showError(response.getResponseDescription());
                        break;

                    case 4:
                        view.onAddMoneyTransactionComplete(response.getResponseDescription());
                        break;

                    case 5:
                        view.onAddMoneyTransactionComplete(response.getResponseDescription());
                        break;

                    case 6:
                        view.onAddMoneyTransactionComplete(response.getResponseDescription());
                        break;
                }

            } else {
                // A non-success response code here shows a fixed toast rather than the server's
                // description.
                view.showToastMessage("Transaction not found");
            }
        } else {
            view.showError(errorMsg);
        }
    }

    @Override
    public void performAddMoneyOfflineTransaction(String payload) {
        // The dialog is dismissed before encrypting. If encryption throws, an error is shown
        // instead of the offline prompt.
        view.showLoadingDialog(false, "");
        try {
            // The view receives the hex form of the encrypted payload, prefixed with a fixed
            // keyword and a space.
            String encryptedString = SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(payload));
            view.promptAddMoneyTransactionOffline("IME " + encryptedString);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }

    }

    @Override
    public void onGettingBankListFromStorage(ApprovedBankListResponse approvedBankListResponse, String errorMsg) {
        // A null response, from a missing or unparseable stored list, and an empty bank list both
        // lead to the banner; a non-null response must return a non-null list here.
        if (approvedBankListResponse != null && approvedBankListResponse.getApprovedBankListWithUserDetail().size() > 0) {
            List<GenericRecyclerViewModel> bankList = new ArrayList<>();
            for (ApprovedBankModel model : approvedBankListResponse.getApprovedBankListWithUserDetail()) {
                // Each stored bank becomes a row carrying name, code, holder, account number and
                // logo, plus its direct-link and OTP flags.
                GenericRecyclerViewModel bankModel = new GenericRecyclerViewModel(model.getBankName(), model.getBankCode(), model.getAccountHolderName(), model.getAccountNumber(), model.getLogoUrl());
                bankModel.setDirectLinkEnabled(model.isDirectLinkEnabled());
                bankModel.setOTPEnabled(model.isOtpEnabled());
                bankList.add(bankModel);
            }
            view.setBankListToView(bankList);
        } else {
            prepareImageForBannerAndSend();
        }
    }


    @Override
    public void onGettingSendMoneyChargeCommissionInfo(CashBackInfoResponse response, String errorMsg) {
        view.showLoadingDialog(false, "");
        if (response != null) {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                try {
                    // Both amounts arrive as strings; a null or non-numeric value throws and is
                    // caught below, so the view shows an invalid cashback error instead of the
                    // response.
                    double commissionAmount = Double.parseDouble(response.getCommissionAmount());
                    double chargeAmount = Double.parseDouble(response.getChargeAmount());
                    Log.d(ProfilePictureView.TAG, "onGettingCashbackInfo: " + response.getChargeAmount());
                    // The branches test positive charge with payer 0 and positive commission with
                    // receiver 0, but every branch passes the same full response to the view.
                    if (chargeAmount > 0 && response.getChargePayer() == 0 && commissionAmount > 0 && response.getCommissionReceiver() == 0) {
                        view.onGettingSendMoneyChargeorCashBackInfo(response);
                    } else if (chargeAmount > 0 && response.getChargePayer() == 0) {
                        view.onGettingSendMoneyChargeorCashBackInfo(response);
                    } else if (commissionAmount > 0 && response.getCommissionReceiver() == 0) {
                        view.onGettingSendMoneyChargeorCashBackInfo(response);
                    }else{
                        view.onGettingSendMoneyChargeorCashBackInfo(response);
                    }
                } catch (Exception e) {
                    view.showError("Invalid cashback amount.");

                }

            } else {
                view.showError(response.getResponseDescription());
            }
        } else {
            view.showError(errorMsg);
        }
    }

    private void prepareImageForBannerAndSend() {
        // A one-element list holding the fixed bank-link banner from Constants.
        List<String> bannerList = new ArrayList<>();
        bannerList.add(Constants.BANNER_LINK_BANK);
        view.showBannerInsteadOfLinkedBankList(bannerList);
    }
}
