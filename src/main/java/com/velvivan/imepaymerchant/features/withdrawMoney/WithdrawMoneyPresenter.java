/*
 * Runs the withdraw-money flow between the fragment and WithdrawMoneyFragmentGateway. The fragment
 * first asks for denominations, then for a service charge; that request also stores the recipient,
 * amount and pin. A later transaction call builds its command from these stored values. Gateway
 * results come back through the interactor callbacks. There the presenter hides or keeps the
 * loading dialog and tells the view the outcome. An ambiguous transaction result is checked again
 * by a confirmation request after five seconds.
 */
package com.velvivan.imepaymerchant.features.withdrawMoney;

import android.os.Handler;
import android.util.Log;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import java.util.ArrayList;
import java.util.List;

public class WithdrawMoneyPresenter extends BasePresenter implements WithdrawMoneyInteractor, WithdrawMoneyContract.WithdrawMoneyFragmentPresenterInterface {

    private final WithdrawMoneyContract view;
    private final WithdrawMoneyGateway data;
    /**
     * These are set only by getServiceChargeInfo and read by performWithdrawMoneyTransaction, so
     * that call order is required.
     */
    private String recepientNumber,pin,amount;

    public WithdrawMoneyPresenter(WithdrawMoneyContract view) {
        this.view = view;
        // The gateway holds this presenter as its interactor, so every gateway result returns
        // here.
        data = new WithdrawMoneyFragmentGateway(this);
    }

    @Override
    public void onGettingDenoListFromStorage(DenoAmountListResponse denoAmountListResponse, String errorMessage) {
        if (denoAmountListResponse != null) {
            List<GenericRecyclerViewModel> listToPass = new ArrayList<>();
            for (Integer amount : denoAmountListResponse.getDenoList()) {
                // Each amount becomes one row; for example 500 gives "Rs 500" as both of the first
                // two fields.
                listToPass.add(new GenericRecyclerViewModel("Rs "+amount, "Rs "+amount, "", "", ""));
            }

            view.setDenoListToWithdrawMoney(listToPass);

        } else {
            view.showToastMessage(errorMessage);

        }
    }

    @Override
    public void onWithdrawMoneyTransactionComplete(TransactionResponse response, String errorMessage) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onWithdrawMoneyTransactionComplete(response.getResponseDescription());

            } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                // The dialog stays up, and after 5000 ms the transaction id is sent for
                // confirmation instead of reporting a result.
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
        }
    }

    private void performConfirmation(String transactionId) {
        // The user number and auth come from the gateway itself.
        data.postDataForWithdrawMoneyConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onWithdrawMoneyConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        // The dialog is hidden before branching. Status 1 and 3 show an error; 0, 2, 4, 5 and 6
        // report completion; any other value shows an error.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else {
            if(response.getResponseCode() == Constants.SUCCESS_CODE) {
                switch (response.getStatusCode()) {
                    case 0:
                        view.onWithdrawMoneyTransactionComplete(response.getResponseDescription());
                        break;

                    case 1:
                        view.showError(response.getResponseDescription());
                        break;

                    case 2:
                        view.onWithdrawMoneyTransactionComplete(response.getResponseDescription());
                        break;

                    case 3:
                    default:
                        view.showError(response.getResponseDescription());
                        break;

                    case 4:
                        view.onWithdrawMoneyTransactionComplete(response.getResponseDescription());
                        break;

                    case 5:
                        view.onWithdrawMoneyTransactionComplete(response.getResponseDescription());
                        break;

                    case 6:
                        view.onWithdrawMoneyTransactionComplete(response.getResponseDescription());
                        break;
                }


            } else {
                // A non-success response code on confirmation shows only a toast, not an error.
                view.showToastMessage("Transaction not found");
            }
        }
    }

    @Override
    public void performWithdrawMoneyOfflineTransaction(String messageBody) {
        view.showLoadingDialog(false, "");
        try {
            // The body is encrypted, hex-encoded and prefixed with "IME " so the user can send it
            // offline. If encryption throws, an error is shown instead of the prompt.
            String encryptedText = SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(messageBody));
            view.promptWithdrawMoneyTransactionOffline("IME " + encryptedText);

        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }

    }

    @Override
    public void onGettingServiceChargeInfo(CashBackInfoResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if(response == null) {
            view.showError(errorMessage);
        } else {
            if(response.getResponseCode() == Constants.SUCCESS_CODE) {
                try {
                    double charge = Double.parseDouble(response.getChargeAmount());
                    // Example: charge "10" and payer 0 give "Rs 10.0". Payer 1 or a charge of 0
                    // give null, and the view then shows no charge.
                    String fo_msg = charge > 0 && (response.getChargePayer() == 0) ? "Rs " + charge : null;
                    view.onGettingServiceCharge(fo_msg, response.getDestinationFullName(), response.getDestinationMsisdn(), "Rs " + response.getAmount());

                } catch (Exception ex) {
                    view.showError("Unable to parse service charge details.");
                }
            } else {
                view.showError(response.getResponseDescription());
            }
        }
    }

    @Override
    public void perfromTransaction() {
        // Reached when the service-charge request cannot connect. It runs the transaction with the
        // values stored by getServiceChargeInfo.
        performWithdrawMoneyTransaction();
    }


    @Override
    public void getWithdrawMoneyDenoList() {
        data.getWithdrawMoneyDenoListFromStorage();
    }

    @Override
    public void getServiceChargeInfo(String recepientNumber, String amount, String pin) {
        view.showLoadingDialog(true, "Requesting...");

        this.recepientNumber = recepientNumber;
        this.pin = pin;
        this.amount = amount;
        // The fixed keyword is "GIVE", and product and reference id are sent empty.
        data.postDataForWithdrawServiceCharge(data.getAuth(), data.getUserMsisdn(), pin, recepientNumber, "GIVE", amount, "", "");

    }

    @Override
    public void performWithdrawMoneyTransaction() {
        view.showLoadingDialog(true, "Performing your transaction...");
        // Example: recipient "R", amount "500" and pin "P" give "GIVE R 500 P". Unset fields would
        // appear as the text null.
        String realMessage = "GIVE" + " " + recepientNumber + " " + amount + " " + pin;
        data.postDataForWithdrawMoneyTransaction(data.getUserMsisdn(), realMessage, data.getAuth());
    }
}
