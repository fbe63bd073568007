/*
 * Runs the bill-payment flow for TV and internet merchants. It turns form input into gateway
 * requests, turns gateway results into loading, error and result calls on the view, and records
 * failures and transaction ids with the TV or internet event trackers. Calls must come in order:
 * getCashBackInfo stores the merchant code and payment type, postDataForDataInsert stores the
 * customer name and mobile number, and performPayment joins these into a command. An ambiguous
 * payment result starts a delayed confirmation request, whose outcome comes back through
 * onPaymentConfirmationComplete.
 */
package com.velvivan.imepaymerchant.features.tvcable.commonPresenter;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.clevertap.InternetBillEvents;
import com.velvivan.imepaymerchant.features.clevertap.TVBillEvents;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.features.tvcable.metrolink.model.InternetResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.List;

public class FormBasedInternetPaymentPresenter extends BasePresenter implements FormBasedInternetPaymentContract.FormBaseInternetPaymentFragmentPresenterInterface, FormBasedInternetPayementInteractor {

    private final FormBasedInternetPaymentContract view;
    private final FormBasedInternetPayementInteractor.FormBasedInternetPayementGatewayInterface data;
    /**
     * Set by getCashBackInfo and read by the save and payment requests; null until then.
     */
    String merchantCode;
    /**
     * Either "TV", compared without case, or any other value, which is treated as internet. The
     * failure branches read it, so getCashBackInfo must have run first.
     */
    String paymentFor;
    /**
     * Set by postDataForDataInsert with spaces turned into underscores, so the name stays one
     * field in the space-separated payment command.
     */
    private String customerName;
    private String customerMobileNumber;

    public FormBasedInternetPaymentPresenter(FormBasedInternetPaymentContract view) {
        this.view = view;
        // The gateway gets this presenter as its interactor, so every request result comes back
        // into the callbacks below.
        data = new FormBasedInternetPaymentGateway(this);
    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
            // Records the failure only on the tracker for the stored payment type.
            if (paymentFor.equalsIgnoreCase("TV")) {
                TVBillEvents.getInstance().setTransactionCompleted("0", "0", false, errorMessage);
            } else {
                InternetBillEvents.getInstance().setTransactionCompleted("0", "0", false, errorMessage);
            }
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            // On success the transaction id goes to both trackers, whichever payment type is in
            // use.
            TVBillEvents.getInstance().updateTransactionID(response.getTransactionId());
            InternetBillEvents.getInstance().updateTransactionID(response.getTransactionId());
            view.onTransactionComplete(response, response.getResponseDescription());
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            view.showLoadingDialog(true, "Verifying your transaction...");
            // Waits 8000 ms on the current thread's looper before asking for the transaction's
            // final state, keeping the verifying dialog up meanwhile.
            new Handler().postDelayed(() -> {
                performHonsPaymentConfirmation(response.getTransactionId());
            }, 8000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
            if (paymentFor.equalsIgnoreCase("TV")) {
                TVBillEvents.getInstance().setTransactionCompleted("0", "0", false, response.getResponseDescription());
            } else {
                InternetBillEvents.getInstance().setTransactionCompleted("0", "0", false, response.getResponseDescription());
            }
        }
    }

    @Override
    public void onPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Statuses 1 and 3 are shown as errors, and 0, 2, 4, 5 and 6 as completed. Any other
            // status is shown as an error.
            switch (response.getStatusCode()) {
                case 0:
                    view.onPaymentTransactionComplete(response.getResponseDescription());
                    break;
                case 1:
                    view.showError(response.getResponseDescription());
                    break;
                case 2:
                    view.onPaymentTransactionComplete(response.getResponseDescription());
                    break;
                case 3:
                default:
                    view.showError(response.getResponseDescription());
                    break;
                case 4:
                    view.onPaymentTransactionComplete(response.getResponseDescription());
                    break;
                case 5:
                    view.onPaymentTransactionComplete(response.getResponseDescription());
                    break;
                case 6:
                    view.onPaymentTransactionComplete(response.getResponseDescription());
                    break;
            }
        } else {
            view.showToastMessage(response.getResponseDescription());
        }
    }

    @Override
    public void onInsertDataComplete(HonsResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onInsertDataComplete(response, errorMessage);
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            view.showError(errorMessage);
            if (paymentFor.equalsIgnoreCase("TV")) {
                TVBillEvents.getInstance().setTransactionVerified(false, errorMessage);
            } else {
                InternetBillEvents.getInstance().setTransactionVerified(false, errorMessage);
            }
        } else if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            try {
                double com = Double.parseDouble(cashBackInfoResponse.getCommissionAmount());
                double charge = Double.parseDouble(cashBackInfoResponse.getChargeAmount());
                String commission = "";
                String serviceCharge = "";

                // Commission is shown only when it is positive and the receiver flag is 0. For
                // example, "12.5" with receiver 0 gives "12.5", while "0" or receiver 1 leaves it
                // empty. Service charge follows the same rule with the payer flag.
                if (com > 0.0 && cashBackInfoResponse.getCommissionReceiver() == 0) {
                    commission = String.valueOf(com);
                }
                if (charge > 0.0 && cashBackInfoResponse.getChargePayer() == 0) {
                    serviceCharge = String.valueOf(charge);
                }

                CashBackInfoEntity cashBackInfoEntity = new CashBackInfoEntity(commission,
                        serviceCharge,
                        cashBackInfoResponse.getRewardValue(),
                        cashBackInfoResponse.getDestinationFullName(),
                        cashBackInfoResponse.getDestinationMsisdn());
                cashBackInfoEntity.setActualReward(cashBackInfoResponse.getActualRewardValue());
                cashBackInfoEntity.setRewardCustomerGroup(cashBackInfoResponse.getRewardCustGroup());
                cashBackInfoEntity.setRewardMultiplier(cashBackInfoResponse.getRewardMultiplier());
                cashBackInfoEntity.setTotalAmount(cashBackInfoResponse.getAmount());

                view.onGettingCashBackInfo(cashBackInfoEntity, "");

            } catch (Exception e) {
                view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
                view.showError("Invalid cashback amount.");
            }


        } else {
            view.showError(cashBackInfoResponse.getResponseDescription());
            if (paymentFor.equalsIgnoreCase("TV")) {
                TVBillEvents.getInstance().setTransactionVerified(false, cashBackInfoResponse.getResponseDescription());
            } else {
                InternetBillEvents.getInstance().setTransactionVerified(false, cashBackInfoResponse.getResponseDescription());
            }
        }
    }

    @Override
    public void onGettingPackage(List<InternetResponse> internetResponseList, String errorMessage) {
        view.showLoadingDialog(false, "");
        // A null list means failure; an empty list is passed on to the view as a result.
        if (internetResponseList != null) {
            view.onGettingInternet(internetResponseList);
        } else {
            view.showError(errorMessage);
        }
    }

    @Override
    public void performPayment(String amount, String referenceId, String pin, String productId) {
        view.showLoadingDialog(true, "Performing your transaction...");

        // The fields are joined with single spaces into "APMT merchant amount mobile name reference
        // product pin". A field that has not been set yet appears as the text "null".
        String payMessageBody = "APMT"
                + " " + merchantCode
                + " " + amount
                + " " + customerMobileNumber
                + " " + customerName
                + " " + referenceId
                + " " + productId
                + " " + pin;
        // For example, merchant M1, amount 500, mobile 9800000000, name A_B, reference R1, product
        // P1 and pin 1234 give "APMT M1 500 9800000000 A_B R1 P1 1234".
        data.postDataForPayment(data.getUserMsisdn(), payMessageBody, data.getAuth());
    }


    @Override
    public void getCashBackInfo(String pin, String amount, String merchantCode, String paymentFor) {
        this.merchantCode = merchantCode;
        this.paymentFor = paymentFor;
        view.showLoadingDialog(true, "Loading please wait");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", merchantCode);
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");
        data.postDataForCashback(data.getAuth(), jsonObject);
    }

    @Override
    public void postDataForDataInsert(String customerUserName, String packageType, String customerNumber,
                                      String address, String customerName, String amount, String paymentFor, String remarks) {

        // The stored name has its spaces replaced by underscores after trimming, but the request
        // body below sends the name exactly as given.
        this.customerName = customerName.trim().replace(" ", "_");
        this.customerMobileNumber = customerNumber;

        view.showLoadingDialog(true, "Loading Please Wait...");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("CustomerId", customerUserName);
        jsonObject.addProperty("CustomerName", customerName);
        jsonObject.addProperty("CustomerMsisdn", customerNumber);
        jsonObject.addProperty("CustomerAddress", address);
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("PackageName", packageType);
        jsonObject.addProperty("Remarks", remarks);
        // Comes from getCashBackInfo, so that call must come before this one; the paymentFor
        // parameter is sent but does not update the stored field.
        jsonObject.addProperty("MerchantCode", merchantCode);
        jsonObject.addProperty("PaymentFor", paymentFor);

        data.postDataForDataInsert(jsonObject);
    }

    @Override
    public void getPackage(String merchantCode) {
        view.showLoadingDialog(true, "Loading Please Wait...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("MerchantCode", merchantCode);
        data.getPackage(jsonObject);
    }

    /**
     * Called only from the delayed task in onTransactionComplete, with the id from the ambiguous
     * response.
     */
    private void performHonsPaymentConfirmation(String transactionId) {
        data.postDataForsPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

}
