/*
 * Drives a fiber bill payment in stages: fetching charge and cashback details, recording the
 * customer details, sending the payment as a space-separated message, and rechecking the payment
 * when the result is ambiguous. Values from earlier stages are kept in fields and reused later, so
 * the calls must come in order. getCashBackInfo stores amount, pin, product and merchant code, and
 * postInsertFiberWorldCommunicationDetails stores the customer mobile and name. A successful
 * insert then triggers performTransaction. Every request opens the loading dialog, and each result
 * handler closes it before passing a result or an error message to the view.
 */
package com.velvivan.imepaymerchant.features.internet.fiberCommunication.presenter;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.fiberCommunication.model.FiberWorldCommunicationInsertData;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class FiberWorldCommunicationPresenter extends BasePresenter implements FiberWorldCommunicationInteractor, FiberWorldCommunicationContract.FiberWorldCommunicationPresenterInterface {
    private final FiberWorldCommunicationContract view;
    private final FiberWorldCommunicationGateway data;
    /**
     * Filled by getCashBackInfo and reused in the insert request and the payment message.
     */
    private String amount;
    private String pin;
    private String product;
    private String merchantCode;
    /**
     * Filled by postInsertFiberWorldCommunicationDetails and read by performTransaction, where
     * customerName must be non-null because it is dereferenced.
     */
    String mobileNumber;
    String customerName;


    public FiberWorldCommunicationPresenter(FiberWorldCommunicationContract view) {
        this.view = view;
        // The gateway gets this presenter as its interactor, so its results come back to the
        // handlers below.
        this.data = new FiberWorldCommunicationGateway(this);
    }


    @Override
    public void getCashBackInfo(String amount, String pin, String MerchantCode, String product) {
        this.amount = amount;
        this.pin = pin;
        this.merchantCode = MerchantCode;
        this.product = product;
        view.showLoadingDialog(true, "Requesting...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", MerchantCode);
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", product);
        jsonObject.addProperty("ReferenceId", "");
        data.postDataForCashbackInfo(jsonObject);
    }

    @Override
    public void performTransaction(String referenceId) {
        view.showLoadingDialog(true, "Requesting...");
        // Fields are joined with single spaces in a fixed order; e.g. merchant M1, amount 500,
        // mobile 9800000000, name "A B", reference R1, product P and pin 1234 give "APMT M1 500
        // 9800000000 A_B R1 P 1234".
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append("APMT ");
        stringBuilder1.append(merchantCode).append(" ");
        stringBuilder1.append(amount).append(" ");
        stringBuilder1.append(mobileNumber).append(" ");
        // Spaces in the name become underscores so the name stays a single field of the
        // space-separated message.
        stringBuilder1.append(customerName.replace(" ", "_")).append(" ");
        stringBuilder1.append(referenceId).append(" ");
        stringBuilder1.append(product).append(" ");
        stringBuilder1.append(pin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("MessageBody", stringBuilder1.toString());
        data.postDataForTransaction(jsonObject);
    }

    @Override
    public void postInsertFiberWorldCommunicationDetails(FiberWorldCommunicationInsertData insertData) {
        view.showLoadingDialog(true, "Requesting...");
        // The MSISDN is set on insertData before serialising, so it appears in the JSON tree.
        insertData.setMsisdn(data.getUserMsisdn());
        Gson gson = new Gson();
        mobileNumber = insertData.getCustomerMobileNumber();
        customerName = insertData.getCustomerName();
        JsonObject jsonObject = gson.toJsonTree(insertData).getAsJsonObject();
        // merchantCode comes from an earlier getCashBackInfo call; if none was made, the field is
        // null and Gson adds a JSON null.
        jsonObject.addProperty("MerchantCode", merchantCode);
        jsonObject.addProperty("PaymentFor", "");
        data.postInsertFiberWorldCommunicationDetails(jsonObject);
    }


    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String message) {
        view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            view.onGettingCashBackInfo(null, message);
        } else if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            try {
                // A null or non-numeric amount throws here and is reported through the catch
                // below.
                double commissionAmount = Double.parseDouble(cashBackInfoResponse.getCommissionAmount());
                double chargeAmount = Double.parseDouble(cashBackInfoResponse.getChargeAmount());
                String commission = "";
                String charge = "";
                // Commission is kept only when positive and getCommissionReceiver() is 0, and
                // charge only when positive and getChargePayer() is 0; e.g. commission "10" with
                // receiver 0 gives "10.0", while charge "5" with payer 1 stays empty.
                if (commissionAmount > 0) {
                    if (cashBackInfoResponse.getCommissionReceiver() == 0) {
                        commission = String.valueOf(commissionAmount);
                    }
                }
                if (chargeAmount > 0) {
                    if (cashBackInfoResponse.getChargePayer() == 0) {
                        charge = String.valueOf(chargeAmount);
                    }
                }
                CashBackInfoEntity cashBackInfoEntity = new CashBackInfoEntity(commission, charge, cashBackInfoResponse.getRewardValue(), cashBackInfoResponse.getDestinationFullName(), cashBackInfoResponse.getDestinationMsisdn());
                cashBackInfoEntity.setActualReward(cashBackInfoResponse.getActualRewardValue());
                cashBackInfoEntity.setRewardCustomerGroup(cashBackInfoResponse.getRewardCustGroup());
                // Sets the raw server value as the charge only when it was not blanked above.
                cashBackInfoEntity.setCharge(charge.isEmpty() ? charge : cashBackInfoResponse.getChargeAmount());
                cashBackInfoEntity.setRewardMultiplier(cashBackInfoResponse.getRewardMultiplier());
                cashBackInfoEntity.setTotalAmount(cashBackInfoResponse.getTotalAmount());
                cashBackInfoEntity.setAmount(cashBackInfoResponse.getAmount());

                view.onGettingCashBackInfo(cashBackInfoEntity, "");
            } catch (Exception e) {
                e.printStackTrace();
                view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
            }
        } else {
            view.onGettingCashBackInfo(null, cashBackInfoResponse.getResponseDescription());
        }
    }

    @Override
    public void onTransactionComplete(TransactionResponse transactionResponse, String message) {
        if (transactionResponse == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, message);
        } else if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(transactionResponse, transactionResponse.getResponseDescription());
        } else if (transactionResponse.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            view.showLoadingDialog(true, "Verifying your transaction...");
            // new Handler() binds to the calling thread's Looper, so this handler must run on a
            // thread that has one.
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
    public void onConfirmationComplete(TransactionConfirmationResponse response, String message) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.onTransactionConfirmationComplete(null, message);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Status codes 0, 2, 4, 5 and 6 pass the response on, and 1, 3 and any other code
            // pass null.
            switch (response.getStatusCode()) {
                case 0:
                case 2:
                case 4:
                case 5:
                case 6:
                    view.onTransactionConfirmationComplete(response, response.getResponseDescription());
                    break;
                case 1:
                case 3:
                default:
                    view.onTransactionConfirmationComplete(null, response.getResponseDescription());
                    break;
            }
        } else {
            // A response code other than success passes null with the server's description,
            // whatever the status code.
            view.onTransactionConfirmationComplete(null, response.getResponseDescription());
        }
    }

    @Override
    public void onInsertFiberWorldCommunicationSuccess(TransactionRecordingModel transactionRecordingModel, String message) {
        view.showLoadingDialog(false, "");
        if (transactionRecordingModel == null) {
            view.showError(message);
        } else if (transactionRecordingModel.getResponseCode() != Constants.SUCCESS_CODE && transactionRecordingModel.getResponseCode() != 0) {
            view.showError(transactionRecordingModel.getResponseDescription());
        } else {
            // The reference id from the recorded details becomes a field of the payment message.
            performTransaction(transactionRecordingModel.getReferenceId());
        }
    }

    private void performConfirmation(String transactionId) {
        // Uses the logged-in user's MSISDN and the gateway's auth token, read at the moment the
        // delayed check runs.
        data.postDataForConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

}
