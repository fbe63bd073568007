/*
 * Drives the Virtual Net payment screen and also receives the gateway's results, so it sits
 * between view and data in both directions. Each public request shows a loading dialog and hands
 * the user's MSISDN and auth to the gateway, and each result handler hides that dialog first, then
 * routes a response or error text to the view. A payment reply with the success code completes at
 * once, the ambiguous code triggers a confirmation request eight seconds later, and a lost
 * connection encrypts the gateway's message into an offline prompt. The presenter keeps no state
 * of its own beyond the view and gateway references.
 */
package com.velvivan.imepaymerchant.features.internet.virtualnet;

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

/**
 * a <code>Presenter</code> implementation using the MVP pattern for presenting Virtual Net payments
 */
public class VirtualNetFragmentPresenter extends BasePresenter implements VirtualNetFragmentContract.VirtualNetFragmentPresenterInterface, VirtualNetFragmentInteractor {

    /**
     * a <code>VirtualNetFragmentContract</code> reference
     * will need to access the view in the future, especially during network call callbacks
     */
    private final VirtualNetFragmentContract view;

    /**
     * a <code>VirtualNetFragmentGatewayInterface</code> reference
     * will need to access the data in the future, specifically during making network calls for data
     */
    private final VirtualNetFragmentGatewayInterface data;


    /**
     * creates a <code>VirtualNetFragmentPresenter</code> object to present VirtualNetFragment
     *
     * @param view an already initialized {@link VirtualNetFragmentContract}
     */
    public VirtualNetFragmentPresenter(VirtualNetFragmentContract view) {
        this.view = view;
        // The gateway gets this presenter as its interactor, so every callback below is invoked by
        // it.
        this.data = new VirtualNetFragmentGateway(this);
    }

    /**
     * Sends a cash-back query for a Virtual Net payment of the given amount with the entered PIN;
     * the answer comes back through onGettingCashbackInfo.
     */
    @Override
    public void getCashBackInfo(String pin, String amount) {
        view.showLoadingDialog(true, "Loading please wait");
        final JsonObject object = new JsonObject();
        object.addProperty("MSISDN", data.getUserMsisdn());
        object.addProperty("Pin", pin);
        object.addProperty("DestinationCode", "VIRNET");
        object.addProperty("Keyword", "APMT ");
        object.addProperty("Amount", amount);
        // Product and ReferenceId are sent as empty strings rather than left out of the body.
        object.addProperty("Product", "");
        object.addProperty("ReferenceId", "");
        data.postDataForVirtualNetCashback(data.getAuth(), object);
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse body, String error) {
        view.showLoadingDialog(false, "");
        if (body == null) {
            view.showError(error);
        } else {
            // A body with any other response code is a refusal by the server, and its description
            // is shown as an error.
            if (body.getResponseCode() == Constants.SUCCESS_CODE) {
                view.onGettingCashBackInfo(body);
            } else {
                view.showError(body.getResponseDescription());
            }
        }
    }

    /**
     * The screen receives the HonsResponse from this step, and the payment itself is sent
     * separately through VirtualNetPayment.
     */
    @Override
    public void postDataForVirtualNetDataInsert(String customerId, String customerName, String customerMsisdn, String amount, String remarks) {
        view.showLoadingDialog(true, "Loading Please Wait...");
        data.postDataForVirtualNetDataInsert(data.getUserMsisdn(), data.getAuth(), customerId, customerName, customerMsisdn, amount, remarks);
    }

    @Override
    public void onInsertVirtualNetDataFail(HonsResponse body, String error) {
        view.showLoadingDialog(false, "");
        view.onInsertVirtualNetDataFail(body, error);
    }

    @Override
    public void onInsertVirtualNetDataSuccess(HonsResponse body, String s) {
        view.showLoadingDialog(false, "");
        view.onInsertVirtualNetDataSuccess(body, s);
    }

    @Override
    public void VirtualNetPayment(String remarks, String amount, String customerName, String paymentType, String balance, String meterNo) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // Puts the fields in a fixed order separated by single spaces; for example, customerName
        // Ram, amount 500, remarks net, balance 1000 and meterNo 77 give APMT VIRNET Ram 500 net
        // 1000 77.
        String envelopedMessage = "APMT VIRNET " + customerName + " " + amount + " " + remarks + " " + balance + " " + meterNo;
        data.postDataForVirtualNetPayment(data.getUserMsisdn(), envelopedMessage, data.getAuth());
    }

    /**
     * A null body means an error arrived from the gateway; otherwise the response code chooses
     * between completion, delayed confirmation and an error.
     */
    @Override
    public void onVirtualNetTransactionComplete(TransactionResponse body, String error) {
        view.showLoadingDialog(false, "");
        if (body == null) {
            view.showLoadingDialog(false, "");
            view.showError(error);
        } else {
            if (body.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onVirtualNetPaymentTransactionComplete(body.getTransactionId());
            } else if (body.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                // transaction accepted but not final yet: confirm it after a delay
                view.showLoadingDialog(true, "Verifying your transaction...");
                // The Handler is bound to the looper of the calling thread. After 8000 ms,
                // performHonsPaymentConfirmation sends the transaction id for confirmation, and
                // the verifying dialog stays up until that reply is handled.
                new Handler().postDelayed(() -> performHonsPaymentConfirmation(body.getTransactionId()), 8000);
            } else {
                view.showLoadingDialog(false, "");
                view.showError(body.getResponseDescription());
            }
        }
    }

    /**
     * Ends the ambiguous-payment path by hiding the verifying dialog. Then a null body shows the
     * error text, and a successful reply is judged by its status code.
     */
    @Override
    public void onVirtualNetPaymentConfirmationComplete(TransactionConfirmationResponse body, String error) {
        view.showLoadingDialog(false, "");
        if (body == null) {
            view.showError(error);
        } else {
            if (body.getResponseCode() == Constants.SUCCESS_CODE) {
                // Status codes 0, 2, 4, 5 and 6 show as completed, and 1 and 3 show as errors. Any
                // other code shows the description.
                switch (body.getStatusCode()) {
                    case 0:
                        view.onVirtualNetPaymentTransactionComplete(body.getResponseDescription());
                        break;
                    case 1:
                        view.showError(body.getResponseDescription());
                        break;
                    case 2:
                        view.onVirtualNetPaymentTransactionComplete(body.getResponseDescription());
                        break;
                    case 3:
                        view.showError(body.getResponseDescription());
                        break;
                    case 4:
                        view.onVirtualNetPaymentTransactionComplete(body.getResponseDescription());
                        break;
                    case 5:
                        view.onVirtualNetPaymentTransactionComplete(body.getResponseDescription());
                        break;
                    case 6:
                        view.onVirtualNetPaymentTransactionComplete(body.getResponseDescription());
                        break;
                    default:
                        view.showToastMessage(body.getResponseDescription());
                        break;
                }
            } else {
                // A non-success response code shows only a toast, not the error dialog used in the
                // other handlers.
                view.showToastMessage(body.getResponseDescription());
            }
        }
    }

    /**
     * Prepares a payment to send offline after the online request lost its connection: the text is
     * encrypted, hex-encoded and handed to the view, which prompts the user.
     */
    @Override
    public void performOfflineTransaction(String message) {
        view.showLoadingDialog(false, "");
        try {
            // A failure in encryption or hex conversion shows an error instead of the offline
            // prompt; the dialog is already hidden.
            byte[] encryptedFormat = SMSPayloadEncrypter.getInstance().encrypt(message);
            String encryptedString = SMSPayloadEncrypter.bytesToHex(encryptedFormat);
            // The view gets IME, a space, then the hex text.
            view.promptOfflineTransaction("IME " + encryptedString);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }


    /**
     * a private custom method to execute the transaction confirmation process
     *
     * @param requestId the id of the transaction to confirm
     */
    private void performHonsPaymentConfirmation(String requestId) {
        // MSISDN and auth are read when the delay ends, not when the payment was sent.
        data.postDataForVirtualNetPaymentConfirmation(requestId, data.getUserMsisdn(), data.getAuth());
    }
}
