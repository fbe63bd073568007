/*
 * Drives the internet and TV bill form. It turns fragment actions into gateway requests, keeps the
 * merchant code, payment type and customer details between calls, and turns each gateway result
 * into loading, error or completion calls on the view, plus analytics events. The steps depend on
 * call order: getCashBackInfo stores merchantCode and paymentFor, postDataForDataInsert stores the
 * cleaned customer name and mobile, and performPayment builds its message from all of them. A
 * payment reply marked ambiguous is checked again with a delayed confirmation request.
 */
package com.velvivan.imepaymerchant.features.InternetPayment;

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
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.List;

public class FormBasedInternetPaymentPresenter extends BasePresenter implements  FormBasedInternetPaymentContract.FormBaseInternetPaymentFragmentPresenterInterface,
        FormBasedInternetPayementInteractor {

    /**
     * The fragment; every result of this presenter is reported to it.
     */
    private final FormBasedInternetPaymentContract view;
    /**
     * Built in the constructor with this presenter as its interactor, so each request's result
     * comes back to this instance.
     */
    private final FormBasedInternetPayementInteractor.FormBasedInternetPayementGatewayInterface data;
    /**
     * Set by earlier calls and read by later ones: the failure branches of the result callbacks
     * read paymentFor, and performPayment reads the other three. Each starts as null.
     */
    String paymentFor,merchantCode,customerMobile,customerName;

    public FormBasedInternetPaymentPresenter(FormBasedInternetPaymentContract view) {
        this.view = view;
        data = new FormBasedInternetPaymentGateway(this);
    }

    @Override
    public void performPayment(String amount, String referenceId, String pin,String productCode) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // The message is split on spaces. For example, merchantCode "M1", customer "First Last"
        // and the other fields "A", "98", "R", "P", "N" give "APMT M1 A 98 First_Last R P N". Each
        // value must hold no spaces of its own.
        String msg = "APMT " + merchantCode + " " + amount + " "+ customerMobile+" "+customerName + " "+referenceId+" " + productCode + " " + pin;
        // The sender MSISDN and auth token are read from the gateway, not passed in by the
        // fragment.
        data.postDataForPayment(data.getUserMsisdn(),msg, data.getAuth());
    }

    /**
     * Saves the merchant keyword and payment type for the later insert, payment and result
     * handling, then asks the server for the charges and reward that apply to this amount.
     */
    @Override
    public void getCashBackInfo(String pin, String amount, String merchant_keyword,String paymentFor) {
        this.merchantCode = merchant_keyword;
        this.paymentFor =paymentFor;
        view.showLoadingDialog(true,"Loading please wait");
        JsonObject object = new JsonObject();
        object.addProperty("MSISDN",data.getUserMsisdn());
        object.addProperty("Pin",pin);
        object.addProperty("DestinationCode",merchant_keyword);
        object.addProperty("Keyword","APMT ");
        object.addProperty("Amount",amount);
        object.addProperty("Product","");
        object.addProperty("ReferenceId","");


        data.postDataForCashback(data.getAuth(),object);
    }

    @Override
    public void postDataForDataInsert(String customerid_username, String customer_package, String customer_number, String customer_address, String customer_fullname, String customer_amount,String paymentFor ,String remarks) {
        view.showLoadingDialog(true,"Loading Please Wait...");
        // Only the copy kept for performPayment is cleaned: "  First Last " becomes "First_Last",
        // while the JSON below still sends the raw name. Each single space becomes one underscore,
        // so two inner spaces give two underscores.
        customerName = customer_fullname.trim().replace(" ","_");
        customerMobile = customer_number.trim();
        JsonObject object = new JsonObject();
        object.addProperty("Msisdn",data.getUserMsisdn());
        object.addProperty("CustomerId",customerid_username);
        object.addProperty("CustomerName",customer_fullname);
        object.addProperty("CustomerMsisdn",customer_number);
        object.addProperty("CustomerAddress",customer_address);
        object.addProperty("Amount",customer_amount);
        object.addProperty("PackageName",customer_package);
        object.addProperty("Remarks",remarks);
        // merchantCode is the keyword saved by getCashBackInfo; if that call has not run yet, the
        // field is still null here.
        object.addProperty("MerchantCode",merchantCode);
        object.addProperty("PaymentFor",paymentFor);

        data.postDataForDataInsert(object);
    }

    @Override
    public void getPackage(String merchantKeyword) {
        view.showLoadingDialog(true,"Loading Please Wait...");
        JsonObject object = new JsonObject();
        object.addProperty("Msisdn",data.getUserMsisdn());
        object.addProperty("MerchantCode",merchantKeyword);
        data.getPackage(object);
    }

    /**
     * Handles the payment reply by response code. Success reports completion, the ambiguous code
     * starts a delayed confirmation, and any other code or a missing reply shows an error and
     * records a failed transaction, as TV or internet according to paymentFor.
     */
    @Override
    public void onTransactionComplete(TransactionResponse data, String error) {
        view.showLoadingDialog(false,"");
        if(data == null){
            view.showLoadingDialog(false,"");
            view.showError(error);
            if(paymentFor.equalsIgnoreCase("TV"))
                TVBillEvents.getInstance().setTransactionCompleted("0","0",false,error);
            else
                InternetBillEvents.getInstance().setTransactionCompleted("0","0",false,error);
            return;
        }
        if (data.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false,"");
            // Both event trackers get the transaction ID, whatever the value of paymentFor.
            TVBillEvents.getInstance().updateTransactionID(data.getTransactionId());
            InternetBillEvents.getInstance().updateTransactionID(data.getTransactionId());
            view.onTransactionComplete(data, data.getResponseDescription());

        } else if (data.getResponseCode() == Constants.AMBIGIOUSE_CODE) {

            // The loading dialog stays up through the wait. After 8000 ms the confirmation request
            // asks the server for the final status of this transaction ID, and the answer arrives
            // in onPaymentConfirmationComplete.
            view.showLoadingDialog(true,"Verifying your transaction...");
            new Handler().postDelayed(() -> {
                performHonsPaymentConfirmation(data.getTransactionId());
            }, 8000);

        } else {
            view.showLoadingDialog(false,"");
            view.showError(data.getResponseDescription());
            if(paymentFor.equalsIgnoreCase("TV"))
                TVBillEvents.getInstance().setTransactionCompleted("0","0",false,data.getResponseDescription());
            else
                InternetBillEvents.getInstance().setTransactionCompleted("0","0",false,data.getResponseDescription());
        }
    }

    /**
     * Settles an ambiguous payment. With a success response code, the status code decides between
     * completion and error; any other response code is shown only as a toast, and a missing reply
     * as an error.
     */
    @Override
    public void onPaymentConfirmationComplete(TransactionConfirmationResponse data, String error) {
        view.showLoadingDialog(false,"");
        if (data == null) {
            view.showError(error);
        } else {
            if (data.getResponseCode() == Constants.SUCCESS_CODE) {
                // Status 1 and 3 are shown as errors, and 0, 2, 4, 5 and 6 as completed. Any other
                // status is shown as an error too.
                switch (data.getStatusCode()) {
                    case 0:
                        view.onPaymentTransactionComplete(data.getResponseDescription());
                        break;
                    case 1:
                        view.showError(data.getResponseDescription());
                        break;
                    case 2:
                        view.onPaymentTransactionComplete(data.getResponseDescription());
                        break;
                    case 3:
                    default:
                        view.showError(data.getResponseDescription());
                        break;
                    case 4:
                        view.onPaymentTransactionComplete(data.getResponseDescription());
                        break;
                    case 5:
                        view.onPaymentTransactionComplete(data.getResponseDescription());
                        break;
                    case 6:
                        view.onPaymentTransactionComplete(data.getResponseDescription());
                        break;
                }
            } else {
                view.showToastMessage(data.getResponseDescription());
            }
        }
    }

    /**
     * No null check here: the view gets the reply or the error as is and decides what to show.
     */
    @Override
    public void onInsertDataComplete(HonsResponse data, String error) {
        view.showLoadingDialog(false,"");
        view.onInsertDataComplete(data,error);
    }

    /**
     * On a success code the charges are parsed into display strings. For example, commission "5"
     * with commission receiver 0 gives serviceCharge "5.0", while receiver 1 or commission "0"
     * leaves it empty. The charge amount follows the same rule with the charge payer.
     */
    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse data, String error) {
        view.showLoadingDialog(false,"");

        if(data==null){
            view.showError(error);
            if(paymentFor.equalsIgnoreCase("TV"))
                TVBillEvents.getInstance().setTransactionVerified(false,error);
            else
                InternetBillEvents.getInstance().setTransactionVerified(false,error);

            return;
        }
        if(data.getResponseCode() == Constants.SUCCESS_CODE){
            try {
                double chargeAmount;
                double serviceChargeAmount;

                serviceChargeAmount = Double.parseDouble(data.getCommissionAmount());
                chargeAmount = Double.parseDouble(data.getChargeAmount());

                String serviceCharge = "";
                String charge = "";
                if (serviceChargeAmount > 0) {
                    if (data.getCommissionReceiver() == 0)
                        serviceCharge = String.valueOf(serviceChargeAmount);
                }

                if (chargeAmount > 0) {
                    if (data.getChargePayer() == 0)
                        charge = String.valueOf(chargeAmount);
                }

                CashBackInfoEntity cashBackInfoEntity = new CashBackInfoEntity(serviceCharge, charge, data.getRewardValue(),
                        data.getDestinationFullName(), data.getDestinationMsisdn());

                cashBackInfoEntity.setActualReward(data.getActualRewardValue());
                cashBackInfoEntity.setRewardCustomerGroup(data.getRewardCustGroup());
                cashBackInfoEntity.setRewardMultiplier(data.getRewardMultiplier());
                cashBackInfoEntity.setTotalAmount(data.getTotalAmount());
                view.onGettingCashBackInfo(cashBackInfoEntity, "");

            } catch (Exception e) {
                view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
                view.showError("Invalid cashback amount.");
            }
        }else {
            // A non-success code hands the description to the view as the error, without
            // showError, and records a failed verification according to paymentFor.
            view.onGettingCashBackInfo(null,data.getResponseDescription());
            if(paymentFor.equalsIgnoreCase("TV"))
                TVBillEvents.getInstance().setTransactionVerified(false,data.getResponseDescription());
            else
                InternetBillEvents.getInstance().setTransactionVerified(false,data.getResponseDescription());

        }
    }

    /**
     * An empty list still counts as success and goes to the view; only a null list shows the
     * error.
     */
    @Override
    public void onGettingPackage(List<InternetResponse> data, String error) {
        view.showLoadingDialog(false,"");
        if (data != null) {
            view.onGettingInternet(data);
        }else{
            view.showError(error);

        }
    }

    /**
     * Runs from the delayed task in onTransactionComplete. The MSISDN and auth are read when that
     * task fires, not when the payment was sent.
     */
    private void performHonsPaymentConfirmation(String transactionId) {
        data.postDataForsPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }
}
