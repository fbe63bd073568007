/*
 * Drives the credit-card payment screen, turning view requests into JSON bodies for the gateway
 * and the gateway's callbacks into view updates. A payment starts with getCashBackInfo, which
 * stores the amount, pin, merchant, product, name and phone in fields. creditcardPaymentRequest
 * posts the card payment and, on success, chains into performTransaction, which builds a
 * space-separated message from those stored fields. An ambiguous transaction result triggers a
 * confirmation request five seconds later; its result reaches the view through
 * onConfirmationComplete. The card list is fetched independently. Every view call goes through the
 * single view reference given to the constructor.
 */
package com.velvivan.imepaymerchant.features.credicard.presenter;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse.CreditCardDetails;
import com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse.CreditCardListResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class CreditCardPresenter extends BasePresenter implements CreditCardInteractor, CreditCardContract.CreditCardPresenterInterface {
    private final CreditCardContract view;
    private final CreditCardGateway data;
    /**
     * Set only by getCashBackInfo and read later by performTransaction, so these fields carry one
     * payment's details across the asynchronous steps; a new getCashBackInfo call overwrites them.
     */
    private String amount;
    private String pin;
    private String product;
    private String fullName;
    private String mobileNumber;
    private String merchantCode;

    public CreditCardPresenter(CreditCardContract view) {
        this.view = view;
        // The gateway receives this presenter as its interactor, so every network result comes
        // back through the callbacks below.
        data = new CreditCardGateway(this);
    }

    @Override
    public void getCashBackInfo(String amount, String pin, String merchantCode, String product, String fullName, String phoneNo) {
        this.amount = amount;
        this.pin = pin;
        this.merchantCode = merchantCode;
        this.product = product;
        this.fullName = fullName;
        this.mobileNumber = phoneNo;
        view.showLoadingDialog(true, "Requesting...");

        JsonObject jsonObject = new JsonObject();
        // MSISDN is the logged-in user's number from the gateway, not phoneNo, which is only
        // stored for the later transaction message. Keyword "APMT" matches the first token that
        // performTransaction sends.
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", merchantCode);
        jsonObject.addProperty("Keyword", "APMT");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", product);
        jsonObject.addProperty("ReferenceId", "");

        data.postDataForCashbackInfo(jsonObject);
    }

    @Override
    public void performTransaction(String referenceNo) {
        view.showLoadingDialog(true, "Requesting...");
        // If getCashBackInfo has not run, fullName is null and replace throws
        // NullPointerException. Spaces in the name become underscores so the name stays one token.
        // Example: merchant M1, amount 500, phone P, name "A B", reference R, product CC and pin X
        // give "APMT M1 500 P A_B R CC X".
        String renderedMessage = "APMT" + " " + this.merchantCode + " " + this.amount + " " + this.mobileNumber + " " + this.fullName.replace(" ", "_") + " " + referenceNo
                + " " + product + " " + pin;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("MessageBody", renderedMessage);
        data.postDataForTransaction(jsonObject);
    }

    @Override
    public void getCreditCardList() {
        view.showLoadingDialog(false, "Please wait...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("GroupCode", "CCARD");
        data.postForCreditCardList(jsonObject);
    }

    @Override
    public void creditcardPaymentRequest(CreditCardDetails creditCardDetails, String refId, String customerMobileNo, String particular, String amount) {
        view.showLoadingDialog(true, "Please wait...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("CustomerMobileNo", customerMobileNo);
        // The card's id and name go as AppId and AppName alongside its group. customerMobileNo is
        // sent as CustomerMobileNo, while Msisdn is the merchant user's own number from the
        // gateway.
        jsonObject.addProperty("GroupId", creditCardDetails.getGroupId());
        jsonObject.addProperty("GroupName", creditCardDetails.getGroupName());
        jsonObject.addProperty("AppId", creditCardDetails.getCardId());
        jsonObject.addProperty("AppName", creditCardDetails.getCardName());
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Particular", particular);
        jsonObject.addProperty("RefId", refId);
        data.creditcardPaymentRequest(jsonObject);
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse response, String message) {
        view.showLoadingDialog(false, "");
        // Null comes from the gateway's error and connection-failure branches. Here the message is
        // shown as a general error instead of going to onGettingCashBackInfo.
        if(response == null) {
            view.showError(message);
        }else {
            if(response.getResponseCode() == Constants.SUCCESS_CODE) {
                try {
                    // A null or non-numeric amount makes parseDouble throw. The catch below turns
                    // that into a null entity with a fixed message, so the callback does not end
                    // with an exception.
                    double commissionAmount = Double.parseDouble(response.getCommissionAmount());
                    double chargeAmount = Double.parseDouble(response.getChargeAmount());

                    // A commission or charge is shown only when it is positive and its receiver or
                    // payer code is 0; otherwise the string stays empty. For example, commission
                    // "12" with receiver 0 gives "12.0" (String.valueOf on a double), while the
                    // same amount with receiver 1 gives "".
                    String commission = (commissionAmount > 0 && response.getCommissionReceiver() == 0) ? String.valueOf(commissionAmount) : "";
                    String charge = (chargeAmount > 0 && response.getChargePayer() == 0) ? String.valueOf(chargeAmount) : "";
                    CashBackInfoEntity info = new CashBackInfoEntity(commission, charge,
                            response.getRewardValue(), response.getDestinationFullName(),
                            response.getDestinationMsisdn());

                    info.setActualReward(response.getActualRewardValue());
                    info.setRewardCustomerGroup(response.getRewardCustGroup());
                    info.setRewardMultiplier(response.getRewardMultiplier());
                    info.setTotalAmount(response.getTotalAmount());
                    info.setAmount(response.getAmount());
                    info.setCharge(charge);

                    view.onGettingCashBackInfo(info, "");
                }catch (Exception ex) {
                    view.onGettingCashBackInfo(null, "Unable to parse service charge details.");
                }
            }else {
                view.onGettingCashBackInfo(null, response.getResponseDescription());
            }
        }
    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String message) {
        // A null response means an error or connection failure, so the dialog is closed and the
        // gateway's message forwarded.
        if(response == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(null, message);
        }else {
            if(response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onTransactionComplete(response, response.getResponseDescription());
            }else if(response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                // Transaction pending: check its status again after a short delay
                view.showLoadingDialog(true, "Verifying your transaction...");
                // new Handler() binds to the looper of the thread running this callback. The
                // dialog stays up, and after 5000 ms the confirmation is posted with this
                // response's transaction id.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        performConfirmation(response.getTransactionId());
                    }
                }, 5000);
            }else {
                view.showLoadingDialog(false, "");
                view.onTransactionComplete(null, response.getResponseDescription());
            }
        }
    }

    @Override
    public void onConfirmationComplete(TransactionConfirmationResponse response, String message) {
        // Null means the confirmation call itself failed; the gateway's message is forwarded with
        // a null response.
        if(response == null) {
            view.onTransactionConfirmationComplete(null, message);
        }else {
            if(response.getResponseCode() == Constants.SUCCESS_CODE) {
                // Status codes 0, 2, 4, 5 and 6 pass the response on, while 1 and 3 report
                // failure. Any other status reports failure too. This handler never hides
                // the loading dialog itself.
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
                        view.onTransactionConfirmationComplete(null, response.getResponseDescription());
                        break;
                    default:
                        view.onTransactionConfirmationComplete(null, response.getResponseDescription());
                        break;
                }
            }else {
                view.onTransactionConfirmationComplete(null, response.getResponseDescription());
            }
        }
    }

    @Override
    public void onGettingCreditCardList(CreditCardListResponse response, String message) {
        view.showLoadingDialog(false, "");
        if(response == null) {
            view.onGettingCardDetails(null, message);
        }else {
            // This response carries its code as a string, compared ignoring case against "100" and
            // "0", unlike the other handlers, which compare an int with Constants.SUCCESS_CODE.
            // Any other code sends a null list with the server's description.
            if(response.getResponseCode().equalsIgnoreCase("100") || response.getResponseCode().equalsIgnoreCase("0")) {
                view.onGettingCardDetails(response, "");
            }else {
                view.onGettingCardDetails(null, response.getResponseDescription());
            }
        }
    }

    @Override
    public void oncreditCardPaymentRequestSuccess(TransactionResponse response, String message) {
        view.showLoadingDialog(false, "");
        if(response == null) {
            view.showError(message);
        }else {
            // Success here does not finish the payment. The server's reference id becomes
            // referenceNo for performTransaction, which reopens the loading dialog and posts the
            // transaction message; that result arrives in onTransactionComplete.
            if(response.getResponseCode() == Constants.SUCCESS_CODE || response.getResponseCode() == 0) {
                performTransaction(response.getReferenceId());
            }else {
                view.showError(response.getResponseDescription());
            }
        }
    }

    private void performConfirmation(String txnId) {
        // Unlike the other posts, which read auth inside the gateway, confirmation receives the
        // user's MSISDN and auth as arguments; both come from the gateway's inherited accessors.
        data.postDataForConfirmation(txnId, data.getUserMsisdn(), data.getAuth());
    }

}
