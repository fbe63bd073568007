/*
 * Runs an insurance premium payment between a view contract and a gateway, with the gateway
 * calling back into the on... methods of this presenter. getCashBackInfo stores the amount, PIN,
 * merchant code, product and customer fields, then asks for charge and commission info. A later
 * insert of policy details returns a reference id, which triggers performTransaction to build a
 * text message from those stored fields. Each callback hides or updates the loading dialog and
 * forwards either the response or an error message to the view. An ambiguous transaction result
 * schedules a confirmation lookup five seconds later instead of reporting straight away.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.presenter;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model.SuryaInsuranceDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model.SuryaInsuranceInsertData;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class SuryaInsurancePresenter extends BasePresenter implements SuryaInsuranceInteractor
        , SuryaInsuranceContract.SuryaInsurancePresenterInterface {


    /**
     * Receives every result. The constructor sets it, and no method here changes it.
     */
    private final SuryaInsuranceContract view;
    /**
     * Gateway that sends the requests and reports back through the interactor methods, because it
     * is built with this presenter.
     */
    private final SuryaInsuranceGateway data;
    /**
     * These six fields are filled only by getCashBackInfo and read back by performTransaction, so
     * getCashBackInfo must run before any insert whose success starts a transaction.
     */
    private String product;
    private String amount;
    private String pin;
    private String merchantCode;
    private String customerName;
    private String customerMobile;

    public SuryaInsurancePresenter(SuryaInsuranceContract view) {
        this.view = view;
        data = new SuryaInsuranceGateway(this);
    }

    @Override
    public void getCashBackInfo(String chargeAmount, String pin, String merchantCode, String product, String customerMobile, String customerName) {

        // Stored first so that the later transaction message uses exactly the values the charge
        // enquiry was made with.
        this.amount = chargeAmount;
        this.pin = pin;
        this.merchantCode = merchantCode;
        this.product = product;
        this.customerMobile = customerMobile;
        this.customerName = customerName;
        view.showLoadingDialog(true, "Requesting...");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", merchantCode);
        jsonObject.addProperty("Keyword", "APMT");
        jsonObject.addProperty("Amount", chargeAmount);
        jsonObject.addProperty("Product", product);
        // No reference exists yet at the enquiry stage, so the field is sent as an empty string.
        jsonObject.addProperty("ReferenceId", "");

        data.postDataForCashbackInfo(jsonObject);

    }

    @Override
    public void performTransaction(String reference) {
        view.showLoadingDialog(true, "Requesting...");
        // Tokens are joined with single spaces, so spaces in the name become underscores to keep
        // it one token. For example, merchant M1, amount 500, mobile X, name "A B", reference R1,
        // product P and PIN 1234 give "APMT M1 500 X A_B R1 P 1234".
        String message = "APMT " + merchantCode +
                " " + amount +
                " " + customerMobile +
                " " + customerName.replaceAll(" ", "_") +
                " " + reference +
                " " + product +
                " " + pin;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("MessageBody", message);

        data.postDataForTransaction(jsonObject);
    }

    @Override
    public void getSuryaInsuranceDetails(String policyNumber, String dob) {
        view.showLoadingDialog(true, "Requesting...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("PolicyNo", policyNumber);
        jsonObject.addProperty("dob", dob);
        data.getSuryaInsuranceDetails(jsonObject);
    }

    @Override
    public void postInsertSuryaInsuranceDetails(SuryaInsuranceInsertData suryaInsuranceInsertData) {
        view.showLoadingDialog(true, "Requesting...");
        // Both msisdn and customer number are overwritten with the logged-in user's msisdn,
        // whatever the caller set.
        suryaInsuranceInsertData.setMsisdn(data.getUserMsisdn());
        suryaInsuranceInsertData.setCustomerNumber(data.getUserMsisdn());
        // Gson turns the payload's fields into a JSON tree, which is a JsonObject for a plain
        // object like this one.
        JsonElement jsonElement = new Gson().toJsonTree(suryaInsuranceInsertData);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        data.postInsertSuryaInsuranceDetails(jsonObject);
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse enquiryResponse, String errorMessage) {
        view.showLoadingDialog(false, "");

        // A null response means the request itself failed, so the error goes to showError rather
        // than to the cashback callback.
        if (enquiryResponse == null) {
            view.showError(errorMessage);
        } else if (enquiryResponse.getResponseCode() == Constants.SUCCESS_CODE) {

            try {
                // A null or non-numeric amount string throws here, and the catch below reports the
                // parse failure to the view.
                double commissionAmount = Double.parseDouble(enquiryResponse.getCommissionAmount());
                double chargeAmount = Double.parseDouble(enquiryResponse.getChargeAmount());

                String tempVarCommissionAmount = "";
                String tempVarChargeAmount = "";
                // An amount is passed on only when it is positive and its receiver or payer flag
                // is 0, and otherwise stays empty. For example, commission "12.5" with receiver 0
                // gives "12.5", while the same commission with receiver 1 gives "".
                if (commissionAmount > 0 && enquiryResponse.getCommissionReceiver() == 0)
                    tempVarCommissionAmount = String.valueOf(commissionAmount);
                if (chargeAmount > 0 && enquiryResponse.getChargePayer() == 0)
                    tempVarChargeAmount = String.valueOf(chargeAmount);

                CashBackInfoEntity cashBackInfoEntity = new CashBackInfoEntity(
                        tempVarCommissionAmount
                        , tempVarChargeAmount
                        , enquiryResponse.getRewardValue()
                        , enquiryResponse.getDestinationFullName()
                        , enquiryResponse.getDestinationMsisdn());

                cashBackInfoEntity.setActualReward(enquiryResponse.getActualRewardValue());
                cashBackInfoEntity.setRewardCustomerGroup(enquiryResponse.getRewardCustGroup());
                cashBackInfoEntity.setRewardMultiplier(enquiryResponse.getRewardMultiplier());
                cashBackInfoEntity.setTotalAmount(enquiryResponse.getTotalAmount());
                view.onGettingCashBackInfo(cashBackInfoEntity, "");

            } catch (Exception ignore) {
                view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
            }
        } else view.onGettingCashBackInfo(null, enquiryResponse.getResponseDescription());
    }

    @Override
    public void onTransactionComplete(TransactionResponse transactionResponse, String error) {
        // Each branch except the ambiguous one hides the dialog before reporting.
        if (transactionResponse == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, error);
        } else if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(transactionResponse, transactionResponse.getResponseDescription());
        } else if (transactionResponse.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            view.showLoadingDialog(true, "Verifying your transaction...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    performConfirmation(transactionResponse.getTransactionId());
                }
            }, 5000);
        } else {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, transactionResponse.getResponseDescription());
        }
    }

    @Override
    public void onConfirmationComplete(TransactionConfirmationResponse travelCardResponse, String error) {

        if (travelCardResponse == null)
            view.onTransactionConfirmationComplete(null, error);
        else if (travelCardResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            // Statuses 1 and 3 report failure with a null response, and 0, 2, 4, 5 and 6 pass the
            // response on. Any other status reports failure too.
            switch (travelCardResponse.getStatusCode()) {
                case 3:
                case 1:
                default:
                    view.onTransactionConfirmationComplete(null, travelCardResponse.getResponseDescription());
                    break;
                case 0:
                case 2:
                case 6:
                case 4:
                case 5:
                    view.onTransactionConfirmationComplete(travelCardResponse, travelCardResponse.getResponseDescription());
                    break;

            }
        } else
            view.onTransactionConfirmationComplete(null, travelCardResponse.getResponseDescription());
    }

    @Override
    public void onSuryaInsuranceDetailsSuccess(SuryaInsuranceDetailsResponse response, String error) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.onSuryaInsuranceDetailsSuccess(null, error);
        } else if (response.getResponseCode().equals("0")) {
            view.showLoadingDialog(false, "");
            view.onSuryaInsuranceDetailsSuccess(response, response.getResponseDescription());
        } else {
            view.showLoadingDialog(false, "");
            view.onSuryaInsuranceDetailsSuccess(null, response.getResponseDescription());
        }
    }

    @Override
    public void onInsertSuryaInsuranceSuccess(TransactionRecordingModel transactionRecordingModel, String error) {
        // The dialog is hidden even on success, and performTransaction then shows it again for the
        // next request.
        view.showLoadingDialog(false, "");
        if (transactionRecordingModel == null) {
            view.showError(error);
        } else {
            // Insert success is code 100 or 0, and only then does the transaction start with the
            // returned reference id. Any other code shows the response description.
            if (transactionRecordingModel.getResponseCode() == Constants.SUCCESS_CODE || transactionRecordingModel.getResponseCode() == 0) {
                // The returned reference id becomes the reference token in the transaction
                // message.
                performTransaction(transactionRecordingModel.getReferenceId());
            } else {
               view.showError(transactionRecordingModel.getResponseDescription());
            }
        }
    }

    /**
     * Sends the user's msisdn and the gateway's stored auth along with the id, and the result
     * comes back through onConfirmationComplete.
     */
    private void performConfirmation(String transactionId) {
        data.postDataForConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }


}
