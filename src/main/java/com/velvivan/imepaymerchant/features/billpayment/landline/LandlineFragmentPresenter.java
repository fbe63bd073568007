/*
 * Drives the landline top-up screen by turning view actions into gateway requests and gateway
 * callbacks into view updates. A payment sends the command string, and a pending reply triggers a
 * delayed status confirmation by transaction id. A connection failure turns the command into an
 * encrypted offline message for the view to prompt. Cashback lookup and the denomination list
 * follow the same request-then-callback pattern. Each request that opens the loading dialog closes
 * it in its result callback, except the pending branch, which keeps it open until confirmation
 * ends.
 */
package com.velvivan.imepaymerchant.features.billpayment.landline;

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

public class LandlineFragmentPresenter extends BasePresenter implements LandlineFragmentContract.LandlineFragmentPresenterInterface, LandlineFragmentInteractor {

    /**
     * Receives all UI updates; the gateway below is created with this presenter as its interactor,
     * so each presenter owns exactly one gateway.
     */
    private final LandlineFragmentContract view;
    private final LandlineFragmentGateway data;

    public LandlineFragmentPresenter(LandlineFragmentContract view) {
        this.view = view;
        data = new LandlineFragmentGateway(this);
    }

    @Override
    public void performLandlinePayment(String landlineNumber, String amount, String pin) {
        view.showLoadingDialog(true, "Performing your transaction...");

        // For example, number 014412345 and amount 500 give "ATOP 014412345 500 PSTN " followed by
        // the PIN; the same string becomes the offline payload if the connection fails.
        String message = "ATOP " + landlineNumber + " " + amount + " PSTN " + pin;

        data.postDataForLandlineTransaction(data.getUserMsisdn(), message, data.getAuth());
    }

    @Override
    public void getCashBackInfo(String imeNumber, String stringPin, String amount) {
        view.showLoadingDialog(true, "Performing your transaction...");

        JsonObject jsonObject = new JsonObject();

        // The lookup sends the user's MSISDN and PIN with the destination number and amount,
        // tagged with the same keyword and product as the payment; imeNumber here is the
        // destination, not the sender.
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", stringPin);
        jsonObject.addProperty("DestinationMsisdn", imeNumber);
        jsonObject.addProperty("Keyword", "ATOP ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "PSTN");
        jsonObject.addProperty("ReferenceId", "");

        data.postDataForMobileRechargeCashback(data.getAuth(), jsonObject);
    }

    @Override
    public void getDenoList(boolean useStorage) {
        data.getDenoListFromStorage(useStorage);
    }

    @Override
    public void onGettingDenoAmountList(DenoAmountListResponse response, String errorMessage) {
        // Each denomination becomes a row whose first two fields read "Rs <value>", so 500 gives
        // "Rs 500"; the message is shown only when parsing failed.
        if (response != null) {
            List<GenericRecyclerViewModel> displayList = new ArrayList<>();
            for (int i : response.getDenoList()) {
                displayList.add(new GenericRecyclerViewModel("Rs " + i, "Rs " + i, "", "", ""));
            }
            view.setDenoList(displayList);
        } else {
            view.showToastMessage(errorMessage);
        }
    }

    @Override
    public void onLandlineTransactionComplete(final TransactionResponse response, String message) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(message);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onLandlineTransactionComplete(response.getTransactionId());
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // Pending transaction: check its status again after a short delay
            view.showLoadingDialog(true, "Verifying your transaction...");
            // new Handler() binds to the calling thread's Looper, so the confirmation runs on that
            // thread 5000 ms later; the anonymous Runnable captures response, which is why the
            // parameter is final.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    performLandlineConfirmation(response.getTransactionId());
                }
            }, 5000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    /**
     * Reuses the stored MSISDN and auth, so the only input is the id from the pending reply.
     */
    private void performLandlineConfirmation(String transactionId) {
        data.postDataForLandlineConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onLandlineConfirmationComplete(TransactionConfirmationResponse response, String message) {
        // The dialog is closed before any branch, so every confirmation outcome ends the wait
        // started in the pending branch.
        view.showLoadingDialog(false, "");
        if (response != null)
            Log.d("IMEEXCEPTION", "Landline Confirmation: "+response.getResponseDescription()+":"+response.getResponseCode()+":"+response.getStatusCode());
        if (response == null) {
            view.showError(message);
        } else {
            // Only response code 100 is inspected further. Statuses 1 and 3 show an error; 0, 2,
            // 4, 5 and 6 complete with the description; any other status shows an error.
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                switch (response.getStatusCode()) {
                    case 0:
                        view.onLandlineTransactionComplete(response.getResponseDescription());
                        break;
                    case 1:
                        view.showError(response.getResponseDescription());
                        break;
                    case 2:
                        view.onLandlineTransactionComplete(response.getResponseDescription());
                        break;
                    case 3:
                    default:
                        view.showError(response.getResponseDescription());
                        break;
                    case 4:
                        view.onLandlineTransactionComplete(response.getResponseDescription());
                        break;
                    case 5:
                        view.onLandlineTransactionComplete(response.getResponseDescription());
                        break;
                    case 6:
                        view.onLandlineTransactionComplete(response.getResponseDescription());
                        break;
                }
            } else view.showToastMessage("Transaction not found");
        }
    }

    @Override
    public void performLandlinePaymentOfflineTransaction(String message) {
        view.showLoadingDialog(false, "");
        try {
            // The message is encrypted, hex-encoded and prefixed with "IME " before the prompt. If
            // encryption throws, an error is shown and the dialog is already closed.
            message = "IME " + SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(message));
            view.promptLandlinePaymentTransactionOffline(message);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }

    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String message) {
        // Closed first so every outcome, including the parse failure below, ends the wait opened
        // by getCashBackInfo.
        view.showLoadingDialog(false, "");

        if (response == null)
            view.showError(message);
        else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            try {
                // A null or non-numeric commission throws here and leads to the "Invalid cashback
                // amount." error instead of an offer.
                double amount = Double.parseDouble(response.getCommissionAmount());
                // An offer is shown only for a positive commission with receiver 0. The double is
                // printed as-is, so "25" becomes "Rs 25.0". Otherwise the view gets no cashback.
                if (amount > 0 && response.getCommissionReceiver() == 0)
                    view.onGettingCashBackInfo("Rs " + amount, response.getChargeAmount(), response.getChargePayer(), response.getAmount());
                else
                    view.onGettingCashBackInfo(null, response.getChargeAmount(), response.getChargePayer(), response.getAmount());
            } catch (Exception e) {

                view.showError("Invalid cashback amount.");
            }
        } else {
            view.showError(response.getResponseDescription());
        }
    }
}
