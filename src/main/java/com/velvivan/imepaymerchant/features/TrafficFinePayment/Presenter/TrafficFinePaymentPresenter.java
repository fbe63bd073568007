/*
 * Drives the traffic fine payment by building JSON bodies for TrafficFinePaymentGateway and
 * turning the gateway's replies into view calls. Fields written by insertTrafficFineDetails and
 * getCashBackInfo feed performTransaction, so the calls must run in that order: fine details, then
 * cash-back info, then the transaction. The four on... callbacks each check for a null reply
 * first, then check the response code, and pass either data or an error text to the view. A
 * transaction reported as ambiguous gets one delayed confirmation request.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment.Presenter;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.RequestEntity.TrafficFineDetailEntity;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficDetailsModel.TrafficDetailResponse;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficFineProviderResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

/**
 * Presenter for the traffic fine payment. It builds the request bodies, hands them to the gateway
 * and turns the gateway's callbacks into view calls. Each request opens the loading dialog and the
 * matching callback closes it.
 */
public class TrafficFinePaymentPresenter extends BasePresenter implements TrafficFinePaymentInteractor,
        TrafficFinePaymentContract.TrafficFinePaymentPresenterInterface {

    private final TrafficFinePaymentContract view;
    private final TrafficFinePaymentGateway data;

    /**
     * Kept from insertTrafficFineDetails and getCashBackInfo for the payment message built by
     * performTransaction.
     */
    private String amount;
    private String pin;
    private String merchantCode;
    private String product;
    private String customerName;
    private String customerMobileNumber;

    public TrafficFinePaymentPresenter(TrafficFinePaymentContract view) {
        this.view = view;
        // The gateway is handed this presenter, the TrafficFinePaymentInteractor whose on...
        // methods below take its replies.
        this.data = new TrafficFinePaymentGateway(this);
    }

    @Override
    public void getCashBackInfo(String amount, String pin, String merchantCode, String product) {
        // Stores the four arguments before the request so performTransaction can build the payment
        // message from them later; a second call overwrites them.
        this.amount = amount;
        this.pin = pin;
        this.merchantCode = merchantCode;
        this.product = product;
        view.showLoadingDialog(true, "Requesting...");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", merchantCode);
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", product);
        jsonObject.addProperty("ReferenceId", "");
        data.postDataForCashbackInfo(jsonObject);
    }

    /**
     * The refId is the ReferenceId of the recorded fine; it goes into the payment command between
     * the customer's name and the product.
     */
    @Override
    public void performTransaction(String refId) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // Fields are joined with single spaces in a fixed order, and a field never set appears as
        // the text "null". Example: merchant M1, amount 500 and refId R9 give "APMT M1 500
        // <mobile> <name> R9 <product> <pin>".
        String messageBody = "APMT " + merchantCode + " " + amount + " " + customerMobileNumber + " "
                + customerName + " " + refId + " " + product + " " + pin;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("MessageBody", messageBody);
        data.postDataForTransaction(jsonObject);
    }

    @Override
    public void getFiscalYearList() {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        data.postDataForFiscalYearList(jsonObject);
    }

    @Override
    public void insertTrafficFineDetails(TrafficFineDetailEntity trafficFineDetailEntity) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        customerName = trafficFineDetailEntity.getCustomerName();
        customerMobileNumber = trafficFineDetailEntity.getCustomerMobileNumber();
        // Sets the user's MSISDN on the caller's entity itself before serializing, so that object
        // keeps the value afterwards.
        trafficFineDetailEntity.setMsisdn(data.getUserMsisdn());
        // Gson turns the entity's fields into the request body, using their field names or
        // SerializedName annotations.
        JsonObject param = new Gson().toJsonTree(trafficFineDetailEntity).getAsJsonObject();
        data.insertTrafficDetailRequest(param);
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        // A null response means the call failed; the gateway's error message is passed on
        // unchanged.
        if (response == null) {
            view.onGettingCashBackInfo(null, errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            try {
                // parseDouble throws on null or non-numeric text, and the catch below turns that
                // into the parse error message.
                double commissionAmount = Double.parseDouble(response.getCommissionAmount());
                double serviceCharge = Double.parseDouble(response.getChargeAmount());
                String commissionAmountString = "";
                String serviceChargeString = "";
                // A commission is shown only when it is positive and CommissionReceiver is 0, and
                // a charge only when it is positive and ChargePayer is 0; otherwise the string
                // stays "". Example: a charge of 10.0 with ChargePayer 0 gives "10.0", and with
                // ChargePayer 1 gives "".
                if ((commissionAmount > 0) && (response.getCommissionReceiver() == 0)) {
                    commissionAmountString = String.valueOf(commissionAmount);
                }
                if ((serviceCharge > 0) && (response.getChargePayer() == 0)) {
                    serviceChargeString = String.valueOf(serviceCharge);
                }
                CashBackInfoEntity entity = new CashBackInfoEntity(commissionAmountString, serviceChargeString,
                        response.getRewardValue(), response.getDestinationFullName(), response.getDestinationMsisdn());
                entity.setActualReward(response.getActualRewardValue());
                entity.setRewardCustomerGroup(response.getRewardCustGroup());
                entity.setRewardMultiplier(response.getRewardMultiplier());
                entity.setTotalAmount(response.getAmount());
                view.onGettingCashBackInfo(entity, "");
            } catch (Exception e) {
                view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
            }
        } else {
            view.onGettingCashBackInfo(null, response.getResponseDescription());
        }
    }

    @Override
    public void onConfirmationComplete(TransactionConfirmationResponse confirmationResponse, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (confirmationResponse == null) {
            view.onTransactionConfirmationComplete(null, errorMessage);
        } else if (confirmationResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            switch (confirmationResponse.getStatusCode()) {
                // Statuses 0, 2, 4, 5 and 6 pass the response to the view, while 1 and 3 pass
                // null; both carry the server's description.
                case 0:
                case 2:
                case 4:
                case 5:
                case 6:
                    view.onTransactionConfirmationComplete(confirmationResponse, confirmationResponse.getResponseDescription());
                    break;
                case 1:
                case 3:
                    view.onTransactionConfirmationComplete(null, confirmationResponse.getResponseDescription());
                    break;
                // Any other status only shows a toast: onTransactionConfirmationComplete is not
                // called, though the dialog is already hidden above.
                default:
                    view.showToastMessage(confirmationResponse.getResponseDescription());
                    break;
            }
        } else {
            view.onTransactionConfirmationComplete(null, confirmationResponse.getResponseDescription());
        }
    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String errorMessage) {
        // Each branch hides the dialog itself, except the ambiguous one, which keeps it up through
        // the wait.
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(response, response.getResponseDescription());
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // Still pending: its status is checked once, 5 s later.
            view.showLoadingDialog(true, "Verifying your transaction...");
            // new Handler() posts to the calling thread's Looper, so this callback must run on a
            // thread that has one, such as the main thread. The confirmation sends this reply's
            // transaction id with the user's MSISDN and auth.
            new Handler().postDelayed(() -> data.postDataForConfirmation(response.getTransactionId(), data.getUserMsisdn(), data.getAuth()), 5000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onGettingFiscalYearList(TrafficFineProviderResponse response, String message) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(message);
        } else if ("100".equals(response.getResponseCode())) {
            view.onGettingFiscalYearList(response);
        } else {
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onInsertTrafficDetailComplete(TrafficDetailResponse response, String message) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(message);
        } else if ("100".equals(response.getResponseCode()) && response.getData() != null) {
            view.onInsertTrafficDetailComplete(response);
        } else {
            view.showError(response.getResponseDescription());
        }
    }
}
