/*
 * Runs a bill-payment flow for a TV or internet destination. It builds JSON requests from view
 * input and sends them through a PrabhuGateway that holds this presenter as its callback, then
 * turns each gateway callback into view updates and TVBillEvents or InternetBillEvents calls. The
 * expected order is: getCashBackInfo stores the pin, amount, customer details and isTv, then
 * performPrabhuInsertRequest runs. A successful insert calls performTransaction, which builds a
 * command string from those stored fields. An ambiguous payment result triggers a status check 8
 * seconds later, and fetched denominations are cached in app storage under "prabhuDenos".
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Presenter;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.clevertap.InternetBillEvents;
import com.velvivan.imepaymerchant.features.clevertap.TVBillEvents;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDenoResponse;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDetailInsertEntity;
import com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model.PrabhuDetailResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class PrabhuPresenter extends BasePresenter implements PrabhuContract.PrabhuPresenterInterface, PrabhuInteractor {
    /**
     * These are set by getCashBackInfo and read by performTransaction, so getCashBackInfo must run
     * first; in the TV branch a null customerName would throw at trim().
     */
    String customerName, customerMobileNumber, amount, walletPin;
    /**
     * Selects the destination code in requests and which event tracker gets results; it stays
     * false until getCashBackInfo sets it.
     */
    private boolean isTv;
    /**
     * Editor on the application's shared storage, used only by onGettingDenos to cache
     * denominations.
     */
    SharedPreferences.Editor editor = IMEPAYApplication.getStorage().edit();
    private final PrabhuContract view;
    private final PrabhuInteractor.PrabhuFragmentGateway data;

    public PrabhuPresenter(PrabhuContract view) {
        this.view = view;
        // The gateway is given this presenter as its callback, so every request sent through data
        // returns through one of the on... methods below.
        this.data = new PrabhuGateway(this);
    }


    @Override
    public void getPrabhuBill(String cusId) {
        // The dialog stays up until onGettingBillDetails hides it.
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CasId", cusId);
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        data.postDataToGetBills(jsonObject);
    }

    @Override
    public void performPrabhuInsertRequest(PrabhuDetailInsertEntity model) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        model.setMsisdn(data.getUserMsisdn());
        model.setMsisdn(data.getUserMsisdn());
        // Gson turns the model's fields into JSON properties after the MSISDN is stamped in.
        JsonElement element = new Gson().toJsonTree(model);
        JsonObject jsonObject = element.getAsJsonObject();
        data.postDataToInsertPaymentDetails(jsonObject);

    }

    @Override
    public void getCashBackInfo(String walletPin, String amount, String customerName, String customerMobileNumber, boolean isTv) {
        this.isTv = isTv;
        this.walletPin = walletPin;
        this.amount = amount;
        this.customerName = customerName;
        this.customerMobileNumber = customerMobileNumber;
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject object = new JsonObject();
        object.addProperty("MSISDN", data.getUserMsisdn());
        object.addProperty("Pin", walletPin);
        // The same isTv choice fills both DestinationCode and Product, so the two fields always
        // match.
        object.addProperty("DestinationCode", isTv ? "PRABHUTV" : "PRABHUNET");
        object.addProperty("Keyword", "APMT ");
        object.addProperty("Amount", amount);
        object.addProperty("Product", isTv ? "PRABHUTV" : "PRABHUNET");
        object.addProperty("ReferenceId", "");

        data.postDataForCashback(data.getAuth(), object);
    }

    @Override
    public void getdenos(String packagePatternId) {
        // No loading dialog is shown here, and onGettingDenos does not hide one.
        JsonObject object = new JsonObject();
        object.addProperty("Msisdn", data.getUserMsisdn());
        object.addProperty("Product", packagePatternId);
        data.postDataForDenos(object);

    }

    @Override
    public void onPrabhuPaymentTransactionComplete(TransactionResponse response, String error) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, error);
            if (isTv) {
                TVBillEvents.getInstance().setTransactionCompleted("0", "0", false, error);
            } else {
                InternetBillEvents.getInstance().setTransactionCompleted("0", "0", false, error);
            }
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            if (isTv) {
                TVBillEvents.getInstance().updateTransactionID(response.getTransactionId());
            } else {
                InternetBillEvents.getInstance().updateTransactionID(response.getTransactionId());
            }
            view.onTransactionComplete(response, "");
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // Transaction pending: check its status again after a delay
            view.showLoadingDialog(true,"Verifying your transaction...");
            // The Handler is built without arguments, so the runnable runs on the calling thread's
            // looper after 8000 ms. The dialog stays up until the confirmation callback hides it.
            new Handler().postDelayed(() -> {
                performPaymentConfirmation(response.getTransactionId());
            },8000);
        }else{
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, response.getResponseDescription());
            if (isTv) {
                TVBillEvents.getInstance().setTransactionCompleted("0", "0", false, response.getResponseDescription());
            } else {
                InternetBillEvents.getInstance().setTransactionCompleted("0", "0", false, response.getResponseDescription());
            }
        }
    }

    @Override
    public void onPrabhuPaymentConfirmationComplete(TransactionConfirmationResponse response, String error) {
        // The dialog is hidden first for every outcome, including the one opened while verifying
        // after an ambiguous result.
        view.showLoadingDialog(false, "");
        if (response != null) {
            Log.d("IMEEXCEPTION", "TvCable Confirmation: "+response.getResponseDescription()+":"+
                    response.getResponseCode()+":"+response.getStatusCode());
        }
        if (response == null) {
            // A null confirmation goes back through the view's onPrabhuPaymentTransactionComplete
            // with the error, not through onTransactionComplete.
            view.onPrabhuPaymentTransactionComplete(null, error);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Status codes 0, 2, 4, 5 and 6 are forwarded as a result, and 1 and 3 are shown as
            // failures. Any other status is shown as a failure too.
            switch (response.getStatusCode()) {
                case 0:
                case 2:
                case 4:
                case 5:
                case 6:
                    view.onPrabhuPaymentTransactionComplete(response, "");
                    break;
                case 1:
                case 3:
                default:
                    view.onTransactionComplete(null, response.getResponseDescription());
                    break;
            }
        } else {
            // A non-success response code only shows a toast, and onTransactionComplete is not
            // called for it.
            view.showToastMessage("Transaction not found");
        }
    }


    @Override
    public void onGettingBillDetails(PrabhuDetailResponse response, String error) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(error);
        } else if (response.getResponseCode().equalsIgnoreCase("0")) {
            view.onGettingPrabhuBills(response, error);
        } else {
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onGettingDenos(PrabhuDenoResponse response, String error) {
        if (response == null) {
            view.showError(error);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // The whole response is stored as JSON so it can later be read back by the
            // "prabhuDenos" key.
            String denosString = new Gson().toJson(response);
            editor.putString("prabhuDenos", denosString).apply();
            editor.commit();
        } else {
            view.showError(response.getResponseDescription());
        }

    }

    @Override
    public void onInsertDetailsComplete(TransactionRecordingModel model, String error) {
        if (model == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, error);
            if (isTv) {
                TVBillEvents.getInstance().setTransactionCompleted("0", "0", false, error);
            } else {
                InternetBillEvents.getInstance().setTransactionCompleted("0", "0", false, error);
            }
        } else if (model.getResponseCode() == Constants.SUCCESS_CODE) {
            // On success the flow goes straight into the payment with the returned reference id,
            // and the dialog stays open with a new message.
            performTransaction(model.getReferenceId());
        } else {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, model.getResponseDescription());
            if (isTv) {
                TVBillEvents.getInstance().setTransactionCompleted("0", "0", false, model.getResponseDescription());
            } else {
                InternetBillEvents.getInstance().setTransactionCompleted("0", "0", false, model.getResponseDescription());
            }
        }
    }

    private void performTransaction(String id) {
        view.showLoadingDialog(true, "Performing your transaction...");
        String commandStr = "";
        if (isTv) {
            // Fields are separated by spaces, so spaces in the name become underscores to keep it
            // one token. Example: amount "500", name " A B ", id "R1", pin "P" gives "APMT
            // PRABHUTV 500 <mobile> A_B R1 PRABHUTV P".
            commandStr = "APMT PRABHUTV " + amount + " " + customerMobileNumber + " " + customerName.trim().replace(" ", "_") + " " + id + " PRABHUTV " + walletPin;
        } else {
            // The internet command leaves out the customer mobile number and name.
            commandStr = "APMT PRABHUNET " + amount + " " + id + " PRABHUNET " + walletPin;
        }
        data.postDataForPrabhuPaymentTransaction(commandStr);
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String error) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(error);
            TVBillEvents.getInstance().setTransactionVerified(false, error);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            try {
                // A non-numeric string throws NumberFormatException and a null one throws
                // NullPointerException; both are caught below.
                double commission = Double.parseDouble(response.getCommissionAmount());
                double charge = Double.parseDouble(response.getChargeAmount());

                String commissionAmount = "", chargeAmount = "";
                // A commission is passed on only when it is positive and the receiver flag is 0,
                // and the charge only when it is positive and the payer flag is 0; otherwise each
                // stays "". Example: commission "5" with receiver 0 becomes "5.0", and with
                // receiver 1 it becomes "".
                if (commission > 0 && response.getCommissionReceiver() == 0) {
                    commissionAmount = String.valueOf(commission);
                }

                if (charge > 0 && response.getChargePayer() == 0) {
                    chargeAmount = String.valueOf(charge);
                }

                CashBackInfoEntity entity = new CashBackInfoEntity(commissionAmount, chargeAmount, response.getRewardValue(), response.getDestinationFullName(), response.getDestinationMsisdn());
                entity.setActualReward(response.getActualRewardValue());
                entity.setRewardCustomerGroup(response.getRewardCustGroup());
                entity.setRewardMultiplier(response.getRewardMultiplier());
                entity.setTotalAmount(response.getAmount());
                view.onGettingCashBackInfo(entity, "");
            } catch (Exception e) {
                // On a parse failure the view gets both a null cashback result and a separate
                // error message.
                view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
                view.showError("Invalid cashback amount.");
            }

        } else {
            view.onGettingCashBackInfo(null, response.getResponseDescription());
            TVBillEvents.getInstance().setTransactionVerified(false, response.getResponseDescription());
        }
    }

    private void performPaymentConfirmation(String transactionId) {
        // The confirmation uses the transaction id from the ambiguous response, together with the
        // stored MSISDN and auth.
        data.postDataForPrabhuPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }


}
