/*
 * Drives the Subisu payment screen by sitting between the fragment and a gateway it creates, and
 * by acting as that gateway's interactor so all results come back here. A payment needs a fixed
 * order: getCashBackInfo builds and stores the message body and queries cashback, and a later
 * performTvCableTransaction sends that stored body. A response with AMBIGIOUSE_CODE triggers a
 * delayed confirmation request whose status code decides the outcome, and a lost connection turns
 * the stored body into an encrypted offline payload for the view. A loading dialog is opened
 * before each request and closed in the matching result handler.
 */
package com.velvivan.imepaymerchant.features.internet.subisu;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class SubisuFragmentPresenter extends BasePresenter implements SubisuFragmentContract.SubisuCableFragmentPresenterInterface, SubisuFragmentInteractor {
    private final SubisuFragmentContract view;
    private final SubisuFragmentGateway data;
    /**
     * Shared state: set only by getCashBackInfo and read by performTvCableTransaction and
     * performMobileRecharge, so it is null if they run before any cashback query.
     */
    private String messageBody;

    public SubisuFragmentPresenter(SubisuFragmentContract view) {
        this.view = view;
        // The gateway gets this presenter as its interactor, so each storage or network result
        // calls back into the methods below.
        this.data = new SubisuFragmentGateway(this);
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
    public void performTvCableTransaction(String amount, String merchantCode, String username, String pin, String customerMobileNumber, String customerName) {
        // Sends the messageBody built by the last getCashBackInfo call rather than the values
        // passed here; the dialog stays open until a result handler closes it.
        view.showLoadingDialog(true, "Performing your transaction...");
        data.postDataForSubisuOperatorTransaction(data.getUserMsisdn(), messageBody, data.getAuth());
    }
    @Override
    public void getCashBackInfo(String pin, String amount, String username, String customerMobileNumber, String customerName) {
        // Built before the request so that a later payment, or the automatic payment after a
        // failed cashback connection, sends exactly this text.
        messageBody = getMessageBody("PAYPOINT", amount, username, customerMobileNumber, customerName, pin);
        view.showLoadingDialog(true, "Loading please wait");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", "PAYPOINT");
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");
        // The result reaches onGettingCashbackInfo, or performMobileRecharge if the connection
        // fails.
        data.postDataForMobileRechargeCashback(data.getAuth(), jsonObject);
    }

    @Override
    public String getMessageBody(String destinationCode, String amount, String username, String customerMobileNumber, String customerName, String pin) {
        // Example: destinationCode "PAYPOINT", amount "500", customerMobileNumber "98", customerName
        // "A B" and username " Home Office " give "APMT PAYPOINT 500 98 A_B
        // SUBISU|Home_Office|<msisdn> <pin>". Only single spaces become underscores, and a null
        // username or customer name throws.
        String payer = "SUBISU" + "|" + username.trim().replaceAll(" ", "_") + "|" + data.getUserMsisdn();
        // The PIN ends the body as plain text; it is encrypted only on the offline path.
        return "APMT " + destinationCode + ' ' + amount + ' ' + customerMobileNumber + ' ' + customerName.replaceAll(" ", "_") + ' ' + payer + ' ' + pin;
    }

    @Override
    public void onGettingTvOperatorDataFromStorage(MerchantListResponse response, String errorMessage) {
        if (response != null) {
            // Passes the merchant list to the view unchanged.
            view.setTvOperatorDataToSpinner(response.getMerchantList());
        } else {
            view.showToastMessage(errorMessage);
        }
    }

    @Override
    public void onGettingDenoListFromStorage(DenoAmountListResponse amountListResponse, String errorMessage) {
        if (amountListResponse != null) {
            List<GenericRecyclerViewModel> amountList = new ArrayList<>();
            // Each denomination becomes one row whose first two texts are both "Rs " plus the
            // amount, so 500 gives "Rs 500" twice and three empty fields; a null getDenoList makes
            // this loop throw.
            for (int amount : amountListResponse.getDenoList()) {
                amountList.add(new GenericRecyclerViewModel("Rs "+amount, "Rs "+amount, "", "", ""));
            }
            view.setDenoListToTvOperator(amountList);
        } else {
            view.showToastMessage(errorMessage);
        }
    }

    @Override
    public void performTvCablePaymentOfflineTransaction(String transactionPayload) {
        // The dialog is hidden before encrypting; if encryption fails an error is shown.
        view.showLoadingDialog(false, "");
        try {
            // The payload is encrypted, then hex-encoded, and the view receives "IME " followed by
            // the hex; any exception in this block, not only from encryption, shows
            // OFFLINE_PAYMENT_NOT_PREPARED.
            String encryptedPayload = SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(transactionPayload));
            view.promptTvPaymentTransactionOffline("IME" + " " + encryptedPayload);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    @Override
    public void onTvOperatorTransactionComplete(TransactionResponse transactionResponse, String errorMessage) {
        // A null response means the gateway got an error instead of a reply.
        if (transactionResponse == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else {
            if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onTvPaymentTransactionComplete(transactionResponse.getResponseDescription(), transactionResponse.getTransactionId());
            } else if (transactionResponse.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                view.showLoadingDialog(true, "Verifying your transaction...");
                new Handler().postDelayed(() -> {
                    performConfirmation(transactionResponse.getTransactionId());
                }, 8000);
            } else {
                view.showLoadingDialog(false, "");
                view.showError(transactionResponse.getResponseDescription());
            }
        }
    }

    /**
     * The result arrives in onTvOperatorConfirmationComplete.
     */
    private void performConfirmation(String transactionId) {
        data.postDataForSubisuOperatorConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onTvOperatorConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMessage) {
        // Closed before any branch, so every outcome, including unknown statuses, ends with the
        // dialog hidden.
        view.showLoadingDialog(false, "");
        if (transactionConfirmationResponse == null) {
            view.showError(errorMessage);
        } else {
            // Status 0, 2, 4, 5 and 6 count as completed, and 1 and 3 as failed. Any other status
            // shows the description.
            if (transactionConfirmationResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                // Status codes are read only when the response code is SUCCESS_CODE; for example
                // status 3 shows an error, while a non-success response code shows "Transaction
                // not found" whatever the status.
                switch (transactionConfirmationResponse.getStatusCode()) {
                    case 0:
                        view.onTvPaymentTransactionComplete(transactionConfirmationResponse.getResponseDescription(), transactionConfirmationResponse.getTransactionId());
                        break;
                    case 1:
                        view.showError(transactionConfirmationResponse.getResponseDescription());
                        break;
                    case 2:
                        view.onTvPaymentTransactionComplete(transactionConfirmationResponse.getResponseDescription(), transactionConfirmationResponse.getTransactionId());
                        break;
                    case 3:
                        view.showError(transactionConfirmationResponse.getResponseDescription());
                        break;
                    case 4:
                        view.onTvPaymentTransactionComplete(transactionConfirmationResponse.getResponseDescription(), transactionConfirmationResponse.getTransactionId());
                        break;
                    case 5:
                        view.onTvPaymentTransactionComplete(transactionConfirmationResponse.getResponseDescription(), transactionConfirmationResponse.getTransactionId());
                        break;
                    case 6:
                        view.onTvPaymentTransactionComplete(transactionConfirmationResponse.getResponseDescription(), transactionConfirmationResponse.getTransactionId());
                        break;
                    default:
                        // An unknown status uses a toast, not the error display used for statuses
                        // 1 and 3.
                        view.showToastMessage(transactionConfirmationResponse.getResponseDescription());
                        break;

                }
            } else {
                view.showToastMessage("Transaction not found");
            }
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage) {
        // Closed first; on success the view receives the whole response, and payment still needs a
        // separate performTvCableTransaction call.
        view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            view.showError(errorMessage);
        } else {
            if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                view.onGettingCashBackInfo(cashBackInfoResponse);
            } else {
                view.showError(cashBackInfoResponse.getResponseDescription());
            }
        }
    }

    @Override
    public void performMobileRecharge() {
        // Called by the gateway when the cashback connection fails; pays at once with the stored
        // body, the same as performTvCableTransaction.
        view.showLoadingDialog(true, "Performing your transaction...");
        data.postDataForSubisuOperatorTransaction(data.getUserMsisdn(), messageBody, data.getAuth());
    }
}
