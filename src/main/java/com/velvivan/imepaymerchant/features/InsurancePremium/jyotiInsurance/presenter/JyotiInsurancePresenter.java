/*
 * Drives the Jyoti insurance payment flow between the screen and the gateway. getCashBackInfo
 * requests a quote and saves the payment fields. postInsertJyotiLifeInsuranceDetails records the
 * details, and on success calls performTransaction with the returned reference id;
 * performTransaction combines that id with the saved fields. An ambiguous payment reply starts a
 * confirmation request after a delay. Each request shows a loading dialog, and each callback
 * checks the response code before passing the entity, or null with a message, to the view.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.presenter;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails.JyotiInsuranceDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails.JyotiInsuranceInsertData;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class JyotiInsurancePresenter extends BasePresenter implements JyotiInsuranceInteractor, JyotiInsuranceContract.JyotiInsurancePresenterInterface {

    private final JyotiInsuranceContract view;
    /**
     * postInsertJyotiLifeInsuranceDetails has a parameter that is also named data, so inside it
     * the gateway is this.data.
     */
    private final JyotiInsuranceGateway data;

    /**
     * Set only by getCashBackInfo and read later by performTransaction; they stay null until then.
     */
    private String amount, pin, product, customerName, customerMobile;
    private String tAmount;
    private String merchantCode;

    public JyotiInsurancePresenter(JyotiInsuranceContract view) {
        this.view = view;
        data = new JyotiInsuranceGateway(this);
    }

    /**
     * Stores the arguments as well as requesting the quote: destinationMsisdn becomes
     * merchantCode, serviceCharge becomes tAmount and customerId becomes customerMobile.
     */
    @Override
    public void getCashBackInfo(String amount, String pin, String destinationMsisdn, String product, String customerId, String customerName, String serviceCharge) {
        this.amount = amount;
        this.tAmount = serviceCharge;
        this.pin = pin;
        this.merchantCode = destinationMsisdn;
        this.product = product;
        this.customerName = customerName;
        this.customerMobile = customerId;

        view.showLoadingDialog(true, "Requesting...");
        JsonObject obj = new JsonObject();
        obj.addProperty("MSISDN", data.getUserMsisdn());
        obj.addProperty("Pin", pin);
        obj.addProperty("DestinationCode", destinationMsisdn);
        // The keyword is sent with its trailing space, and ReferenceId is sent empty at this step.
        obj.addProperty("Keyword", "APMT ");
        obj.addProperty("Amount", amount);
        obj.addProperty("Product", product);
        obj.addProperty("ReferenceId", "");

        data.postDataForCashbackInfo(obj);
    }


    /**
     * Uses the fields saved by getCashBackInfo, so that method must run first, or replaceAll is
     * called on a null customerName.
     */
    @Override
    public void performTransaction(String referenceId) {
        view.showLoadingDialog(true, "Requesting...");

        // Example: merchantCode M1, tAmount 10, customerMobile 98, customerName "Ram Bahadur",
        // referenceId R7, product P and pin 1234 give "APMT M1 10 98 Ram_Bahadur R7 P 1234". The
        // underscores keep a name with spaces as one token, and the amount slot carries
        // serviceCharge, not amount.
        String value = "APMT" + " " + merchantCode + " " + tAmount + " " + customerMobile + " " + customerName.replaceAll(" ", "_") + " " + referenceId + " " + product + " " + pin;

        JsonObject obj = new JsonObject();
        obj.addProperty("Msisdn", data.getUserMsisdn());
        obj.addProperty("MessageBody", value);
        data.postDataForTransaction(obj);
    }

    @Override
    public void getJyotiInsuranceDetails(String policyNo, String dobDateType, String dob) {
        view.showLoadingDialog(true, "Requesting...");

        JsonObject obj = new JsonObject();
        obj.addProperty("MSISDN",data.getUserMsisdn());
        obj.addProperty("PolicyNo", policyNo);
        // The same dob is sent under both dobBs and dobAd, together with dobDateType.
        obj.addProperty("dobDateType", dobDateType);
        obj.addProperty("dobBs", dob);
        obj.addProperty("dobAd", dob);

        data.getJyotiInsuranceDetails(obj);
    }

    @Override
    public void postInsertJyotiLifeInsuranceDetails(JyotiInsuranceInsertData data) {

        view.showLoadingDialog(true, "Requesting...");
        // Overwrites both msisdn and customer number with the user's msisdn before Gson turns the
        // object into the request body.
        data.setMsisdn(this.data.getUserMsisdn());
        data.setCustomerNumber(this.data.getUserMsisdn());
        JsonObject obj = new Gson().toJsonTree(data).getAsJsonObject();

        this.data.postInsertJyotiLifeInsuranceDetails(obj);
    }


    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String message) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(message);
        } else {

            if (response.getResponseCode() == Constants.SUCCESS_CODE) {

                try {
                    // parseDouble throws on a null or non-numeric string, and the catch below
                    // turns that into the parse-error message.
                    double commission = Double.parseDouble(response.getCommissionAmount());
                    double charge = Double.parseDouble(response.getChargeAmount());

                    String tempCommission = "";
                    String tempChange = "";

                    // A figure is passed on only when it is positive and its receiver or payer
                    // flag is 0. For example, commission "5.0" with receiver 0 gives "5.0"; with
                    // receiver 1, or a commission of "0", it gives an empty string.
                    if (commission > 0 && response.getCommissionReceiver() == 0) {
                        tempCommission = String.valueOf(commission);
                    }
                    if (charge > 0 && response.getChargePayer() == 0) {
                        tempChange = String.valueOf(charge);
                    }

                    CashBackInfoEntity cashBackInfoEntity = new CashBackInfoEntity(tempCommission, tempChange, response.getRewardValue(), response.getDestinationFullName(), response.getDestinationMsisdn());
                    cashBackInfoEntity.setActualReward(response.getActualRewardValue());
                    cashBackInfoEntity.setRewardCustomerGroup(response.getRewardCustGroup());
                    cashBackInfoEntity.setRewardMultiplier(response.getRewardMultiplier());
                    cashBackInfoEntity.setTotalAmount(response.getTotalAmount());
                    cashBackInfoEntity.setAmount(response.getAmount());

                    view.onGettingCashBackInfo(cashBackInfoEntity, "");
                } catch (Exception e) {
                    view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
                }

            } else {
                view.onGettingCashBackInfo(null, response.getResponseDescription());
            }

        }
    }

    /**
     * Three outcomes by response code: SUCCESS_CODE ends the flow with the response,
     * AMBIGIOUSE_CODE keeps the dialog up and schedules a confirmation, and any other code reports
     * failure.
     */
    @Override
    public void onTransactionComplete(final TransactionResponse response, String message) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, message);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {

                view.showLoadingDialog(false, "");
                view.onTransactionComplete(response, response.getResponseDescription());

            } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                // transaction pending: confirm its status after a delay
                view.showLoadingDialog(true, "Verifying your transaction...");
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 5000 ms later; new Handler() binds to the calling thread's Looper,
                        // so this callback must run on a thread that has one.
                        performConfirmation(response.getTransactionId());
                    }
                }, 5000);

            } else {
                view.showLoadingDialog(false, "");
                view.onTransactionComplete(null, response.getResponseDescription());
            }
        }
    }

    @Override
    public void onConfirmationComplete(TransactionConfirmationResponse response, String message) {
        if (response == null) {
            view.onTransactionConfirmationComplete(null, message);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                // Status codes 0, 2, 4, 5 and 6 count as success and the response is passed on; 1,
                // 3 and any unlisted code fall to default and report failure with the description.
                switch (response.getStatusCode()) {
                    //transaction failed
                    case 1:
                    case 3:
                    default:
                        view.onTransactionConfirmationComplete(null, response.getResponseDescription());
                        break;

                    //transaction success
                    case 0:
                    case 5:
                    case 2:
                    case 6:
                    case 4:
                        view.onTransactionConfirmationComplete(response, response.getResponseDescription());
                        break;

                }
            } else {
                view.onTransactionConfirmationComplete(null, response.getResponseDescription());
            }
        }
    }

    @Override
    public void onJyotiInsuranceDetailsSuccess(JyotiInsuranceDetailsResponse response, String message) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.onJyotiInsuranceDetailsSuccess(null, message);
        } else {
            // Here the response code is a String compared with "0", unlike the integer checks
            // against Constants.SUCCESS_CODE in the other callbacks.
            if (response.getResponseCode().equals("0")) {
                view.showLoadingDialog(false, "");
                view.onJyotiInsuranceDetailsSuccess(response, response.getResponseDescription());
            } else {
                view.showLoadingDialog(false, "");
                view.onJyotiInsuranceDetailsSuccess(null, response.getResponseDescription());
            }
        }
    }

    @Override
    public void onInsertJyotiLifeInsuranceSuccess(TransactionRecordingModel data,String message) {
        view.showLoadingDialog(false, "");
        if (data == null) {
            view.showError(message);
        } else {
            // Either Constants.SUCCESS_CODE or a literal 0 counts as success; the returned
            // reference id then becomes the referenceId token of the payment message.
            if (data.getResponseCode() == Constants.SUCCESS_CODE || data.getResponseCode() == 0) {

                performTransaction(data.getReferenceId());

            } else {
                view.showError(data.getResponseDescription());
            }
        }
    }


    /**
     * Passes the gateway's own msisdn and auth token, which postDataForConfirmation takes as
     * explicit arguments.
     */
    private void performConfirmation(String transactionId) {
        data.postDataForConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }
}
