/*
 * Drives the Reliant internet payment screen: it turns view input into request bodies, opens and
 * closes the loading dialog, and turns each gateway reply into a view callback. The bill fetch and
 * the cashback lookup are single round trips. Payment is a chain: insertReliantPaymentRequest runs
 * first, then on a success code performTransaction builds a message from fields saved by
 * getCashBackInfo. If that transaction returns the ambiguous code, one delayed confirmation
 * request follows. The loading dialog stays open across the chain until a branch ends it.
 */
package com.velvivan.imepaymerchant.features.internet.reliant;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.reliant.model.ReliantInternetRequestEntity;
import com.velvivan.imepaymerchant.features.internet.reliant.model.reliableInternetBillfetch.ReliantInternetBillFetchResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class ReliantInternetFragmentPresenter extends BasePresenter implements ReliantInternetFragmentContract.ReliantInternetFragmentPresenterInterface, ReliantInternetFragmentInteractor {

    /**
     * The gateway is created here with this presenter as its interactor, so its replies come back
     * to the callbacks below.
     */
    private final ReliantInternetFragmentContract view;
    private final ReliantInternetFragmentGateway data;
    /**
     * These four fields are set only by getCashBackInfo and read only by performTransaction. The
     * cashback lookup must therefore run before a payment is inserted, or the message carries
     * "null" in their place.
     */
    private String pin;
    private String amount;
    private String customerName;
    private String customerMobile;

    public ReliantInternetFragmentPresenter(final ReliantInternetFragmentContract view) {
        this.view = view;
        this.data = new ReliantInternetFragmentGateway(this);
    }

    @Override
    public void getCashBackInfo(String pin, String amount, String customerName, String customerMobile) {
        this.pin = pin;
        this.amount = amount;
        this.customerName = customerName;
        this.customerMobile = customerMobile;

        // The dialog opened here is closed first thing in onGettingCashbackInfo.
        view.showLoadingDialog(true, "Loading please wait");
        JsonObject params = new JsonObject();
        params.addProperty("MSISDN", data.getUserMsisdn());
        params.addProperty("Pin", pin);
        params.addProperty("DestinationCode", "RELIANT");
        params.addProperty("Keyword", "APMT ");
        params.addProperty("Amount", amount);
        params.addProperty("Product", "RELIANT");
        params.addProperty("ReferenceId", "" );

        data.getCashBackInfo(params);
    }

    @Override
    public void onReliantBillFetchSuccess(ReliantInternetBillFetchResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        // There are three outcomes. With no response, the gateway's message is passed on. Code
        // "0", compared as text ignoring case, passes the response. Any other code passes the
        // server's description with no response.
        if(response == null){
            view.onReliantBillFetchComplete(null,errorMessage);
        } else if(response.getResponseCode().equalsIgnoreCase("0")){
            view.onReliantBillFetchComplete(response,"");
        } else {
            view.onReliantBillFetchComplete(null, response.getResponseDescription());
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if(response == null) {
            view.onGettingCashBackInfo(null, errorMessage);
        }else {
            if(response.getResponseCode() == Constants.SUCCESS_CODE) {
                try {

                    // Both amounts arrive as strings. A null or non-numeric value throws here and
                    // lands in the catch, which reports the failure twice: once to the callback
                    // and once through showError.
                    double commisionAmount = Double.parseDouble(response.getCommissionAmount());
                    double chargeAmount = Double.parseDouble(response.getChargeAmount());
                    String comission = "";
                    String charge = "";

                    // Commission is kept only when it is positive and getCommissionReceiver() is
                    // 0; charge is kept only when it is positive and getChargePayer() is 0.
                    // Otherwise the field stays "". Example: commission "12" with receiver 0
                    // becomes "12.0" via String.valueOf(double), while with receiver 1 it stays
                    // "".
                    if(commisionAmount > 0 && response.getCommissionReceiver() == 0){
                        comission = String.valueOf(commisionAmount);
                    }
                    if(chargeAmount > 0 && response.getChargePayer() == 0){
                        charge = String.valueOf(chargeAmount);
                    }

                    // Reward, destination and total values are copied as received, without the
                    // parsing or filtering applied to commission and charge.
                    CashBackInfoEntity cashBackInfoLocal = new CashBackInfoEntity(comission, charge, response.getRewardValue(), response.getDestinationFullName(), response.getDestinationMsisdn());
                    cashBackInfoLocal.setActualReward(response.getActualRewardValue());
                    cashBackInfoLocal.setRewardCustomerGroup(response.getRewardCustGroup());
                    cashBackInfoLocal.setRewardMultiplier(response.getRewardMultiplier());
                    cashBackInfoLocal.setTotalAmount(response.getTotalAmount());
                    view.onGettingCashBackInfo(cashBackInfoLocal, "");
                } catch (Exception ex) {
                    view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
                    view.showError("Invalid cashback amount.");
                }
            } else {
                view.onGettingCashBackInfo(null, response.getResponseDescription());
            }
        }
    }


    @Override
    public void onInsertPaymentRequestComplete(TransactionRecordingModel response, String errorMessage) {

        // The dialog is closed only on the failure branches. On success, performTransaction
        // reopens it with a new message, so it stays up across both requests.
        if(response == null){
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, errorMessage);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                performTransaction(response.getReferenceId());
            } else {
                view.showLoadingDialog(false, "");
                view.onTransactionComplete(null, response.getResponseDescription());
            }
        }
    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String errorMessage) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, errorMessage);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onTransactionComplete(response, "");
            } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                view.showLoadingDialog(true, "Verifying your transaction...");
                // check the transaction status again after a delay
                new Handler().postDelayed(() -> {
                    performConfirmation(response.getTransactionId());
                }, 8000);
            } else {
                view.showLoadingDialog(false, "");
                view.onTransactionComplete(null, response.getResponseDescription());
            }
        }
    }

    @Override
    public void onConfirmationTransactionComplete(TransactionConfirmationResponse response, String errorMessage) {
        // The dialog is closed before any branch runs.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.onConfirmationTransactionComplete(null, errorMessage);
        } else {
            // A success response code only means the status query worked. The transaction's own
            // outcome comes from getStatusCode below.
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                // status codes 1 and 3 are reported as errors, 0, 2, 4, 5 and 6 pass the response
                // on, and any other shows the server's description
                switch (response.getStatusCode()) {
                    // For -1 and unlisted codes the view gets a toast but no
                    // onConfirmationTransactionComplete call.
                    case -1:
                    default:
                        view.showToastMessage(response.getResponseDescription());
                        break;
                    case 0:
                        view.onConfirmationTransactionComplete(response, "");
                        break;
                    case 1:
                        view.onConfirmationTransactionComplete(null, response.getResponseDescription());
                        break;
                    case 2:
                        view.onConfirmationTransactionComplete(response, "");
                        break;
                    case 3:
                        view.onConfirmationTransactionComplete(null, response.getResponseDescription());
                        break;
                    case 4:
                        view.onConfirmationTransactionComplete(response, "");
                        break;
                    case 5:
                        view.onConfirmationTransactionComplete(response, "");
                        break;
                    case 6:
                        view.onConfirmationTransactionComplete(response, "");
                        break;
                }
            } else {
                view.onConfirmationTransactionComplete(null ,response.getResponseDescription());
            }
        }
    }

    private void performConfirmation(String transactionId) {
            data.postDataForTransactionConfirmation(transactionId);
    }

    private void performTransaction(String referenceId) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // The message is space separated. For example, with amount "500" and reference id "R1" it
        // reads "APMT RELIANT 500 <mobile> <name> R1 RELIANT <pin>".
        String encryptedMessageBody = "APMT RELIANT " + amount + " " +  customerMobile + " " + customerName + " " + referenceId + " RELIANT " + pin;
        data.postDataForTransaction(encryptedMessageBody);
    }

    @Override
    public void getReliantBillDetails(String account) {
        view.showLoadingDialog(true, "Loading please wait");

        JsonObject params = new JsonObject();
        params.addProperty("MSISDN",data.getUserMsisdn());
        // The account is sent under the key UserName. The dialog opened above is closed in
        // onReliantBillFetchSuccess.
        params.addProperty("UserName",account);

        data.getReliantBillDetails(params);
    }

    @Override
    public void insertReliantPaymentRequest(ReliantInternetRequestEntity request) {
        view.showLoadingDialog(true, "Loading please wait");
        // The caller's request object is modified with the MSISDN before Gson turns it into the
        // JsonObject that is sent, so the JSON keys follow the entity's serialized field names.
        request.setMsisdn(data.getUserMsisdn());
        JsonObject params = new Gson().toJsonTree(request).getAsJsonObject();
        data.insertReliantPaymentRequest(params);
    }
}
