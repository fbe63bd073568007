/*
 * Presenter for the merchant payment screen: it sends payments with or without cashback, asks for
 * cashback info, confirms ambiguous results and prepares an offline SMS payload. It passes itself
 * to MerchantPaymentGateway and receives each result through its interactor callbacks.
 * getCashBackInfo stores the merchant code, amount, PIN and reference in fields and asks for the
 * commission and charge. The view then calls perfromTransaction, which sends the same command as a
 * payment without cashback from those fields, so the two calls must come in that order. An
 * ambiguous response code leads to a confirmation request 5 seconds later.
 */
package com.velvivan.imepaymerchant.features.merchantPay;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.MerchantCashoutWithCashbackResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class MerchantPaymentFragmentPresenter extends BasePresenter implements MerchantPaymentFragmentContract.MerchantPaymentFragmentPresenterInterface, MerchantPaymentFragmentInteractor {


    private final MerchantPaymentFragmentContract view;
    private final MerchantGateway data;
    /**
     * These four fields are written by getCashBackInfo and read by perfromTransaction; they stay
     * null until the first getCashBackInfo call.
     */
    String merchantCode;
    String amount;
     String walletPin;
     String referenceId;

    public MerchantPaymentFragmentPresenter(MerchantPaymentFragmentContract view) {
        this.view = view;
        // The gateway gets this presenter as its interactor, so results come back through the
        // callbacks below.
        this.data = new MerchantPaymentGateway(this);
    }

    @Override
    public void performMerchantPaymentTransactionWithoutCashback(String merchantCode, String amount, String referenceTxtView,String walletPinTxt) {
        view.showLoadingDialog(true, "Performing your transaction...");
        String remarks = referenceTxtView;
        // A null or empty reference is replaced by the user's msisdn so the command keeps all of
        // its fields.
        if (remarks==null || remarks.isEmpty() ) {
            remarks = data.getUserMsisdn();
        }
        // Command format "APMT <merchant> <amount> <remark> <PIN>", with spaces in the remark
        // turned into underscores.
        String transactionRequest = "APMT " + merchantCode + " "
                + amount + " " + remarks.replaceAll(" ", "_") + " " + walletPinTxt;

        data.postDataForMerchantPaymentTransactionWithoutCashback(data.getUserMsisdn(), transactionRequest, data.getAuth());
    }

    @Override
    public void performMerchantPaymentTransactionWithCashback(String merchantCode, String amount,String referenceTxtView, String cashbackAmount, String walletPinTxt) {
        view.showLoadingDialog(true, "Performing your transaction...");

        String remarks = referenceTxtView;
        if (remarks==null || remarks.isEmpty() ) {
            remarks = data.getUserMsisdn();
        }
        data.postDataForMerchantPaymentTransactionWithCashback(merchantCode, amount,
                remarks.replaceAll(" ", "_"), cashbackAmount, walletPinTxt, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void getCashBackInfo(String walletPin, String amount, String merchantCode, String referenceId) {
        this.amount=amount;
        this.walletPin=walletPin;
        this.merchantCode=merchantCode;
        this.referenceId=referenceId;
        view.showLoadingDialog(true,"Loading please wait");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", walletPin);
        jsonObject.addProperty("DestinationCode", merchantCode);
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");

        data.postDataForCashback(data.getAuth(), jsonObject);
    }

    @Override
    public void onMerchantPaymentTransactionCompleteWithoutCashback(TransactionResponse response, String errorMessage) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onMerchantPaymentTransactionComplete(response.getResponseDescription(),
                    response.getResponseDescription());
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            view.showLoadingDialog(true, "Verifying your transaction...");
            // The Handler binds to the calling thread's Looper, and the delayed post keeps the
            // response for use in the confirmation.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    performMerchantPaymentConfirmation(response.getTransactionId());
                }

            }, 5000);

        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onMerchantPaymentTransactionWithCashbackComplete(MerchantCashoutWithCashbackResponse response, String errorMessage) {
        // The dialog is hidden before every branch; a failure code shows a fixed message instead
        // of the server's description.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else if (response.getResponseCode() != Constants.SUCCESS_CODE) {
            view.showError("Your request was not submitted successfully. Please wait for the SMS message to verify failure reason.");

        } else {
            // On success the view receives the server's description and a fixed SMS notice.
            view.onMerchantPaymentTransactionComplete(response.getResponseDescription(), "Your request submitted successfully. Please wait for the SMS message for confirmation.");
        }
    }

    private void performMerchantPaymentConfirmation(String transactionID) {
        // The confirmation looks up the transaction id from the ambiguous response.
        data.postDataForMerchantPaymentConfirmation(transactionID, data.getUserMsisdn(), data.getAuth());
    }

    /**
     * Statuses 0, 2, 4, 5 and 6 complete with the transaction id, and 1 and 3 show an error. Other
     * statuses show an error too.
     */
    @Override
    public void onMerchantPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            switch (response.getStatusCode()) {
                case 0:
                case 2:
                case 4:
                case 5:
                case 6:       //handled in similar fashion
                    view.onMerchantPaymentTransactionComplete(response.getResponseDescription(), response.getTransactionId());
                    break;
                case 1:
                case 3:
                default:
                    view.showError(response.getResponseDescription());
                    break;
            }
        } else {
            // When the response code is not success, the server's description is shown as a toast.
            view.showToastMessage(response.getResponseDescription());
        }

    }

    /**
     * The raw message is encrypted, hex-encoded and prefixed with "IME ". If encryption fails,
     * the view shows an error instead of the prompt.
     */
    @Override
    public void performMerchantPaymentOfflineTransaction(String rawMessage) {
        // Hides any open dialog before the SMS payload is built.
        view.showLoadingDialog(false, "");

        try {
            byte[] resultBytes = SMSPayloadEncrypter.getInstance().encrypt(rawMessage);
            String message_encoded = SMSPayloadEncrypter.bytesToHex(resultBytes);
            String msg = "IME " + message_encoded;
            view.promptMerchantPaymentTransactionOffline(msg);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String message) {
        view.showLoadingDialog(false,"");
        if (cashBackInfoResponse == null) {
            view.showError(message);
        } else if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            try {
                double commission = Double.parseDouble(cashBackInfoResponse.getCommissionAmount());
                double charge = Double.parseDouble(cashBackInfoResponse.getChargeAmount());

                if (commission > 0 && cashBackInfoResponse.getCommissionReceiver() == 0) {
                    view.onGettingCashBackInfo("Rs " + commission, null);
                } else if (charge > 0 && cashBackInfoResponse.getChargePayer() == 0) {
                    view.onGettingCashBackInfo(null, "Rs " + charge);
                }else{
                    view.onGettingCashBackInfo(null,null);
                }

            } catch (Exception e) {
                view.showError("Invalid cashback amount.");
            }
        } else {
            view.showError(cashBackInfoResponse.getResponseDescription());
        }
    }

    @Override
    public void perfromTransaction() {
        view.showLoadingDialog(true, "Performing your transaction...");

        String remarks = referenceId;
        if (remarks==null || remarks.isEmpty() ) {
            remarks = data.getUserMsisdn();
        }
        String transactionRequest = "APMT " + merchantCode + " "
                + amount + " " + remarks.replaceAll(" ", "_") + " " + walletPin;

        data.postDataForMerchantPaymentTransactionWithoutCashback(data.getUserMsisdn(), transactionRequest, data.getAuth());
    }
}
