/*
 * Drives the PrabhuNet bill payment for a view, sending requests through a PrabhuInternetGateway
 * and getting results back through the PrabhuInternetInteractor callbacks it implements. The
 * payment runs as a chain. getCashBackInfo stores the PIN and amount, and
 * performPrabhuInsertRequest stores the customer's name and number and records the payment. A
 * successful insert then triggers performTransaction, and an ambiguous transaction result is
 * rechecked after a delay by a confirmation request. Later steps read fields set by earlier ones,
 * so the steps must run in that order on the same presenter. Each request shows the loading
 * dialog, and each callback hides or updates it.
 */
package com.velvivan.imepaymerchant.features.internet.PrabhuNet;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.clevertap.InternetBillEvents;
import com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model.PrabhuInternetInsertEntity;
import com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model.PrabhuInternetResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class PrabhuInternetPresenter extends BasePresenter implements PrabhuInternetContract.PrabhuPresenterInterface, PrabhuInternetInteractor {

    private final PrabhuInternetContract view;
    private final PrabhuInternetInteractor.PrabhuFragmentGateway data;
    /**
     * State shared across the chain: getCashBackInfo sets walletPin and amount,
     * performPrabhuInsertRequest sets customerName and customerMobileNumber, and
     * performTransaction reads all four.
     */
    String customerName, customerMobileNumber, walletPin, amount;
    private boolean isTv;

    public PrabhuInternetPresenter(PrabhuInternetContract view) {
        this.view = view;
        // The gateway is given this presenter so that its responses come back to the callbacks
        // below.
        this.data = new PrabhuInternetGateway(this);
    }

    @Override
    public void getPrabhuBill(String username) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject object = new JsonObject();
        object.addProperty("Username", username);
        // The bill request pairs the entered username with the logged-in user's MSISDN taken from
        // the gateway.
        object.addProperty("Msisdn", data.getUserMsisdn());

        data.postDataToGetBills(object);
    }

    @Override
    public void performPrabhuInsertRequest(PrabhuInternetInsertEntity entity) {

        view.showLoadingDialog(true, "Loading Please Wait ...");

        // The customer's name and number are saved before CustomerNo is overwritten below with the
        // user's MSISDN, so performTransaction still sends the number the customer gave.
        customerName = entity.getCustomerName();
        customerMobileNumber = entity.getCustomerNo();

        entity.setMsisdn(data.getUserMsisdn());
        entity.setCustomerNo(data.getUserMsisdn());

        // Gson uses the entity's field names as keys, so the body reads Username, CustomerName,
        // CustomerNo and so on, with null fields omitted.
        Gson gson = new Gson();
        JsonElement element = gson.toJsonTree(entity);
        JsonObject jsonObject = element.getAsJsonObject();
        data.postDataToInsertPaymentDetails(jsonObject);

    }

    @Override
    public void getCashBackInfo(String pin, String amount) {

        this.walletPin = pin;
        this.amount = amount;
        view.showLoadingDialog(true, "Loading Please Wait ...");

        JsonObject object = new JsonObject();
        object.addProperty("MSISDN", data.getUserMsisdn());
        object.addProperty("Pin", pin);
        object.addProperty("DestinationCode", "PRABHUNET");
        object.addProperty("Keyword", "APMT ");
        object.addProperty("Amount", amount);
        object.addProperty("Product", "PRABHUNET");
        object.addProperty("ReferenceId", "");

        data.postDataForCashback(data.getAuth(), object);
    }

    @Override
    public void onPrabhuPaymentTransactionComplete(TransactionResponse body, String message) {
        // A null body means the call failed; the accompanying message is shown and recorded
        // through InternetBillEvents as a failed transaction with zero values.
        if (body == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, message);
            InternetBillEvents.getInstance().setTransactionCompleted("0", "0", false, message);
        } else if (body.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");

            // On success the transaction ID is passed to InternetBillEvents before the view is
            // told.
            InternetBillEvents.getInstance().updateTransactionID(body.getTransactionId());
            view.onTransactionComplete(body, "");
        } else if (body.getResponseCode() == Constants.AMBIGIOUSE_CODE) {

            // An ambiguous result keeps the dialog up and asks for confirmation of the same
            // transaction ID after 8000 ms. new Handler() binds to the calling thread's Looper, so
            // this callback must arrive on a thread that has one, such as the main thread.
            view.showLoadingDialog(true, "Verifying your transaction...");
            Handler handler = new Handler();
            handler.postDelayed(() -> performPaymentConfirmation(body.getTransactionId()), 8000);
        } else {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, body.getResponseDescription());
            InternetBillEvents.getInstance().setTransactionCompleted("0", "0", false, body.getResponseDescription());
        }
    }

    @Override
    public void onPrabhuPaymentConfirmationComplete(TransactionConfirmationResponse body, String message) {
        // The dialog is hidden first for every outcome, including the delayed recheck.
        view.showLoadingDialog(false, "");
        if (body != null) {
            Log.d("IMEEXCEPTION", "TvCable Confirmation: " + body.getResponseDescription() + ":" + body.getResponseCode() + ":" + body.getStatusCode());
        }
        if (body == null) {
            view.onPrabhuPaymentTransactionComplete(null, message);
        } else if (body.getResponseCode() == Constants.SUCCESS_CODE) {
            // After a successful lookup, statusCode picks the outcome: 0, 2, 4, 5 and 6 go to
            // onPrabhuPaymentTransactionComplete with the body. 1 and 3 are reported as a failed
            // transaction with the description, and any other code only shows a toast.
            switch (body.getStatusCode()) {
                case 2:
                case 0:
                case 4:
                case 5:
                case 6:
                    view.onPrabhuPaymentTransactionComplete(body, "");
                    break;
                case 1:
                case 3:
                    view.onTransactionComplete(null, body.getResponseDescription());
                    break;
                default:
                    view.showToastMessage(body.getResponseDescription());
                    break;
            }
        } else {
            // A non-success response code means the lookup itself failed, so it is shown as a
            // toast rather than reported as a failed transaction.
            view.showToastMessage("Transaction not found");
        }
    }

    @Override
    public void onGettingBillDetails(PrabhuInternetResponse response, String message) {

        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(message);
        } else if (response.getResponseCode().equalsIgnoreCase("0")) {
            view.onGettingPrabhuBills(response, message);
        } else {
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onInsertDetailsComplete(TransactionRecordingModel body, String message) {
        if (body == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, message);
            InternetBillEvents.getInstance().setTransactionCompleted("0", "0", false, message);
        } else if (body.getResponseCode() == Constants.SUCCESS_CODE) {
            // A successful insert leaves the dialog up and goes straight on to the payment, using
            // the insert's reference ID.
            performTransaction(body.getReferenceId());
        } else {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, body.getResponseDescription());
            InternetBillEvents.getInstance().setTransactionCompleted("0", "0", false, body.getResponseDescription());
        }
    }

    private void performTransaction(String referenceId) {

        view.showLoadingDialog(true, "Performing your transaction...");

        // The payment is one space-separated command: APMT, user MSISDN, amount, customer number,
        // customer name, reference ID, PRABHUNET and PIN. For example, amount 500 and reference R1
        // give "APMT <msisdn> 500 <number> <name> R1 PRABHUNET <pin>".
        String msg = "APMT "
                + data.getUserMsisdn() + " "
                + amount + " " + customerMobileNumber + " " + customerName + " " + referenceId + " PRABHUNET " + walletPin;

        data.postDataForPrabhuPaymentTransaction(msg);
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse body, String message) {
        view.showLoadingDialog(false, "");
        if (body == null) {
            view.showError(message);
            InternetBillEvents.getInstance().setTransactionVerified(false, message);
        } else if (body.getResponseCode() == Constants.SUCCESS_CODE) {

            try {
                // Both charges arrive as strings. A null or non-numeric value throws, and the
                // catch below then reports a null entity together with an error.
                double txnChargeValue = Double.parseDouble(body.getCommissionAmount());
                double merChargeValue = Double.parseDouble(body.getChargeAmount());

                String txnCharge = "", merchantCharge = "";

                // A charge is kept only when it is positive and its receiver or payer flag is 0;
                // otherwise it stays empty. For example, commission "5" with receiver 0 gives
                // txnCharge "5.0", while receiver 1 gives "".
                if (txnChargeValue > 0 && body.getCommissionReceiver() == 0) {
                    txnCharge = String.valueOf(txnChargeValue);
                }
                if (merChargeValue > 0 && body.getChargePayer() == 0) {
                    merchantCharge = String.valueOf(merChargeValue);
                }

                // Inside this try block, the local variable data shadows the gateway field of the
                // same name.
                CashBackInfoEntity data = new CashBackInfoEntity(txnCharge,
                        merchantCharge,
                        body.getRewardValue(),
                        body.getDestinationFullName(),
                        body.getDestinationMsisdn());

                data.setActualReward(body.getActualRewardValue());
                data.setRewardCustomerGroup(body.getRewardCustGroup());
                data.setRewardMultiplier(body.getRewardMultiplier());
                data.setTotalAmount(body.getTotalAmount());

                view.onGettingCashBackInfo(data, "");
            } catch (Exception e) {
                view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
                view.showError("Invalid cashback amount.");
            }
        } else {
            view.onGettingCashBackInfo(null, body.getResponseDescription());
            InternetBillEvents.getInstance().setTransactionVerified(false, body.getResponseDescription());
        }
    }

    private void performPaymentConfirmation(String transactionId) {
        // Runs from the delayed Handler task and sends the transaction ID from the ambiguous
        // response together with the user's MSISDN and auth.
        data.postDataForPrabhuPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }
}
