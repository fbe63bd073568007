/*
 * Sits between the EMI payment screen and its gateway. Each request method shows a loading dialog,
 * builds a payload that carries the logged-in user's MSISDN and auth token from the gateway, and
 * hands it on. The gateway is built with this presenter as its listener, so its on* callbacks come
 * back here, where they hide the dialog and pass results or error messages to the view. A payment
 * answered with the ambiguous code waits five seconds and then asks for a confirmation, whose
 * status code decides between success and error.
 */
package com.velvivan.imepaymerchant.features.emi;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.emi.Honda.ResponseModel.ShowRoomResponse;
import com.velvivan.imepaymerchant.features.emi.model.EMIResponse;
import com.velvivan.imepaymerchant.features.emi.model.MerchantToBankCodeResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class EMIPaymentPresenter extends BasePresenter implements EMIPaymentContract.EMIUserInputFragmentPresenterInterface, EMIPaymentInteractor {


    private final EMIPaymentContract view;
    private final EMIPaymentInteractor.EMIUserInputGateway data;
    String walletPin = "";

    public EMIPaymentPresenter(EMIPaymentContract view) {
        this.view = view;
        // Passing this lets the gateway report every result through the presenter's on* callbacks.
        this.data = new EMIPaymentGateway(this);
    }

    @Override
    public void postMerchantCodeForBankCode(String merchantCode) {
        // On a success code the callback leaves this dialog showing and hands the bank code to the
        // view. Only failures hide it there.
        view.showLoadingDialog(true, "Loading please wait...");

        JsonObject jsonObject = new JsonObject();
        // The auth token travels separately from this JSON body.
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("MerchantCode", merchantCode);

        data.postMerchantCodeToGetBankCode(data.getAuth(), jsonObject);
    }

    @Override
    public void getShowRoomList() {
        view.showLoadingDialog(true, "Loading please wait...");
        data.getShowRoomList();
    }

    // The last argument is not forwarded to the gateway.
    @Override
    public void postDataForEMIInsert(String showroomOrCustomerCode, String loanBranch, String vehicleType, String vehicleNo,
                                     String ownerName, String depositedBy, String mobileNo,
                                     String merchantCode, String amount, String pin) {
        view.showLoadingDialog(true, "Loading please wait...");
        // The result comes back through onEMIDataInsertComplete, which passes it to the view
        // unchanged.
        data.postEMIDataForInsert(showroomOrCustomerCode, loanBranch, vehicleType, vehicleNo, ownerName, depositedBy, mobileNo, merchantCode, amount);
    }

    @Override
    public void postDataForEMIPayment(String bankCode, String accountNumber, String remarks, String amount, String referenceId, String pin) {
        // The command is split on spaces, so a space inside the remarks would shift every later
        // field. For example, "Model X" becomes "Model_X", giving "EMIP <bank> <account> Model_X
        // <amount> <reference> <pin>".
        remarks = remarks.replace(" ", "_");
        String emiPayWithdraw = "EMIP " + bankCode + " " + accountNumber + " " + remarks + " " + amount + " " + referenceId + " " + pin;
        // This message differs from the plain loading text so the user can tell that a payment is
        // in progress.
        view.showLoadingDialog(true, "Performing your transaction...");
        // The logged-in user's MSISDN is the sender. The arguments only go inside the command
        // text.
        data.postDataForEMIPaymentTransaction(data.getUserMsisdn(), emiPayWithdraw, data.getAuth());
    }

    @Override
    public void getEMICashBackInfo(String pin, String amount, String destinationCode) {
        view.showLoadingDialog(true, "Loading please wait...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", destinationCode);
        // The keyword matches the one used in the payment command, and Product and ReferenceId are
        // sent as empty strings.
        jsonObject.addProperty("Keyword", "EMIP");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");
        data.postDataForEMICashBackInfo(data.getAuth(), jsonObject);
    }

    @Override
    public void onGettingEMICashBackInfo(CashBackInfoResponse response, String errorMessage) {
        if (response != null) {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                // Any exception thrown while the view handles the commission, charge, amount or
                // reward values is shown as one fixed message.
                try {
                    view.onGettingEMICashBackInfo(response.getCommissionAmount(),
                            response.getChargeAmount(), response.getChargePayer(),
                            response.getAmount(), response.getRewardValue());
                } catch (Exception e) {
                    view.showError("Invalid amount in EMI cashback/charge");
                }
            } else {
                // A non-success code reaches the view through its insert callback, with a null
                // response and the server's description as the message.
                view.onEMIDataInsertSuccessful(null, response.getResponseDescription());
            }
        } else {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        }
    }

    @Override
    public void onEMIDataInsertComplete(EMIResponse response, String errorMessage) {
        // Both arguments are forwarded as received, so either one may be null.
        view.onEMIDataInsertSuccessful(response, errorMessage);
    }

    @Override
    public void onEMIPaymentTransactionComplete(TransactionResponse response, String errorMessage) {

        if (response != null) {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onEMIPaymentTransactionComplete(response.getTransactionId());
            } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                // The dialog stays up with a new message. After 5000 ms the transaction id from
                // the ambiguous response is sent for confirmation.
                view.showLoadingDialog(true, "Verifying your transaction...");
                // A Handler made with no arguments posts to the looper of the thread that is
                // running this callback.
                new Handler().postDelayed(() -> performEMIPaymentConfirmation(response.getTransactionId()), 5000);
            } else {
                view.showLoadingDialog(false, "");
                view.onEMIPaymentTransactionComplete(response.getResponseDescription());
            }
        } else {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        }
    }

    @Override
    public void onEMIPaymentConfirmed(TransactionConfirmationResponse response, String errorMessage) {
        // The dialog is hidden first, for every outcome of the confirmation.
        view.showLoadingDialog(false, "");

        if (response == null) {
            view.showError(errorMessage);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                // Statuses 1 and 3 are shown as errors, while 0, 2, 4, 5 and 6 complete the
                // payment. Any other status, or a code other than 100, is shown as an error.
                switch (response.getStatusCode()) {
                    case 0:
                        view.onEMIPaymentTransactionComplete(response.getResponseDescription());
                        break;
                    case 1:
                        view.showError(response.getResponseDescription());
                        break;
                    case 2:
                        view.onEMIPaymentTransactionComplete(response.getResponseDescription());
                        break;
                    case 3:
                        view.showError(response.getResponseDescription());
                        break;
                    case 4:
                        view.onEMIPaymentTransactionComplete(response.getResponseDescription());
                        break;
                    case 5:
                        view.onEMIPaymentTransactionComplete(response.getResponseDescription());
                        break;
                    case 6:
                        view.onEMIPaymentTransactionComplete(response.getResponseDescription());
                        break;
                    default:
                        view.showError(response.getResponseDescription());
                        break;
                }
            } else {
                view.showError(response.getResponseDescription());
            }
        }
    }

    @Override
    public void onGettingBankCodeSuccessfully(MerchantToBankCodeResponse response, String errorMessage) {
        // A null response means the call itself failed, so the gateway's error message is shown.
        if (response == null) {
            view.showLoadingDialog(false, "");
           view.showError(errorMessage);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.onGettingBankCodeSuccessfully(response.getBankCode());
            } else {
                view.showLoadingDialog(false, "");
                view.showError(response.getResponseDescription());
            }
        }
    }

    @Override
    public void onGettingShowRoomList(ShowRoomResponse response, String errorMessage) {
        // A non-null response is forwarded together with the error message, which may also be set.
        view.showLoadingDialog(false, "");
        if (response != null) {
            view.onGettingShowRoomList(response, errorMessage);
        } else {
            view.showError(errorMessage);
        }
    }

    /**
     * The result arrives in onEMIPaymentConfirmed, which never asks again, so there is one
     * confirmation attempt for each ambiguous payment.
     */
    private void performEMIPaymentConfirmation(String transactionId) {
        data.postDataForEMIPaymentConfirm(transactionId, data.getUserMsisdn(), data.getAuth());
    }
}
