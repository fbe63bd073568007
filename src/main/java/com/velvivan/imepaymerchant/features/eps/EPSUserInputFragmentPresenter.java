/*
 * Runs the EPS payment screen's logic between the view and the gateway. View actions come into the
 * presenter-interface methods, which show a loading dialog when needed, build a JSON body or
 * message string, and start a gateway request. The gateway calls back into the interactor methods,
 * which check the response code against Constants and either pass formatted data to the view or
 * show an error. An ambiguous transaction result starts a second step: after a five-second delay
 * the presenter asks for confirmation, and onEPSPaymentConfirmed settles the outcome.
 */
package com.velvivan.imepaymerchant.features.eps;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.EPSTransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvivan.imepaymerchant.views.utils.Constants;

/**
 * Acts as both the presenter the view talks to and the interactor the gateway reports to.
 */
public class EPSUserInputFragmentPresenter extends BasePresenter implements EPSUserInputContract.EPSUserInputFragmentPresenterInterface, EPSUserInputFragmentInteractor {

    private final EPSUserInputContract view;
    private final EPSUserInputFragmentInteractor.EPSUserInputGateway data;

    public EPSUserInputFragmentPresenter(EPSUserInputContract view) {
        this.view = view;
        // Passing this makes the gateway report every result back to this presenter; the gateway
        // is created once and kept for its lifetime.
        this.data = new EPSUserInputFragmentGateway(this);
    }

    /**
     * Parses both amounts from strings and fills each label only when the amount is above zero and
     * its receiver or payer flag is 0; an unfilled label stays empty. For example, commission "10"
     * with receiver 0 and charge "5" with payer 0 give "Rs 10.0" and "Rs 5.0", while a non-zero
     * receiver leaves the cash-back label empty. On this success path the loading dialog is not
     * dismissed here; only the failure paths close it.
     */
    @Override
    public void onGettingEMICashBackInfo(CashBackInfoResponse response, String message) {

        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(message);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                try {
                    double cashBackAmount = Double.parseDouble(response.getCommissionAmount());
                    double chargeAmount = Double.parseDouble(response.getChargeAmount());
                    String formattedCashBackAmount = "";
                    String formattedChargeAmount = "";

                    // The branches are exclusive, so the first covers both labels. If only one
                    // side qualifies, the matching else-if fills that label alone.
                    if (cashBackAmount > 0 && response.getCommissionReceiver() == 0 && chargeAmount > 0 && response.getChargePayer() == 0) {
                        formattedCashBackAmount = "Rs " + cashBackAmount;
                        formattedChargeAmount = "Rs " + chargeAmount;
                    } else if (cashBackAmount > 0 && response.getCommissionReceiver() == 0) {
                        formattedCashBackAmount = "Rs " + cashBackAmount;
                    } else if (chargeAmount > 0 && response.getChargePayer() == 0) {
                        formattedChargeAmount = "Rs " + chargeAmount;
                    }

                    view.onGettingEPSCashBackInfo(formattedCashBackAmount, formattedChargeAmount);

                } catch (Exception e) {
                    view.showLoadingDialog(false, "");
                    view.showError("Invalid amount in EPS cashback/charge");
                }
            } else {
                view.showLoadingDialog(false, "");
                view.showError(response.getResponseDescription());
            }
        }
    }

    /**
     * The full model goes to the view on success; any other response code shows the server's
     * description.
     */
    @Override
    public void onEPSDataInsertComplete(EPSTransactionRecordingModel response, String message) {

        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(message);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.onEPSDataInsertSuccessful(response, "");
            } else {
                view.showLoadingDialog(false, "");
                view.showError(response.getResponseDescription());
            }
        }
    }

    /**
     * A success code ends the flow at once. The ambiguous code keeps the dialog open with a new
     * text and schedules a status check. Any other outcome, including a null response, dismisses
     * the dialog and shows the given message.
     */
    @Override
    public void onEPSPaymentTransactionComplete(TransactionResponse response, String message) {

        if (response != null && response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onEPSPaymentTransactionComplete(response.getResponseDescription());
        } else if (response != null && response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            view.showLoadingDialog(true, "Verifying your transaction...");
            // The Handler binds to the looper of the calling thread, and after 5000 ms it posts
            // the confirmation request with the transaction id from this response.
            new Handler().postDelayed(() -> performEMIPaymentConfirmation(response.getTransactionId()), 5000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(message);
        }

    }

    @Override
    public void onEPSPaymentConfirmed(TransactionConfirmationResponse response, String message) {
        // Dismissed before any branch, which also closes the "Verifying your transaction..."
        // dialog opened by the ambiguous path.
        view.showLoadingDialog(false, "");

        if (response == null) {
            view.showError(message);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {

                // Statuses 0, 2, 4, 5 and 6 report completion, and 1 and 3 show an error. Any
                // other status, or a response code other than 100, is shown as an error.
                switch (response.getStatusCode()) {
                    case 0:
                        view.onEPSPaymentTransactionComplete(response.getResponseDescription());
                        break;
                    case 1:
                        view.showError(response.getResponseDescription());
                        break;
                    case 2:
                        view.onEPSPaymentTransactionComplete(response.getResponseDescription());
                        break;
                    case 3:
                        view.showError(response.getResponseDescription());
                        break;
                    case 4:
                        view.onEPSPaymentTransactionComplete(response.getResponseDescription());
                        break;
                    case 5:
                        view.onEPSPaymentTransactionComplete(response.getResponseDescription());
                        break;
                    case 6:
                        view.onEPSPaymentTransactionComplete(response.getResponseDescription());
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

    /**
     * The body arrives raw, so it is read as text and parsed with org.json. Unlike the other
     * handlers, the code is compared as the string "100", case-insensitively. For example,
     * {"ResponseCode":"100","ResponseData":"1500"} sends "1500" to the view, while any other code
     * shows "ExchangeRate:" plus the description.
     */
    @Override
    public void onEPSAmountFetchComplete(ResponseBody response, String message) {
        view.showLoadingDialog(false, null);

        try {
            if (response == null) {
                view.showError(message);
            } else {

                // OkHttp's ResponseBody.string() reads the stream, so the body can be consumed
                // only once; a read failure ends in the outer IOException handler.
                String responseString = response.string().trim();

                try {
                    // getString throws JSONException when a key is missing, so a missing
                    // ResponseCode, ResponseData or ResponseDescription ends in the same error as
                    // malformed JSON.
                    JSONObject responseObject = new JSONObject(responseString);

                    String responseCode = responseObject.getString("ResponseCode");

                    if (responseCode.equalsIgnoreCase("100")) {
                        String amount = responseObject.getString("ResponseData");
                        view.onEPSAmountFetchComplete(amount);
                    } else {
                        view.showError("ExchangeRate" + ":" + responseObject.getString("ResponseDescription"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError("Invalid response for EPS amount");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            view.showError("Invalid response for EPS amount");
        }
    }

    /**
     * Runs on the delayed Handler, so the MSISDN and auth token are read at send time, not when
     * the delay was scheduled.
     */
    private void performEMIPaymentConfirmation(String transactionId) {
        data.postDataForEPSPaymentConfirm(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    /**
     * Shows the loading dialog, which stays up until onEPSDataInsertComplete closes it on failure.
     * Spaces in the full name become underscores, so "A B C" is sent as "A_B_C"; the merchant code
     * is fixed to "EPSP".
     */
    @Override
    public void postDataForEPSInsert(String customerPhoneNo, String fullname, String passportNo, String amount) {

        view.showLoadingDialog(true, "Loading please wait...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("CustomerMobileNumber", customerPhoneNo);
        jsonObject.addProperty("Fullname", fullname.replaceAll(" ", "_"));
        jsonObject.addProperty("PassportNo", passportNo);
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("MerchantCode", "EPSP");

        data.postEPSDataForInsert(jsonObject);
    }

    @Override
    public void postDataForEPSPayment(String totalAmount, String bankCode, String merchant, String accountNumber, String referenceId, String pin) {
        // Fields are space-separated, so spaces in the merchant name become underscores to keep it
        // one token. Example: bank "B1", account "A1", merchant "A B", amount "500", reference "R1"
        // and PIN "1234" give "EPSP B1 A1 A_B 500 R1 1234".
        String msgBody = "EPSP " + bankCode + " " + accountNumber + " " + merchant.replaceAll(" ", "_") + " " + totalAmount + " " + referenceId + " " + pin;
        // No loading dialog is opened here; onEPSPaymentTransactionComplete decides whether to
        // dismiss it or switch it to the verifying text.
        data.postDataForEPSPaymentTransaction(data.getUserMsisdn(), msgBody, data.getAuth());
    }

    /**
     * Only starts the fetch; onEPSAmountFetchComplete dismisses the dialog and reports the amount
     * or an error.
     */
    @Override
    public void getPriceForEPS() {
        data.getEPSAmount();

    }

    /**
     * Opens the loading dialog and fills a fixed destination code and keyword; Product and
     * ReferenceId are sent as empty strings. The result arrives in onGettingEMICashBackInfo.
     */
    @Override
    public void getEPSCashBackInfo(String pin, String amount) {
        view.showLoadingDialog(true, "Loading please wait...");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", "GIBLNP");
        jsonObject.addProperty("Keyword", "EPSP");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");

        data.postDataForEPSCashBackInfo(data.getAuth(), jsonObject);
    }
}
