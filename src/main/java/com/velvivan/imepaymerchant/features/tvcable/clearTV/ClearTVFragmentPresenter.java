/*
 * Drives the TV payment screen by turning view requests into gateway calls and gateway results
 * into view updates. A payment starts with insertSubisuPaymentRequest, which stores the customer
 * details and records the request; on success the returned reference id feeds
 * performTvCableTransaction, which builds the payment command text and posts it. A pending result
 * triggers a status check after eight seconds, and a lost connection turns the command into an
 * encrypted SMS payload for the view. The cashback path builds its own message body and keeps it
 * in a field, and performMobileRecharge sends it if the cashback request cannot connect.
 */
package com.velvivan.imepaymerchant.features.tvcable.clearTV;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;
import com.velvivan.imepaymerchant.features.clevertap.TVBillEvents;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class ClearTVFragmentPresenter extends BasePresenter implements ClearTVFragmentContract.ClearTvFragmentPresenterInterface, ClearTVFragmentInteractor {

    private final ClearTVFragmentContract view;
    private final ClearTVFragmentGateway data;
    /**
     * Set by getMessageBody and read by performMobileRecharge; it stays null until getCashBackInfo
     * has run.
     */
    private String messageBody;
    /**
     * These fields are filled by insertSubisuPaymentRequest and read later, when the insert result
     * arrives and when the transaction text is built.
     */
    private String pin;
    private String amount;
    private String customerMobileNumber;
    private String customerId;
    private String customerName;

    public ClearTVFragmentPresenter(ClearTVFragmentContract view) {
        super();
        this.view = view;
        // The gateway is given this presenter, which implements the interactor callbacks it calls.
        this.data = new ClearTVFragmentGateway(this);
    }

    @Override
    public void getTvOperatorData() {
        data.getSubisuOperatorDataFromStorage();
    }

    @Override
    public void getTvOperatorDenoList() {
        data.getSubisuOperatorDenoListFromStorage();
    }

    @Override
    public void performTvCableTransaction(String amount, String destinationCode, String referenceId, String pin) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // Worked example: amount "500", stored mobile "M", stored name "N", referenceId "R" and
        // pin "P" give "APMT SubisuD 500 M N R SUBISUDTV P". The mobile number and name come from
        // fields, so insertSubisuPaymentRequest must run first.
        String transactionMessage = "APMT SubisuD " + amount + " "
                + customerMobileNumber + " " + customerName + " " + referenceId + " SUBISUDTV " + pin;
        data.postDataForSubisuOperatorTransaction(data.getUserMsisdn(), transactionMessage, data.getAuth());
    }

    @Override
    public void getCashBackInfo(String pin, String amount, String customerName, String customerMobileNumber, String customerId) {
        // The "977-" prefix is removed and spaces trimmed, so "977-1234567890 " becomes
        // "1234567890"; the built text is also kept in messageBody for the no-connection path.
        messageBody = getMessageBody("PAYPOINT", amount, customerName, customerMobileNumber.replace("977-", "").trim(), customerId, pin);
        view.showLoadingDialog(true, "Loading please wait");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", "SubisuD");
        // The keyword keeps its trailing space exactly as written, and ReferenceId is sent empty.
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "SUBISUDTV");
        jsonObject.addProperty("ReferenceId", "");
        data.postDataForMobileRechargeCashback(data.getAuth(), jsonObject);
    }

    @Override
    public void insertSubisuPaymentRequest(String customerId, String amount, String customerName, String customerMobileNumber, String paymentFor, String paymentDetail, String pin) {
        // Stored first because the gateway result arrives later. onInsertSubisuPaymentSuccess
        // needs amount and pin, and performTvCableTransaction needs the mobile number and name.
        this.customerId = customerId;
        this.amount = amount;
        this.pin = pin;
        this.customerMobileNumber = customerMobileNumber;
        this.customerName = customerName;
        view.showLoadingDialog(true, "Loading please wait");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("CustomerId", customerId);
        jsonObject.addProperty("CustomerMobileNo", customerMobileNumber);
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("CustomerName", customerName);
        jsonObject.addProperty("PaymentFor", paymentFor);
        data.postInsertSubisuPaymentRequest(data.getAuth(), jsonObject);
    }

    @Override
    public String getMessageBody(String destCode, String amount, String customerName, String customerMobileNumber, String customerId, String pin) {
        // Spaces in the trimmed name become underscores so the name stays one space-separated
        // token. For example, "First Last " gives "First_Last", and details becomes
        // "SubisuD|First_Last|" followed by the user's MSISDN.
        String details = "SubisuD|" + customerName.trim().replaceAll(" ", "_") + "|" + data.getUserMsisdn();
        // The result is both returned and written to the messageBody field, so each call replaces
        // what performMobileRecharge would send.
        messageBody = "APMT SubisuD " + amount + " "
                + customerMobileNumber + " " + customerId + " " + details + " SUBISUDTV " + pin;
        return messageBody;
    }

    @Override
    public void onGettingTvOperatorDataFromStorage(MerchantListResponse merchantListResponse, String message) {
        if (merchantListResponse != null) {
            view.setTvOperatorDataToSpinner(merchantListResponse.getMerchantList());
        } else {
            view.showToastMessage(message);
        }
    }

    @Override
    public void onGettingDenoListFromStorage(DenoAmountListResponse denoAmountListResponse, String message) {
        if (denoAmountListResponse != null) {
            List<GenericRecyclerViewModel> denoList = new ArrayList<>();
            // Each denomination becomes one row whose first two fields hold the same label, so 500
            // becomes "Rs 500" in both.
            for (Integer deno : denoAmountListResponse.getDenoList())
                denoList.add(new GenericRecyclerViewModel("Rs " + deno, "Rs " + deno, "", "", ""));
            view.setDenoListToTvOperator(denoList);
        } else {
            // A null response means the stored JSON failed to parse, so the parser's message is
            // shown.
            view.showToastMessage(message);
        }
    }

    @Override
    public void performTvCablePaymentOfflineTransaction(String message) {
        // The dialog is closed before encrypting. If encryption throws, an error is shown
        // instead of the prompt.
        view.showLoadingDialog(false, "");
        try {
            // The encrypted bytes are hex-encoded and prefixed with "IME " to form the text passed
            // to the view.
            String hexString = SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(message));
            view.promptTvPaymentTransactionOffline("IME " + hexString);
        } catch (Exception ex) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    @Override
    public void onTvOperatorTransactionComplete(TransactionResponse responsePayload, String message) {
        if (responsePayload != null) {
            // There are three outcomes. The success code closes the dialog and reports the
            // transaction id, the ambiguous code keeps the dialog open for a status check, and any
            // other code shows the server's description.
            if (responsePayload.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onTvPaymentTransactionComplete(responsePayload.getResponseDescription(), responsePayload.getTransactionId());
            } else if (responsePayload.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                // Transaction pending: verify its status after a delay
                view.showLoadingDialog(true, "Verifying your transaction...");
                // Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one; the check is posted 8000 ms later.
                new Handler().postDelayed(() -> performConfirmation(responsePayload.getTransactionId()), 8000);
            } else {
                view.showLoadingDialog(false, "");
                view.showError(responsePayload.getResponseDescription());
            }
        } else {
            view.showLoadingDialog(false, "");
            view.showError(message);
        }
    }

    private void performConfirmation(String transactionId) {
        data.postDataForSubisuOperatorConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onTvOperatorConfirmationComplete(TransactionConfirmationResponse responsePayload, String message) {
        // The dialog opened for verification is closed first, whatever the result.
        view.showLoadingDialog(false, "");
        if (responsePayload != null) {
            if (responsePayload.getResponseCode() == Constants.SUCCESS_CODE) {
                // Statuses 0, 2, 4, 5 and 6 complete, and 1 and 3 show an error. Any other status
                // shows an error. The description is passed in both completion arguments.
                switch (responsePayload.getStatusCode()) {
                    case 0:
                    case 5:
                    case 6:
                    case 2:
                    case 4:
                        view.onTvPaymentTransactionComplete(responsePayload.getResponseDescription(), responsePayload.getResponseDescription());
                        break;
                    case 1:
                    case 3:
                        view.showError(responsePayload.getResponseDescription());
                        break;
                    default:
                        view.showError(responsePayload.getResponseDescription());
                        break;
                }
            } else {
                // A non-success response code here is shown as a toast, not an error dialog.
                view.showToastMessage("Transaction not found");
            }
        } else {
            view.showError(message);
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse responsePayload, String message) {
        view.showLoadingDialog(false, "");
        if (responsePayload != null) {
            if (responsePayload.getResponseCode() == Constants.SUCCESS_CODE) {
                // Only the success code passes the charge amount, charge payer and amount on to
                // the view; any other code shows the description.
                view.onGettingCashBackInfo(responsePayload.getChargeAmount(), responsePayload.getChargePayer(), responsePayload.getAmount());
            } else {
                view.showError(responsePayload.getResponseDescription());
            }
        } else {
            view.showError(message);
        }
    }

    @Override
    public void performMobileRecharge() {
        view.showLoadingDialog(true, "Performing your transaction...");
        // Sends the messageBody stored by getMessageBody, not a freshly built text, with the
        // user's MSISDN and auth token.
        data.postDataForSubisuOperatorTransaction(data.getUserMsisdn(), messageBody, data.getAuth());
    }

    @Override
    public void onInsertSubisuPaymentSuccess(TransactionRecordingModel responsePayload, String message) {
        if (responsePayload != null) {
            // A success code moves straight on to the transaction, keeping the loading dialog open
            // and using the stored amount and pin with the server's reference id.
            if (responsePayload.getResponseCode() == Constants.SUCCESS_CODE)
                performTvCableTransaction(amount, "SubisuD", responsePayload.getReferenceId(), pin);
            else {
                view.showLoadingDialog(false, "");
                // Failure is reported through the completion callback with an empty transaction
                // id, and a failed event with amounts "0" is recorded in TVBillEvents.
                view.onTvPaymentTransactionComplete(responsePayload.getResponseDescription(), "");
                TVBillEvents.getInstance().setTransactionCompleted("0", "0", false, responsePayload.getResponseDescription());
            }
        } else {
            view.showLoadingDialog(false, "");
            view.onTvPaymentTransactionComplete(message, "");
            TVBillEvents.getInstance().setTransactionCompleted("0", "0", false, message);
        }
    }
}
