/*
 * Builds a space-separated transaction message from bank, amount and PIN, plus reference id and
 * OTP for BOK. The message goes to the gateway with the user's MSISDN and auth. Gateway results
 * become screen calls: success shows completion, and an ambiguous response code waits five seconds
 * and then asks for confirmation by transaction id. The confirmation status then decides between
 * completion and error. On connection failure the message is encrypted, hex encoded and offered to
 * the screen for sending offline.
 */
package com.velvivan.imepaymerchant.features.addbalance.addmoney;

import android.os.Handler;
import android.util.Log;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import java.util.ArrayList;
import java.util.List;

public class AddMoneyFragmentPresenter extends BasePresenter implements AddMoneyFragmentContract.AddMoneyFragmentPresenterInterface, AddMoneyFragmentInteractor {
    private final AddMoneyFragmentContract view;
    private final AddMoneyGateway data;


    public AddMoneyFragmentPresenter(AddMoneyFragmentContract view) {
        this.view = view;
        // The gateway gets this presenter as its interactor, so its callbacks return here.
        this.data = new AddMoneyFragmentGateway(this);
    }

    @Override
    public void getAddMoneyDenoList() {
        data.getAddMoneyDenoListFromStorage();
    }

    @Override
    public void performAddMoneyTransaction(String bankId, String amount, String pin) {
        view.showLoadingDialog(true, "Performing your transaction...");

        // Example: bank "X", amount "500" and PIN "1234" give "BANK X 500 1234".
        String message = "BANK "+bankId+" "+amount+" "+pin;

        data.postDataForAddMoneyTransaction(data.getUserMsisdn(), message, data.getAuth());
    }

    @Override
    public void performAddMoneyTransactionForBOK(String bankId, String amount, String pin, String otp, String refId) {
        view.showLoadingDialog(true, "Performing your transaction...");

        // The reference id comes before the OTP in the message, although the parameters list the
        // OTP first.
        String message = "BANK "+bankId+" "+amount+" "+refId+" "+otp+" "+pin;

        data.postDataForAddMoneyTransaction(data.getUserMsisdn(), message, data.getAuth());
    }

    @Override
    public void onGettingDenoListFromStorage(DenoAmountListResponse data, String message) {
        if (data != null) {
            List<GenericRecyclerViewModel> modelList = new ArrayList<>();
            // Each amount becomes an item whose text and value are both "Rs " plus the number, so
            // 500 gives "Rs 500"; the fragment strips that prefix when an item is picked.
            for (int deno : data.getDenoList()) {
                modelList.add(new GenericRecyclerViewModel("Rs " + deno, "Rs " + deno, "", "", ""));
            }
            view.setDenoListToAddMoney(modelList);
        } else {
            view.showToastMessage(message);
        }
    }

    @Override
    public void onAddMoneyTransactionComplete(TransactionResponse response, String errMessage) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errMessage);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onAddMoneyTransactionComplete(response.getResponseDescription());
            } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                // The loading dialog stays up through the wait and is hidden only when the
                // confirmation result arrives.
                view.showLoadingDialog(true, "Verifying your transaction...");

                final Handler handler = new Handler();
                // The transaction id is taken from this response, and the confirmation request is
                // sent 5000 ms later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        performConfirmation(response.getTransactionId());
                    }
                }, 5000);


            } else {
                view.showLoadingDialog(false, "");
                view.showError(response.getResponseDescription());
            }
        }
    }

    private void performConfirmation(String transactionId) {
        data.postDataForAddMoneyConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onAddMoneyConfirmationComplete(TransactionConfirmationResponse response, String errMessage) {
        // Hidden for every outcome, which ends the dialog kept open during the ambiguous wait.
        view.showLoadingDialog(false, "");

        if (response == null) {
            view.showError(errMessage);
        } else {
            Log.d("IMEEXCEPTION", "Add Money Confirmation: " + response.getResponseDescription() + ":" + response.getResponseCode() + ":" + response.getStatusCode());
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                // Statuses 1 and 3 are shown as errors, and 0, 2, 4, 5 and 6 as completion. Any
                // other value is shown as an error.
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
                // A non-success response code on the confirmation goes to showToastMessage, not to
                // showError.
                view.showToastMessage("Transaction not found");
            }
        }
    }

    @Override
    public void performAddMoneyOfflineTransaction(String smsBody) {
        view.showLoadingDialog(false, "");
        // If encryption throws, an error is shown instead of the offline prompt.
        try {
            SMSPayloadEncrypter encrypter = SMSPayloadEncrypter.getInstance();
            String encrypted = SMSPayloadEncrypter.bytesToHex(encrypter.encrypt(smsBody));
            // The hex string gets the prefix "IME " before it is passed to the screen.
            view.promptAddMoneyTransactionOffline("IME "+encrypted);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION","Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }

    }
}
