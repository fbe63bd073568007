/*
 * Drives a Palsnet payment from the view's requests to the server and back. getCashBackInfo stores
 * amount, pin, merchant code and product, then fetches the fee breakdown. postInsertPalsnetDetails
 * stores the customer name and mobile, then records the customer; on success, performTransaction
 * runs automatically with the returned reference id. Because performTransaction reads fields set
 * by both earlier calls, both must run first. An ambiguous transaction result is followed five
 * seconds later by a status confirmation. The presenter acts both as the gateway's result receiver
 * and as the view's request target.
 */
package com.velvivan.imepaymerchant.features.internet.palsnet.presenter;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.palsnet.model.PalsnetDetailsResponse;
import com.velvivan.imepaymerchant.features.internet.palsnet.model.PalsnetInsertData;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class PalsnetPresenter extends BasePresenter implements PalsnetInteractor, PalsnetContract.PalsnetPresenterInterface {

    private final PalsnetGateway data;
    private final PalsnetContract view;
    /**
     * amount, pin, merchantCode and product are set only by getCashBackInfo and are reused by
     * performTransaction. Until then they are null, and string concatenation would write them as
     * the text null.
     */
    private String amount;
    private String pin;
    private String merchantCode;
    private String product;
    /**
     * Set only by postInsertPalsnetDetails. performTransaction calls replace on customerName, so
     * customerName must be non-null by then.
     */
    String mobileNumber;
    String customerName;

    public PalsnetPresenter(PalsnetContract view)
    {
        this.view = view;
        // The gateway is given this presenter as its interactor, so all network results come back
        // to the on-methods below.
        this.data = new PalsnetGateway(this);
    }

    @Override
    public void getCashBackInfo(String amount, String pin, String destinationCode, String product)
    {
        this.amount = amount;
        this.pin = pin;
        this.merchantCode = destinationCode;
        this.product = product;

        view.showLoadingDialog(true, "Requesting...");
        JsonObject requestCashbackInfo = new JsonObject();
        requestCashbackInfo.addProperty("MSISDN", data.getUserMsisdn());
        requestCashbackInfo.addProperty("Pin", pin);
        requestCashbackInfo.addProperty("DestinationCode", destinationCode);
        requestCashbackInfo.addProperty("Keyword", "APMT ");
        requestCashbackInfo.addProperty("Amount", amount);
        requestCashbackInfo.addProperty("Product", product);
        // ReferenceId is empty at this stage; the real reference id is obtained only later, from
        // the insert response.
        requestCashbackInfo.addProperty("ReferenceId", "");
        data.postDataForCashbackInfo(requestCashbackInfo);
    }

    @Override
    public void performTransaction(String referenceId)
    {
        view.showLoadingDialog(true, "Requesting...");

        // Builds one space-separated message: keyword, merchant code, amount, mobile, customer
        // name, reference id, product and pin. Spaces in the name become underscores so the name
        // stays one field, e.g. a name of First Last with amount 500 gives "... 500 <mobile>
        // First_Last <ref> ...".
        String encryptionString = "APMT " + merchantCode + " " + amount + " " +mobileNumber +" "+customerName.replace(" ","_")+" " + referenceId + " " + product + " " + pin;
        JsonObject requestTransaction = new JsonObject();
        requestTransaction.addProperty("Msisdn", data.getUserMsisdn());
        requestTransaction.addProperty("MessageBody", encryptionString);
        data.postDataForTransaction(requestTransaction);
    }

    @Override
    public void getPalsnetDetails(String customerId)
    {
        view.showLoadingDialog(true, "Requesting...");
        JsonObject requestPalsnetDetails = new JsonObject();
        requestPalsnetDetails.addProperty("MSISDN", data.getUserMsisdn());
        requestPalsnetDetails.addProperty("UserName", customerId);

        data.getPalsnetDetails(requestPalsnetDetails);
    }

    @Override
    public void postInsertPalsnetDetails(PalsnetInsertData palsnetInsertData, String mobile)
    {
        view.showLoadingDialog(true, "Requesting...");

        palsnetInsertData.setMsisdn(data.getUserMsisdn());
        // get the names from entity to perform transaction
        Gson gson = new Gson();
        // These are stored before the request is sent, because onInsertPalsnetSuccess calls
        // performTransaction as soon as the insert succeeds, and that method reads them.
        this.customerName = palsnetInsertData.getCustomerName();
        this.mobileNumber = mobile;
        data.postInsertPalsnetDetails(gson.toJsonTree(palsnetInsertData).getAsJsonObject());
    }

    /**
     * Hides the loader first, then splits three ways. A null response shows the error directly, a
     * success code builds a CashBackInfoEntity for the view, and any other code passes the
     * server's description with a null entity.
     */
    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String error)
    {
        view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            view.showError(error);
        } else if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            try {
                String commission = "";
                String chargeAmount = "";
                // A missing or non-numeric amount makes parseDouble throw. The catch then reports
                // a parse error to the view instead of an entity.
                double commissionAmount = Double.parseDouble(cashBackInfoResponse.getCommissionAmount());
                double serviceCharge = Double.parseDouble(cashBackInfoResponse.getChargeAmount());

                // Commission is shown only when it is positive and the receiver flag is 0, and the
                // service charge only when it is positive and the payer flag is 0; otherwise the
                // field stays empty. For example, commission 5.0 with receiver 0 gives "5.0", but
                // with receiver 1 it gives "".
                if (commissionAmount > 0) {
                    if (cashBackInfoResponse.getCommissionReceiver() == 0)
                        commission = String.valueOf(commissionAmount);
                }
                if (serviceCharge > 0) {
                    if (cashBackInfoResponse.getChargePayer() == 0)
                        chargeAmount = String.valueOf(serviceCharge);
                }
                CashBackInfoEntity cashBackInfoEntity = new CashBackInfoEntity(commission, chargeAmount, cashBackInfoResponse.getRewardValue(), cashBackInfoResponse.getDestinationFullName(), cashBackInfoResponse.getDestinationMsisdn());

                cashBackInfoEntity.setActualReward(cashBackInfoResponse.getActualRewardValue());
                cashBackInfoEntity.setRewardCustomerGroup(cashBackInfoResponse.getRewardCustGroup());
                cashBackInfoEntity.setRewardMultiplier(cashBackInfoResponse.getRewardMultiplier());
                cashBackInfoEntity.setTotalAmount(cashBackInfoResponse.getTotalAmount());
                cashBackInfoEntity.setAmount(cashBackInfoResponse.getAmount());
                // setCharge receives the raw charge string even when the displayed chargeAmount
                // was left empty.
                cashBackInfoEntity.setCharge(cashBackInfoResponse.getChargeAmount());

                view.onGettingCashBackInfo(cashBackInfoEntity, "");

            } catch (Exception e) {
                view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
            }
        } else {
            view.onGettingCashBackInfo(null, cashBackInfoResponse.getResponseDescription());
        }
    }

    /**
     * A success or a plain failure closes the loader and reports directly. An ambiguous code keeps
     * the loader up with a new message and posts a confirmation call 5000 ms later through a
     * Handler on the current thread's looper; that call's result goes to onConfirmationComplete.
     */
    @Override
    public void onTransactionComplete(TransactionResponse response, String error)
    {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, error);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onTransactionComplete(response, response.getResponseDescription());
            } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                view.showLoadingDialog(true, "Verifying your transaction...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        performConfirmation(response.getTransactionId());
                    }
                }, 5000);
            } else {
                view.showLoadingDialog(false, "");
                view.onTransactionComplete(null, response.getResponseDescription());
            }
        }

    }

    /**
     * This handler makes no showLoadingDialog call, and a null response forwards the error
     * unchanged.
     */
    @Override
    public void onConfirmationComplete(TransactionConfirmationResponse response, String error)
    {
        if (response == null)
            view.onTransactionConfirmationComplete(null, error);
        else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                // Status 1 and 3 reach the view as failures with a null response. Status 0, 2, 4,
                // 5 and 6 pass the response through. Any other status shows the description.
                switch (response.getStatusCode()) {
                    case 1:
                    case 3:
                        view.onTransactionConfirmationComplete(null, response.getResponseDescription());
                        break;
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        view.onTransactionConfirmationComplete(response, response.getResponseDescription());
                        break;
                    default:
                        // For an unlisted status only a toast appears, and no confirmation
                        // callback reaches the view.
                        view.showToastMessage(response.getResponseDescription());
                        break;
                }
            } else {
                view.onTransactionConfirmationComplete(null, response.getResponseDescription());
            }
        }

    }

    @Override
    public void onPalsnetDetailsSuccess(PalsnetDetailsResponse detailsResponse, String error)
    {
        if (detailsResponse == null) {
            view.showLoadingDialog(false, "");
            view.onPalsnetDetailsSuccess(null, error);
        } else {

            // Unlike the other responses, this response code is compared as a string, with "0"
            // meaning success.
            if (detailsResponse.getResponseCode().equals("0")) {

                view.showLoadingDialog(false, "");

                view.onPalsnetDetailsSuccess(detailsResponse, detailsResponse.getResponseDescription());

            } else {
                view.showLoadingDialog(false, "");
                view.onPalsnetDetailsSuccess(null, detailsResponse.getResponseDescription());

            }
        }
    }

    @Override
    public void onInsertPalsnetSuccess(TransactionRecordingModel model, String error)
    {
        view.showLoadingDialog(false, "");
        if (model == null) {
            view.showError(error);
        } else {

            // Either Constants.SUCCESS_CODE or 0 counts as success. In that case
            // performTransaction reopens the loader that was just closed and sends the payment
            // with the returned reference id.
            if (model.getResponseCode() == Constants.SUCCESS_CODE || model.getResponseCode() == 0) {
                performTransaction(model.getReferenceId());

            } else {
                view.showError(model.getResponseDescription());
            }
        }
    }


    /**
     * Runs from the delayed handler on the ambiguous path. It passes the gateway's own msisdn and
     * auth explicitly, because postDataForConfirmation takes them as arguments.
     */
    private void performConfirmation(String transactionId)
    {
        data.postDataForConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }
}
