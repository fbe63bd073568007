/*
 * Drives the NetTV bill payment screen by turning view input into JSON requests, adding the user's
 * MSISDN and auth from the gateway, and sending them through NetTvGateway. The gateway reports
 * back through the interactor callbacks below, which close the loading dialog and send either a
 * result or an error to the view. getNetTvBill stores the user id that getPackage later sends, so
 * the bill lookup has to run first. When a payment comes back ambiguous, a confirmation request is
 * sent after a delay, and its result arrives in onNetTvPaymentConfirmationComplete.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.Presenter;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.clevertap.TVBillEvents;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.NetTvBillResponse;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.NetTvInsertRequestEntity;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel.PackageDetailResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

/**
 * The view calls this class through the contract's presenter methods, and the gateway calls it
 * back through the interactor methods, so each request method here has a matching on... callback.
 */
public class NetTvPresenter extends BasePresenter implements NetTvFragmentContract.NetTvInputFragmentPresenter,
        NetTvFragmentInteractor {


    /**
     * Receives every loading, error and result call, whether the request succeeded or failed.
     */
    private final NetTvFragmentContract view;
    /**
     * Owns the network calls and supplies the stored MSISDN and auth used in every request.
     */
    private final NetTvFragmentInteractor.NetTvFragmentGateway data;
    /**
     * Written by getNetTvBill and read by getPackage, so it stays null until a bill has been
     * requested; a null value is added to the package request as JSON null.
     */
    String username;

    public NetTvPresenter(NetTvFragmentContract view) {
        this.view = view;
        // Passing this as the callback target is what sends gateway results back to the on...
        // methods of this same instance.
        this.data = new NetTvGateway(this);
    }


    /**
     * gets netTv Bill Based on the User ID
     *
     * @param id User Id inputed to get netTv bill based on user id
     */
    @Override
    public void getNetTvBill(String id) {
        // Keeps the id so that a later getPackage call sends the same UserId as the bill lookup.
        this.username = id;
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject netTvRequestEntity = new JsonObject();
        netTvRequestEntity.addProperty("UserId", id);
        netTvRequestEntity.addProperty("Msisdn", data.getUserMsisdn());
        data.postDataToGetBills(netTvRequestEntity);
    }


    /**
     * gets the packages for a serial of the current user
     *
     * @param id serial used to get the packages
     */
    @Override
    public void getPackage(String id) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject request = new JsonObject();
        request.addProperty("Serial", id);
        request.addProperty("Msisdn", data.getUserMsisdn());
        // Reuses the id from the most recent getNetTvBill call, not anything passed to this
        // method.
        request.addProperty("UserId", username);

        data.getPackages(request);
    }


    @Override
    public void performNetTvPaymentTransactionRequest(NetTvInsertRequestEntity insertRequestEntity) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        // Both MSISDN and customer mobile are overwritten with the signed-in user's MSISDN,
        // replacing whatever the caller set on the entity.
        insertRequestEntity.setMsisdn(data.getUserMsisdn());
        insertRequestEntity.setCustomerMobile(data.getUserMsisdn());
        // Gson turns the entity's fields into a JsonObject, so the JSON keys follow that class's
        // serialized field names.
        JsonObject request = new Gson().toJsonTree(insertRequestEntity).getAsJsonObject();
        data.postDataToInsertPaymentDetails(request);
    }

    /**
     * performs tv payment transaction
     *
     * @param amount     amount
     */
    @Override
    public void performTvPaymentTransaction(String customerId,
                                            String amount,
                                            String packageDescription,
                                            String packageCode,
                                            String subscriberId,
                                            String shortName) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // The description is built by joining with single spaces, e.g. packageDescription "Basic",
        // customerId "123", amount "500", packageCode "P1", subscriberId "S9" gives "APMT NETTV
        // Basic 123 500 P1 S9"; a null part appears as the text "null".
        String description = "APMT NETTV " + packageDescription + " " + customerId + " " + amount + " " + packageCode + " " + subscriberId;
        data.postDataForNetTvPaymentTransaction(data.getUserMsisdn(),
                description,
                data.getAuth());

    }

    /**
     * gets information regarding the cash back
     *
     * @param pin    pin entered by the user
     * @param amount final Amount for the service
     */
    @Override
    public void getCashBackInfo(String pin, String amount) {
        view.showLoadingDialog(true, "Loading Please Wait ...");

        JsonObject requestEntity = new JsonObject();
        requestEntity.addProperty("MSISDN", data.getUserMsisdn());
        requestEntity.addProperty("Pin", pin);
        requestEntity.addProperty("DestinationCode", "NETTV");
        requestEntity.addProperty("Keyword", "APMT ");
        requestEntity.addProperty("Amount", amount);
        requestEntity.addProperty("Product", "APMT ");
        requestEntity.addProperty("ReferenceId", "");
        data.postDataForCashback(data.getAuth(), requestEntity);
    }

    /**
     * when the tv bill payment transaction is been completed
     */
    @Override
    public void onNetTvPaymentTransactionComplete(TransactionResponse response, String errorMessage) {
        // The dialog is closed first in every case; the ambiguous branch opens it again with a
        // different message.
        view.showLoadingDialog(false, "");
        if(response ==null){
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
            // A failure is recorded with "0" for both values and the error text.
            TVBillEvents.getInstance().setTransactionCompleted("0","0",false, errorMessage);

        }
        else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            // The transaction id is recorded before the view is told, so the event data is in
            // place for the completion screen.
            TVBillEvents.getInstance().updateTransactionID(response.getTransactionId());
            view.onNetTvPaymentTransactionComplete(response, response.getResponseDescription());
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // transaction is pending, verify it after a delay
            view.showLoadingDialog(true, "Verifying your transaction...");
            // The no-argument Handler posts to the calling thread's Looper, so the confirmation
            // runs 8000 ms later on that thread; only one confirmation is sent, and the dialog
            // stays open until its callback closes it.
            new Handler().postDelayed(() -> performPaymentConfirmation(response.getTransactionId()), 8000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
            TVBillEvents.getInstance().setTransactionCompleted("0","0",false, response.getResponseDescription());

        }
    }

    /**
     * when the tv bill payment is been confirmed
     */
    @Override
    public void onNetTvPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        // This closes the dialog that the ambiguous branch of the payment callback left open.
        view.showLoadingDialog(false, "");
        if(response ==null){
            view.showError(errorMessage);
        }
        else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Status codes 0, 2, 4, 5 and 6 count as completed and 1 and 3 as failed. Any other
            // status code is shown as failed too.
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
            // When the response code is not a success, the description is shown as a toast rather
            // than as an error.
            view.showToastMessage(response.getResponseDescription());
        }
    }

    /**
     * when the tv bill information is been obtainied
     */
    @Override
    public void onGettingBillDetails(NetTvBillResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if(response ==null){
            view.showError(errorMessage);
        }
        else if (response.getResponseCode().equalsIgnoreCase("100")) {
            view.onGettingNetTvBills(response);
        } else {
            view.showError(response.getResponseDescription());
        }
    }

    /**
     * on getting the packages
     */
    @Override
    public void onGettingPackages(PackageDetailResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (response != null && response.getResponseCode().equalsIgnoreCase("100")) {
            view.onGettingPackages(response);
        } else {
            // errorMessage is used only when the response itself is null; otherwise the server's
            // description is shown.
            view.showError(response != null ? response.getResponseDescription() : errorMessage);
        }
    }


    /**
     * on insert details is completed
     */
    @Override
    public void onInsertDetailsComplete(TransactionRecordingModel response) {
        view.showLoadingDialog(false, "");
        if(response ==null){
            // This callback has no error-message parameter, so a null response only shows a
            // generic text.
            view.showError("Error");
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // The reference id from the insert is passed on to the view along with the
            // description.
            view.onInsertComplete(response.getResponseDescription(), response.getReferenceId());
        } else {
            view.showError(response.getResponseDescription());
        }
    }


    /**
     * on getting the cashback information for the entity
     */
    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if(response ==null){
            view.showError(errorMessage);
            TVBillEvents.getInstance().setTransactionVerified(false, errorMessage);
        }
        else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            try {
                // Both amounts arrive as strings; a bad or null value throws, and the catch below
                // then sends the view a null entity with a parse message.
                double commissionAmount = Double.parseDouble(response.getCommissionAmount());
                double chargeAmount = Double.parseDouble(response.getChargeAmount());

                String serviceCharge = "";
                String commissionCharge = "";

                // A charge is shown only when it is positive and its receiver/payer flag is 0,
                // e.g. commission "5.0" with receiver 0 gives "5.0", receiver 1 gives "", and a
                // charge of "0" gives "" whatever the payer flag is.
                if (commissionAmount > 0 && response.getCommissionReceiver() == 0)
                    commissionCharge = String.valueOf(commissionAmount);
                if (chargeAmount > 0 && response.getChargePayer() == 0)
                    serviceCharge = String.valueOf(chargeAmount);

                CashBackInfoEntity cashBackEntity = new CashBackInfoEntity(commissionCharge, serviceCharge,
                        response.getRewardValue(), response.getDestinationFullName(), response.getDestinationMsisdn());
                cashBackEntity.setActualReward(response.getActualRewardValue());
                cashBackEntity.setRewardCustomerGroup(response.getRewardCustGroup());
                cashBackEntity.setRewardMultiplier(response.getRewardMultiplier());
                cashBackEntity.setTotalAmount(response.getTotalAmount());

                // On success the entity is passed with an empty message.
                view.onGettingCashBackInfo(cashBackEntity, "");

            } catch (Exception e) {
                view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
            }
        } else {
            // A server-side failure reaches the view as a null entity plus the description,
            // whereas a null response goes to showError instead.
            view.onGettingCashBackInfo(null, response.getResponseDescription());
            TVBillEvents.getInstance().setTransactionVerified(false, response.getResponseDescription());
        }
    }


    /**
     * performs payment confirmation
     */
    private void performPaymentConfirmation(String transactionId) {
        // Sends the id from the ambiguous payment response; the result comes back in
        // onNetTvPaymentConfirmationComplete.
        data.postDataForNetTvPaymentConfirmation(transactionId,
                data.getUserMsisdn(),
                data.getAuth());
    }


}
