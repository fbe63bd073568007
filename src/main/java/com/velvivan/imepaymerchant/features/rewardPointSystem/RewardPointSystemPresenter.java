/*
 * Connects the view to the gateway for reward points, cashback, redeem and payment transactions.
 * Each user action shows a loading dialog and then asks the gateway. The gateway answers through
 * the interactor callbacks here, which hide the dialog and pass text or the response to the view.
 * The presenter creates its own gateway and passes itself in, so it both sends the requests and
 * receives the results. A transaction whose answer is ambiguous triggers a status check eight
 * seconds later, and that result is handled by onConfirmationComplete. Reward point and redeem
 * results, including null bodies, are passed to the view unprocessed.
 */
package com.velvivan.imepaymerchant.features.rewardPointSystem;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.rewardPoint.RedeemResponse;
import com.velvivan.imepaymerchant.data.model.rewardPoint.RewardPointResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class RewardPointSystemPresenter extends BasePresenter implements RewardPointSystemContract.RewardPointSystemPresenterInterface, RewardPointSystemInteractor {

    private final RewardPointSystemContract view;
    private final RewardPointSystemGateway data;

    public RewardPointSystemPresenter(RewardPointSystemContract view) {
        this.view = view;
        // The gateway is handed this presenter as its interactor, so every result returns to the
        // callbacks below.
        this.data = new RewardPointSystemGateway(this);
    }

    @Override
    public void performTransaction(String uid, String accountNumber) {
        view.showLoadingDialog(true, "Performing your transaction...");
        data.postDataForTransaction(data.getUserMsisdn(), "", data.getAuth());
    }

    @Override
    public void postDataForRewardPointsRequest() {
        view.showLoadingDialog(true, "Loading please wait");
        data.postDataForRewardPoint(data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void getCashbackInfo(String pin, String amount) {
        view.showLoadingDialog(true, "Loading please wait");

        // Product and ReferenceId are always sent as empty strings. Only MSISDN, Pin and Amount
        // carry real values.
        JsonObject payload = new JsonObject();
        payload.addProperty("MSISDN", data.getUserMsisdn());
        payload.addProperty("Pin", pin);
        payload.addProperty("Amount", amount);
        payload.addProperty("Product", "");
        payload.addProperty("ReferenceId", "");

        data.postDataForCashback(data.getAuth(), payload);
    }

    @Override
    public void postDataForRedeem(String pin, String rewardPoint, String itemCode, String flag) {
        view.showLoadingDialog(true, "Loading please wait");

        JsonObject payload = new JsonObject();
        payload.addProperty("Msisdn", data.getUserMsisdn());
        payload.addProperty("Pin", pin);
        payload.addProperty("Flag", flag);
        payload.addProperty("RewardPoint", rewardPoint);
        payload.addProperty("ItemCode", itemCode);

        data.postDataForRedeem(data.getAuth(), payload);
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse body, String returnMsg) {
        // A null body means a server error or a connection failure, and returnMsg then holds the
        // text to show.
        if (body == null) {
            view.showLoadingDialog(false, "");
            view.showError(returnMsg);
            return;
        }
        if (body.getResponseCode() == Constants.SUCCESS_CODE) {
            String commissionAmount = "";
            String chargeAmount = "";

            try {
                // A null or non-numeric amount string makes parseDouble throw. The catch below
                // handles that by hiding the dialog and showing a generic message.
                double commissionInAmount = Double.parseDouble(body.getCommissionAmount());
                double chargeInAmount = Double.parseDouble(body.getChargeAmount());

                // An amount is shown only when it is above zero and its receiver or payer flag is
                // 0. For example, commission "5" with receiver 0 and charge "2" with payer 0 gives
                // "Rs 5.0" and "Rs 2.0". Commission "5" with receiver 1 and the same charge gives
                // "" and "Rs 2.0". Two zero amounts give two empty strings.
                if (commissionInAmount > 0 && body.getCommissionReceiver() == 0 && chargeInAmount > 0 && body.getChargePayer() == 0) {
                    commissionAmount = "Rs " + String.valueOf(commissionInAmount);
                    chargeAmount = "Rs " + String.valueOf(chargeInAmount);
                }
                else if (commissionInAmount > 0 && body.getCommissionReceiver() == 0) {
                    commissionAmount = "Rs " + String.valueOf(commissionInAmount);
                }
                else if (chargeInAmount > 0 && body.getChargePayer() == 0) {
                    chargeAmount = "Rs " + String.valueOf(chargeInAmount);
                }

                // The view gets an empty string for any amount that none of the branches chose to
                // show.
                view.onGettingCashbackInfo(commissionAmount, chargeAmount);
            } catch (Exception e) {
                view.showLoadingDialog(false, "");
                view.showError("Invalid amount in cashback/charge");
            }

        } else {
            view.showLoadingDialog(false, "");
            view.showError(body.getResponseDescription());
        }
    }

    @Override
    public void onTransactionComplete(TransactionResponse body, String returnMsg) {
       view.showLoadingDialog(false, "");

        if (body == null) {
            view.showLoadingDialog(false, "");
            view.showError(returnMsg);
            return;
        }
        if (body.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(body.getResponseDescription());
        } else if (body.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // Transaction pending: confirm its status after a delay
            view.showLoadingDialog(true, "Verifying your transaction...");
            // The loading dialog stays up during the wait. After 8000 ms the transaction id from
            // this response is sent for confirmation, and that result arrives at
            // onConfirmationComplete.
            new Handler().postDelayed(() -> performPaymentConfirmation(body.getTransactionId()), 8000L);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(body.getResponseDescription());
        }
    }

    @Override
    public void onGettingRewardPoint(RewardPointResponse body, String returnMsg) {
        // The dialog is hidden here even on failure. The body may be null, so the view's
        // onRewardPointRequestComplete must handle a null response.
        view.showLoadingDialog(false, returnMsg);

        view.onRewardPointRequestComplete(body);
    }

    @Override
    public void onRedeemRequestComplete(RedeemResponse body, String returnMsg) {
        // As with reward points, any null body on failure goes straight to the view without
        // checking.
        view.showLoadingDialog(false, returnMsg);

        view.onRedeemRequestComplete(body);
    }

    @Override
    public void onConfirmationComplete(TransactionConfirmationResponse body, String returnMsg) {
        // This also closes the "Verifying your transaction..." dialog opened on the ambiguous
        // path.
        view.showLoadingDialog(false, "");

        if (body == null) {
            view.showError(returnMsg);
            return;
        }
        if (body.getResponseCode() == Constants.SUCCESS_CODE) {

            // Statuses 0, 2, 4, 5 and 6 report completion, while 1 and 3 report an error. Any
            // other status shows an error too.
            switch (body.getStatusCode()) {
                case 0:

                    view.onTransactionConfirmationComplete(body.getResponseDescription());

                    break;
                case 1:

                    view.showError(body.getResponseDescription());

                    break;
                case 2:

                    view.onTransactionConfirmationComplete(body.getResponseDescription());

                    break;
                case 3:
                default:

                    view.showError(body.getResponseDescription());

                    break;
                case 4:

                    view.onTransactionConfirmationComplete(body.getResponseDescription());

                    break;
                case 5:
                    view.onTransactionConfirmationComplete(body.getResponseDescription());

                    break;
                case 6:

                    view.onTransactionConfirmationComplete(body.getResponseDescription());

                    break;
            }
        } else {
            // A non-success response code appears as a toast here, not through showError as in the
            // other handlers.
            view.showToastMessage(body.getResponseDescription());
        }
    }

    /**
     * The MSISDN and auth token are read when this runs, which is after the 8-second delay, not
     * when the transaction was first sent.
     */
    private void performPaymentConfirmation(String transactionId) {
        data.postDataForPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }
}
