/*
 * Drives the package purchase screen: it builds JSON request bodies, sends them through its
 * gateway and turns the responses into view updates. A purchase runs in order. getCashBackInfo
 * stores the entered values in fields and asks for charges, performTransaction later reads those
 * fields to build the transaction message, and a pending result triggers one delayed status check
 * through performConfirmation. The gateway is created with this presenter as its interactor, so
 * every network result returns through the on... callbacks below.
 */
package com.velvivan.imepaymerchant.features.DataAndVoicePackage.Presenter;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.DataAndVoicePackage.Model.DataPackageResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class DataAndVoicePackagePresenter extends BasePresenter implements DataAndVoicePackageInteractor, DataAndVoicePackageContract.DataAndVoicePackagePresenterInterface {
    private final DataAndVoicePackageContract view;
    private final DataAndVoicePackageGateway data;
    /**
     * Set only by getCashBackInfo and read by performTransaction, so getCashBackInfo must run
     * first; otherwise each null field is concatenated as the text null.
     */
    String product, packageCode, pin, mobileNumber, amount;

    public DataAndVoicePackagePresenter(DataAndVoicePackageContract view) {
        this.view = view;
        // The gateway keeps this presenter both to return results and to ask whether the UI can
        // receive them now.
        data = new DataAndVoicePackageGateway(this);
    }

    @Override
    public void getCashBackInfo(String mAmount, String packageCode,String pin,String mMobileNumber,String product) {
        this.mobileNumber = mMobileNumber;
        this.amount = mAmount;
        this.pin = pin;
        this.packageCode = packageCode;
        this.product = product;
        // The dialog stays up until onGettingCashbackInfo hides it, which it does on every
        // outcome.
        view.showLoadingDialog(true,"Requesting...");
        JsonObject mJson = new JsonObject();
        // MSISDN is the user number the gateway supplies, while DestinationMsisdn is the number
        // passed in; the package code is not sent here but kept for performTransaction.
        mJson.addProperty("MSISDN",data.getUserMsisdn());
        mJson.addProperty("Pin",pin);
        mJson.addProperty("DestinationMsisdn",mobileNumber);
        mJson.addProperty("Keyword","ATOP");
        mJson.addProperty("Amount",mAmount);
        mJson.addProperty("Product",product);
        mJson.addProperty("ReferenceId","");

        data.postDataForCashbackInfo(mJson);

    }

    @Override
    public void performTransaction() {
        view.showLoadingDialog(true,"Requesting...");
        String payload;
        // A space-separated message. For example, mobileNumber "9800", amount "500", product "NT"
        // and pin "1234" give "ATOP 9800 500 NT 1234". The package code travels separately in
        // Payload.
        payload = "ATOP " + mobileNumber + " " + amount + " " + product + " " + pin;

        JsonObject mJson = new JsonObject();
        mJson.addProperty("Msisdn",data.getUserMsisdn());
        mJson.addProperty("MessageBody" ,payload);
        mJson.addProperty("Payload" ,packageCode);
        data.postDataForTransaction(mJson);
    }

    @Override
    public void getPackage(String code) {
        // onGettingPackageDetails hides this dialog whatever the result.
        view.showLoadingDialog(true,"Please wait...");
        JsonObject mJson = new JsonObject();
        mJson.addProperty("Provider" ,code);
        mJson.addProperty("Msisdn" ,data.getUserMsisdn());
        data.postDataForPackageList(mJson);
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String error) {
        // Hidden first so that every branch below, including the parse failure, leaves the dialog
        // closed.
        view.showLoadingDialog(false,"");
        if(cashBackInfoResponse == null){
          view.showError(error);
        }
        else if(cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {

            try {
                // Both amounts arrive as strings; a null or non-numeric value throws here and
                // lands in the catch below.
                double commission = Double.parseDouble(cashBackInfoResponse.getCommissionAmount());
                double charge = Double.parseDouble(cashBackInfoResponse.getChargeAmount());
                // A commission is shown only when it is positive and the receiver flag is 0, a
                // charge only when positive and the payer flag is 0; otherwise an empty string.
                // For example, commission "12" with receiver 0 gives "12.0", with receiver 1 gives
                // "", and "0" gives "" either way.
                String formattedCommission = commission > 0 && cashBackInfoResponse.getCommissionReceiver() == 0 ? String.valueOf(commission) : "";
                String formattedCharge = charge > 0 && cashBackInfoResponse.getChargePayer() == 0 ? String.valueOf(charge) : "";
                CashBackInfoEntity entity = new CashBackInfoEntity(
                        formattedCommission,
                        formattedCharge,
                        cashBackInfoResponse.getRewardValue(),
                        cashBackInfoResponse.getDestinationFullName(),
                        cashBackInfoResponse.getDestinationMsisdn()
                );
                entity.setActualReward(cashBackInfoResponse.getActualRewardValue());
                entity.setRewardCustomerGroup(cashBackInfoResponse.getRewardCustGroup());
                entity.setRewardMultiplier(cashBackInfoResponse.getRewardMultiplier());
                entity.setTotalAmount(cashBackInfoResponse.getTotalAmount());
                view.onGettingCashBackInfo(entity, "");
            } catch (Exception e) {
                view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
            }
        }
        else
            view.onGettingCashBackInfo(null,cashBackInfoResponse.getResponseDescription());
    }

    @Override
    public void onTransactionComplete(final TransactionResponse response, String error) {
        // The null, success and failure branches hide the dialog; only the pending branch keeps it
        // up, with a new message, while the status is checked.
        if(response == null){
            view.showLoadingDialog(false,"");
            view.showError(error);
        }
        else if(response.getResponseCode() == Constants.SUCCESS_CODE){
            view.showLoadingDialog(false,"");
            view.onTransactionComplete(response,response.getResponseDescription());
        }
        else if(response.getResponseCode() == Constants.AMBIGIOUSE_CODE){
            // Transaction still pending: check its status again after a short delay
            view.showLoadingDialog(true,"Verifying your transaction...");
            // new Handler() binds to the looper of the calling thread, so the check runs there
            // after 5000 ms, that is 5 seconds; one check is made per pending result.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    performConfirmation(response.getTransactionId());
                }
            }, 5000);

        }
        else{
            view.showLoadingDialog(false,"");
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onConfirmationComplete(TransactionConfirmationResponse cashBackInfoResponse, String error) {
        // A null response and a non-success response code both reach the view as null, carrying
        // the error text or the server description.
        if(cashBackInfoResponse == null)
            view.onTransactionConfirmationComplete(null,error);
        else if(cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE){
            // Status codes 0, 2, 4, 5 and 6 pass the response to the view, while 1 and 3 pass null
            // with the server description. Any other status code shows the description.
            switch (cashBackInfoResponse.getStatusCode()){
                case 0:
                case 2:
                case 4:
                case 5:
                case 6:
                    view.onTransactionConfirmationComplete(cashBackInfoResponse,cashBackInfoResponse.getResponseDescription());
                    break;

                case 1:
                case 3:
                    view.onTransactionConfirmationComplete(null,cashBackInfoResponse.getResponseDescription());
                    break;
                default:
                    view.showToastMessage(cashBackInfoResponse.getResponseDescription());
                    break;
            }
        }

        else
            view.onTransactionConfirmationComplete(null,cashBackInfoResponse.getResponseDescription());
    }

    @Override
    public void onGettingPackageDetails(DataPackageResponse cashBackInfoResponse, String error) {
        view.showLoadingDialog(false,"");
        if(cashBackInfoResponse == null){
            view.showError(error);
        }
        else
            view.onGettingPackageDetails(cashBackInfoResponse);
    }

    private void performConfirmation(String transactionId){
        // The authorization is read from the gateway here because postDataForConfirmation, unlike
        // the other requests, takes it as an argument.
        data.postDataForConfirmation(transactionId,data.getUserMsisdn(),data.getAuth());
    }
}
