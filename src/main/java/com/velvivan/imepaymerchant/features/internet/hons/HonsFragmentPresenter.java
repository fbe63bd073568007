/*
 * Drives the HONS payment screen: it turns view input into gateway requests, shows a loading
 * dialog while each one runs, and turns each result into a view call. A payment is sent as an APMT
 * HONS text message. An ambiguous reply keeps the dialog up and, after a delay, asks the server to
 * confirm the transaction, while a lost connection leads to an encrypted offline prompt instead.
 * The presenter is the gateway's interactor, so all results come back through its own callback
 * methods.
 */
package com.velvivan.imepaymerchant.features.internet.hons;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class HonsFragmentPresenter extends BasePresenter implements HonsFragmentContract.HonsFragmentPresenterInterface, HonsFragmentInteractor {

    private final HonsFragmentContract view;
    private final HonsFragmentGatewayInterface data;
    /**
     * Set only by postDataForHonsDataInsert and read by HonsPayment; it stays null if HonsPayment
     * is called first.
     */
    String mobileNumber;

    public HonsFragmentPresenter(HonsFragmentContract view) {
        this.view = view;
        this.data = new HonsFragmentGateway(this);
    }

    @Override
    public void postDataForHonsDataInsert(String customerId, String customerPhone, String customerName, String amount, String remarks) {
        mobileNumber = customerPhone;
        view.showLoadingDialog(true,"Loading Please Wait...");
        // Arguments are reordered for the gateway: the merchant number and token come first, and
        // customerName goes before customerPhone.
        data.postDataForHonsDataInsert(data.getUserMsisdn(),data.getAuth(),customerId,customerName,customerPhone,amount,remarks );
    }

    /**
     * Builds the payment message using the mobile number stored by the earlier data insert.
     */
    @Override
    public void HonsPayment(String customerId, String customerPhone, String customerName, String amount) {
        // For customerId C1, stored number 9800000001, customerPhone 9800000002, name Asha and
        // amount 100, this gives APMT HONS C1 9800000001 9800000002 Asha 100. The values are
        // joined by single spaces exactly as given.
        String message = "APMT HONS "+ customerId + " "+mobileNumber+" "+customerPhone+" "+customerName + " "+amount;
        view.showLoadingDialog(true,"Performing your transaction...");
        data.postDataForHonsPayment(data.getUserMsisdn(), message, data.getAuth());

    }

    @Override
    public void getCashBackInfo(String pinCode, String amount) {
        // The PIN goes in the request body along with the merchant number, the fixed HONS
        // destination and the APMT keyword.
        view.showLoadingDialog(true,"Loading please wait");
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("MSISDN", data.getUserMsisdn());
        jsonBody.addProperty("Pin", pinCode);
        jsonBody.addProperty("DestinationCode", "HONS");
        jsonBody.addProperty("Keyword", "APMT ");
        jsonBody.addProperty("Amount", amount);
        jsonBody.addProperty("Product", "");
        jsonBody.addProperty("ReferenceId", "");

        data.postDataForHonsCashback(data.getAuth(),jsonBody);
    }

    @Override
    public void onInsertHonsDataSuccess(HonsResponse response, String message) {
        view.showLoadingDialog(false,"");
        view.onInsertHonsDataSuccess(response,message);
    }

    @Override
    public void onInsertHonsDataFail(HonsResponse response, String message) {
        view.showLoadingDialog(false,"");
        view.onInsertHonsDataFail(response, message);
    }

    @Override
    public void onHonsTransactionComplete(TransactionResponse response, String message) {

        // The dialog is hidden before branching, so the ambiguous branch re-shows it with new text
        // rather than leaving the old text up.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(message);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onHonsTransactionComplete(response.getTransactionId());
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // An ambiguous code means the result is not yet known: the dialog stays up and, 8000
            // ms later, a confirmation request is sent for the same transaction id. Handler()
            // binds to the calling thread's Looper, so this callback must run on a thread that has
            // one.
            view.showLoadingDialog(true, "Verifying your transaction...");
            new Handler().postDelayed(() -> performHonsPaymentConfirmation(response.getTransactionId()), 8000);

        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }

    }

    @Override
    public void onHonsPaymentConfirmationComplete(TransactionConfirmationResponse response, String message) {


        // A null response means the request failed or could not connect, so the gateway's message
        // is shown.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(message);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Status 1 and 3 are shown as errors, and 0, 2, 4, 5 and 6 as completed. Any other
            // status is shown as an error.
            switch (response.getStatusCode()) {
                case 0:
                    view.onHonsPaymentTransactionComplete(response.getResponseDescription());
                    break;
                case 1:
                    view.showError(response.getResponseDescription());
                    break;
                case 2:
                    view.onHonsPaymentTransactionComplete(response.getResponseDescription());
                    break;
                case 3:
                default:
                    view.showError(response.getResponseDescription());
                    break;
                case 4:
                    view.onHonsPaymentTransactionComplete(response.getResponseDescription());
                    break;
                case 5:
                    view.onHonsPaymentTransactionComplete(response.getResponseDescription());
                    break;
                case 6:
                    view.onHonsPaymentTransactionComplete(response.getResponseDescription());
                    break;
            }
        } else {
            // A non-success response code is shown as a toast, not through showError as in the
            // other handlers.
            view.showToastMessage(response.getResponseDescription());
        }


    }


    @Override
    public void performOfflineTransaction(String encryptMessage) {
        // Hidden first because the payment request that led here left the dialog showing.
        view.showLoadingDialog(false, "");

        try {
            // The payload is encrypted, hex-encoded and prefixed with "IME " before the user is
            // prompted. If encryption throws, an error is shown instead of the prompt; the dialog
            // is already hidden.
            byte[] encryptedMsgBytes = SMSPayloadEncrypter.getInstance().encrypt(encryptMessage);
            String encryptedMsg = SMSPayloadEncrypter.bytesToHex(encryptedMsgBytes);
            view.promptForOfflineTransaction("IME " + encryptedMsg);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }

    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String message) {
        // Uses the same null, success and other split as the transaction handler, without the
        // ambiguous case.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(message);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.onGettingCashBackInfo(response);
        } else {
            view.showError(response.getResponseDescription());
        }

    }

    /**
     * Runs from the delayed Handler task, so it reads the merchant number and token at that moment
     * rather than when the payment was sent.
     */
    private void performHonsPaymentConfirmation(String transactionId) {
        data.postDataForHonsPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }
}
