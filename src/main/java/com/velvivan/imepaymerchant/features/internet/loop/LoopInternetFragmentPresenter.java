/*
 * Drives the Loop internet bill payment screen by turning view requests into gateway calls and
 * gateway results into view updates and InternetBillEvents reports. The payment runs as a chain:
 * getCashBackInfo stores the pin, amount and customer details, and insertLoopPaymentRequest
 * records the payment. Its success triggers performTransaction with the returned reference id, and
 * an ambiguous transaction reply schedules performConfirmation after 8 seconds. The loading dialog
 * is shown when each step starts and hidden when a step ends the chain, so it stays up across the
 * chained steps. Because performTransaction reads the fields saved by getCashBackInfo, that call
 * must come before insertLoopPaymentRequest.
 */
package com.velvivan.imepaymerchant.features.internet.loop;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.clevertap.InternetBillEvents;
import com.velvivan.imepaymerchant.features.internet.loop.model.LoopInternetRequestEntity;
import com.velvivan.imepaymerchant.features.internet.loop.model.loopInternetBillfetch.LoopInternetBillFetchResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class LoopInternetFragmentPresenter extends BasePresenter implements LoopInternetFragmentContract.LoopInternetFragmentPresenterInterface, LoopInternetFragmentInteractor {

    private final LoopInternetFragmentContract view;
    private final LoopInternetFragmentGateway data;
    /**
     * Set together by getCashBackInfo and read only by performTransaction; until getCashBackInfo
     * runs they are null, and StringBuilder would append the text "null".
     */
    private String pin;
    private String amount;
    private String customerName;
    private String customerNumber;

    public LoopInternetFragmentPresenter(LoopInternetFragmentContract view) {
        this.view = view;
        // The gateway is given this presenter as its interactor, so every request started here
        // reports back to the callback methods below.
        this.data = new LoopInternetFragmentGateway(this);
    }

    @Override
    public void onLoopBillFetchSuccess(LoopInternetBillFetchResponse responseModel, String error) {
        view.showLoadingDialog(false, "");
        // A null model means the gateway reported an error or a connection failure, with the text
        // in error.
        if (responseModel == null) {
            view.onLoopBillFetchComplete(null, error);
            InternetBillEvents.getInstance().setTransactionCompleted("0","0", false, error);
        } else {
            // Bill-fetch success is the string response code "0", compared case-insensitively,
            // unlike the numeric SUCCESS_CODE checks in the other callbacks.
            if (responseModel.getResponseCode().equalsIgnoreCase("0")) {
                view.onLoopBillFetchComplete(responseModel, "");
            } else {
                view.onLoopBillFetchComplete(null, responseModel.getResponseDescription());
                InternetBillEvents.getInstance().setTransactionCompleted("0","0", false, responseModel.getResponseDescription());
            }
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse responseModel, String responseMessage) {
        view.showLoadingDialog(false, "");
        if (responseModel == null) {
            view.onGettingCashBackInfo(null, responseMessage);
            InternetBillEvents.getInstance().setTransactionVerified(false, responseMessage);
        } else {
            if (responseModel.getResponseCode() == Constants.SUCCESS_CODE) {
                // Double.parseDouble throws on a null or non-numeric amount; the catch below turns
                // that into a failed result for the view instead of a crash.
                try {
                    double ccharge = Double.parseDouble(responseModel.getCommissionAmount()); //parsing to double
                    double schargevalue = Double.parseDouble(responseModel.getChargeAmount());
                    String ccVal = "";
                    String sChargeVal = "";
                    // Commission is shown only when it is positive and the receiver flag is 0; for
                    // example, "12.5" with receiver 0 gives "12.5", with receiver 1 gives "", and
                    // "0" always gives "".
                    if(ccharge > 0 && responseModel.getCommissionReceiver() == 0)
                        ccVal = String.valueOf(ccharge); //storing commi charge value

                    // The service charge follows the same rule using the payer flag;
                    // String.valueOf reformats the parsed number, so "10" becomes "10.0".
                    if(schargevalue > 0 && responseModel.getChargePayer() == 0)
                        sChargeVal = String.valueOf(schargevalue); //storing service charge value

                    Log.d("LoopInternetFragmentPresenter", "charge in loop net: "+sChargeVal);

                    CashBackInfoEntity cInfo = new CashBackInfoEntity(ccVal,
                            sChargeVal, responseModel.getRewardValue(), responseModel.getDestinationFullName(),
                            responseModel.getDestinationMsisdn() );
                    cInfo.setActualReward(responseModel.getActualRewardValue());
                    cInfo.setRewardCustomerGroup(responseModel.getRewardCustGroup());
                    cInfo.setRewardMultiplier(responseModel.getRewardMultiplier());
                    cInfo.setTotalAmount(responseModel.getTotalAmount());
                    cInfo.setAmount(responseModel.getAmount());
                    // The service charge string goes into both the constructor and setCharge, so
                    // both hold the same value, which may be empty.
                    cInfo.setCharge(sChargeVal);

                    view.onGettingCashBackInfo(cInfo, "");
                } catch (Exception e) {
                    // The view gets both a failed result and a separate error message; no
                    // InternetBillEvents report is made on this path.
                    view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
                    view.showError("Invalid cashback amount.");
                }

            } else {
                view.onGettingCashBackInfo(null, responseModel.getResponseDescription());
                InternetBillEvents.getInstance().setTransactionVerified(false, responseModel.getResponseDescription());
            }
        }
    }

    @Override
    public void getCashBackInfo(String pincode, String amount, String customerName, String customerNumber) {
        // Saved for performTransaction, which builds the transaction message from these values
        // later in the chain.
        this.pin = pincode;
        this.amount = amount;
        this.customerName = customerName;
        this.customerNumber = customerNumber;

        view.showLoadingDialog(true, "Loading please wait");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pincode);
        jsonObject.addProperty("DestinationCode", "LOOPNET");
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "LOOP");
        jsonObject.addProperty("ReferenceId", "");

        data.getCashBackInfo(jsonObject);
    }

    @Override
    public void onInsertPaymentRequestComplete(TransactionRecordingModel responseBody, String error) {
        // A failure here ends the chain: the dialog is hidden and the error goes to the view's
        // transaction callback, since no transaction was attempted.
        if(responseBody == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, error);
            InternetBillEvents.getInstance().setTransactionCompleted("0","0", false, error);
        }
        else {
            if (responseBody.getResponseCode() == Constants.SUCCESS_CODE) {
                // On success the dialog stays up; performTransaction changes its text and
                // continues the chain with the recorded reference id.
                performTransaction(responseBody.getReferenceId());
            } else {
                view.showLoadingDialog(false, "");
                view.onTransactionComplete(null, responseBody.getResponseDescription());
                InternetBillEvents.getInstance().setTransactionCompleted("0","0", false, responseBody.getResponseDescription());
            }
        }
    }

    @Override
    public void onTransactionComplete(TransactionResponse responseModel, String responseMessage) {
        if (responseModel == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, responseMessage);
            InternetBillEvents.getInstance().setTransactionCompleted("0","0", false, responseMessage);
        } else {
            // There are three outcomes. Success ends the chain and records the transaction id with
            // InternetBillEvents, the ambiguous code keeps the dialog open and rechecks, and any
            // other code reports failure.
            if (responseModel.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                InternetBillEvents.getInstance().updateTransactionID(responseModel.getTransactionId());
                view.onTransactionComplete(responseModel, "");
            } else if (responseModel.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                // pending: check the transaction status again after a delay
                view.showLoadingDialog(true, "Verifying your transaction...");
                // new Handler() posts to the looper of the calling thread; after 8000 ms the
                // transaction id from this reply is sent for confirmation, and the dialog stays up
                // until onConfirmationTransactionComplete hides it.
                new Handler().postDelayed(() -> performConfirmation(responseModel.getTransactionId()), 8000);
            } else {
                view.showLoadingDialog(false, "");
                view.onTransactionComplete(null, responseModel.getResponseDescription());
                InternetBillEvents.getInstance().setTransactionCompleted("0","0", false, responseModel.getResponseDescription());
            }
        }
    }

    @Override
    public void onConfirmationTransactionComplete(TransactionConfirmationResponse responseModel, String responseMessage) {
        // The dialog is hidden first in every case, which closes the one left open by the
        // ambiguous-reply path.
        view.showLoadingDialog(false, "");
        if (responseModel == null) {
            view.onConfirmationTransactionComplete(null, responseMessage);
        } else if (responseModel.getResponseCode() == Constants.SUCCESS_CODE) {
            // Within a 100 response, status codes 0, 2, 4, 5 and 6 pass the response to the view,
            // while 1 and 3 report the description as a failure and any other shows it.
            switch (responseModel.getStatusCode()) {
                case 0:
                case 2:
                case 4:
                case 5:
                case 6:
                    view.onConfirmationTransactionComplete(responseModel, "");
                    break;
                case 1:
                case 3:
                    view.onConfirmationTransactionComplete(null, responseModel.getResponseDescription());
                    break;
                default:
                    // Unlisted status codes only show a toast and never call
                    // onConfirmationTransactionComplete on the view.
                    view.showToastMessage(responseModel.getResponseDescription());
                    break;
            }
        } else {
            // Unlike the other failure paths, the confirmation results send no InternetBillEvents
            // report.
            view.onConfirmationTransactionComplete(null, responseModel.getResponseDescription());
        }
    }

    private void performConfirmation(String t_id) {
        data.postDataForTransactionConfirmation(t_id);
    }

    private void performTransaction(String referenceId) {
        view.showLoadingDialog(true, "Performing your transaction...");

        // Builds the space-separated message; for example, amount "500" and reference "R1" give
        // "APMT LOOPNET 500 <number> <name> R1 LOOP <pin>", with the saved customer number, name
        // and pin in their places.
        StringBuilder hyper_text = new StringBuilder();
        hyper_text.append("APMT")
                .append(" ")
                .append("LOOPNET")
                .append(" ")
                .append(amount)
                .append(" ")
                .append(customerNumber) //customerNumber
                .append(" ")
                .append(customerName) //customerName
                .append(" ")
                .append(referenceId) //reference_no from insertLoopPaymentRequest method
                .append(" ")
                .append("LOOP")
                .append(" ")
                .append(pin);

        data.postDataForTransaction(hyper_text.toString()); //data is the gateway
    }

    @Override
    public void getLoopBillDetails(String username) {
        // The dialog opened here is hidden by onLoopBillFetchSuccess whatever the outcome.
        view.showLoadingDialog(true, "Loading please wait");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("UserName", username);
        data.getLoopBillDetails(jsonObject);
    }

    @Override
    public void insertLoopPaymentRequest(LoopInternetRequestEntity entity) {
        view.showLoadingDialog(true, "Loading please wait");
        // The MSISDN is set on the entity before serialising, so Gson includes it in the JSON tree
        // sent to the gateway.
        entity.setMsisdn(data.getUserMsisdn());
        Gson gson = new Gson();
        JsonObject jsonObject = gson.toJsonTree(entity).getAsJsonObject();
        data.insertLoopPaymentRequest(jsonObject);
    }
}
