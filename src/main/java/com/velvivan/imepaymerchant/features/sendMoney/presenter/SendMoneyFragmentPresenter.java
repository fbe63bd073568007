/*
 * Drives the send-money screen. Each request method shows a loading dialog on the view and hands
 * the call to a gateway, and the gateway answers through the matching on… callback, which parses
 * the result and then updates the view or shows an error. When a transaction's result is
 * ambiguous, a second request confirms it after a delay, using the returned transaction id. Charge
 * slabs fetched from the server are also copied into app storage. An offline path encrypts a
 * message into an SMS code and makes no gateway call.
 */
package com.velvivan.imepaymerchant.features.sendMoney.presenter;

import android.os.Handler;
import android.util.Log;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.sendMoney.contract.SendMoneyFragmentContract;
import com.velvivan.imepaymerchant.features.sendMoney.gateway.SendMoneyFragmentGateway;
import com.velvivan.imepaymerchant.features.sendMoney.interactor.SendMoneyFragmentInteractor;
import com.velvivan.imepaymerchant.features.sendMoney.model.SendMoneyEntity;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMoneyFragmentPresenter extends BasePresenter implements SendMoneyFragmentContract.SendMoneyFragmentPresenterInterface,
        SendMoneyFragmentInteractor {

    /**
     * The view receives every outcome. The gateway is created in the constructor and is never
     * replaced.
     */
    private SendMoneyFragmentContract view;
    private SendMoneyPrivilegedGateway data;
    /**
     * Hold the last values passed to getServiceChargeInfo. Nothing here clears them.
     */
    private String recepientNumber;
    private String amount;
    private String pin;

    public SendMoneyFragmentPresenter(SendMoneyFragmentContract view) {
        this.view = view;
        // The gateway is given this presenter as its interactor, so each of its responses comes
        // back through the matching on… method below.
        data = new SendMoneyFragmentGateway(this);
    }


    @Override
    public void performRemitSendValidation(String senderMsisdn, String receiverMsisdn, String amount, String pin) {
        view.showLoadingDialog(true, "Loading please wait");
        data.postDataForRemitSendValidation(senderMsisdn, receiverMsisdn, amount, pin);
    }

    /**
     * A null body means the request failed, and errorMessage holds the reason. Code "100" passes
     * validation, "101" shows the server description as an error, and any other code goes to the
     * view with its description. A missing key, invalid JSON or an unreadable body is printed and
     * shown to the view as an error.
     */
    @Override
    public void onRemitSendValidationSuccessful(ResponseBody responseBody, String errorMessage) {

        if (responseBody == null) {
            view.showError(errorMessage);
            return;
        }
        try {
            // OkHttp's string() reads the whole body and closes it, so the body can be read only
            // once. An IOException here skips JSON parsing entirely.
            String responseString = responseBody.string();
            try {

                JSONObject jsonObject = new JSONObject(responseString);
                // getString throws JSONException when a key is absent. A body without
                // ResponseDescription therefore fails even when the code is "100".
                String responseCode = jsonObject.getString("ResponseCode");
                String responseDescription = jsonObject.getString("ResponseDescription");
                switch (responseCode) {
                    case "100":
                        view.onRemitSendValidationSuccessful();
                        break;
                    case "101":
                        view.showError(responseDescription);
                        break;
                    default:
                        view.onRemitSendValidationUnsuccessful(responseCode, responseDescription);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                view.showError("Unable to read the server response");
            }
        } catch (IOException e) {
            e.printStackTrace();
            view.showError("Unable to read the server response");
        }
    }

    @Override
    public void onFetchChargeSlabAndPurposeComplete(JSONObject responseString, String errorMessage) {
        // Closes the dialog opened by getPurposeChargeSlab before either outcome is reported.
        view.showLoadingDialog(false, "");
        if (responseString == null) {
            view.onFetchChargeSlabAndPurposeComplete(null, errorMessage);
            return;
        }

        // A storage failure does not block the callback. The view still receives the whole JSON
        // object with an empty error string.
        saveChargeSlab(responseString);

        view.onFetchChargeSlabAndPurposeComplete(responseString, "");
    }

    /**
     * Copies only the AgentChargeSlab array, as JSON text, into app storage under a fixed key,
     * replacing any earlier copy, and apply() writes it in the background. A missing or non-array
     * key throws JSONException, which is printed and leaves the earlier copy in place.
     */
    private void saveChargeSlab(JSONObject jsonObject) {
        try {
            IMEPAYApplication.getStorage().edit().putString("charge_slab_mock_up", jsonObject.getJSONArray("AgentChargeSlab").toString()).apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = IMEPAYApplication.getStorage().getString("charge_slab_mock_up", Mocker.getCustChargeSlab());

    }

    @Override
    public void getServiceChargeInfo(String recepientNumber, String pin, String amount, String receiverDistrict) {
        view.showLoadingDialog(true, "Requesting...");
        // Records the request values in this presenter's fields before the call is made.
        this.recepientNumber = recepientNumber;
        this.pin = pin;
        this.amount = amount;
        // Sends the gateway's stored auth and user number, the fixed code "RSND", and empty
        // strings in the two positions before the district.
        data.postDataForSendMoneyServiceCharge(data.getAuth(), data.getUserMsisdn(), pin, recepientNumber,
                "RSND", amount, "", "", receiverDistrict);
    }

    @Override
    public void getPurposeChargeSlab() {
        view.showLoadingDialog(true, "Please wait...");
        data.getPurposeChargeSlab(data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onGettingServiceChargeInfo(CashBackInfoResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else {
            // Only the success code passes the charge to the view. Any other code shows the
            // server's description instead.
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.onGettingServiceCharge(response);
            } else {
                view.showError(response.getResponseDescription());
            }
        }
    }


    /**
     * Spaces separate fields, and each "-" fills a position left empty. Only the two names are
     * trimmed and rewritten, so a space inside district or PIN adds a field. A null name throws
     * NullPointerException. For example, sender 77 named " a b ", amount 500, receiver 98 named
     * "c", district X and PIN M give "RSND 77 a_b 500 - - - - 98 c - X - M".
     */
    @Override
    public void performSendMoneyTransaction(String senderMsisdn, String senderName, String amount, String receiverMsisdn,
                                            String receiverName, String pin, String receiverDistrict, SendMoneyEntity model) {
        view.showLoadingDialog(true, "Performing your transaction...");

        // Space-separated RSND command; spaces inside names are replaced with underscores
        String transactionDetails = "RSND " + senderMsisdn + " " + senderName.trim().replaceAll(" ", "_")
                + " " + amount + " - - - - " +
                receiverMsisdn + " " + receiverName.trim().replaceAll(" ", "_")
                + " - " + receiverDistrict + " - " + pin;

        // The model travels to the gateway with the text command. The caller's senderMsisdn
        // appears only inside the text, while the first argument is the gateway's own user number.
        data.postDataForSendMoneyTransaction(data.getUserMsisdn(), transactionDetails, data.getAuth(), model);
    }

    @Override
    public void getDenoListForMobileSendMoney() {
        // The result arrives through onGettingDenoAmountListFromStorage rather than as a return
        // value, and no dialog is shown.
        data.getDenoListFromStorage();
    }

    /**
     * Uses the transaction id returned by the ambiguous send as the confirmation id. The result
     * arrives at onSendMoneyConfirmationComplete.
     */
    private void performSendMoneyConfirmation(String otpTxnId) {
        data.postDataForSendMoneyConfirmation(otpTxnId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onSendMoneyTransactionComplete(TransactionResponse response, String errorMessage) {
        // Every branch closes the dialog except the ambiguous one. That branch keeps the dialog
        // open with new text until onSendMoneyConfirmationComplete closes it.
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onSendMoneyTransactionComplete(response.getTransactionId(), "Your send money transaction is successful");
            } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                view.showLoadingDialog(true, "Verifying your transaction...");
                // The no-argument Handler posts to the calling thread's Looper, so this callback
                // must run on a thread that has one. The confirmation starts 5000 ms later and
                // runs once, with no retry here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        performSendMoneyConfirmation(response.getTransactionId());
                    }
                }, 5000);

            } else {
                view.showLoadingDialog(false, "");
                view.showError(response.getResponseDescription());
            }
        }

    }

    /**
     * Statuses are read only when the response code is 100. Statuses 0, 2, 4, 5 and 6 report
     * completion with the server text, and 1 and 3 show it as an error. Any other status is
     * shown as an error. A code other than 100 shows a toast rather than an error.
     */
    @Override
    public void onSendMoneyConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                switch (response.getStatusCode()) {
                    case 0:
                        view.onSendMoneyTransactionComplete(response.getTransactionId(), response.getResponseDescription());
                        break;
                    case 1:
                        view.showError(response.getResponseDescription());
                        break;
                    case 2:
                        view.onSendMoneyTransactionComplete(response.getTransactionId(), response.getResponseDescription());
                        break;
                    // Case 3 shares the default branch. Placing default before cases 4 to 6 does
                    // not change how those cases match.
                    case 3:
                    default:
                        view.showError(response.getResponseDescription());
                        break;
                    case 4:
                        view.onSendMoneyTransactionComplete(response.getTransactionId(), response.getResponseDescription());
                        break;
                    case 5:
                        view.onSendMoneyTransactionComplete(response.getTransactionId(), response.getResponseDescription());
                        break;
                    case 6:
                        view.onSendMoneyTransactionComplete(response.getTransactionId(), response.getResponseDescription());
                        break;

                }
            } else {
                view.showToastMessage(response.getResponseDescription());
            }
        }
    }

    /**
     * Builds the offline SMS text, "IME " followed by the hex of the encrypted code. Any exception
     * shows an error instead of the prompt.
     */
    @Override
    public void performSendMoneyOfflineTransaction(String messageBody) {
        // Closes any open dialog first, since this path makes no gateway call.
        view.showLoadingDialog(false, "");
        try {

            byte[] bytes = SMSPayloadEncrypter.getInstance().encrypt(messageBody);
            // Hex keeps the encrypted bytes as printable characters that can be sent in an SMS.
            String imeTxnCode = "IME " + SMSPayloadEncrypter.bytesToHex(bytes);
            view.promptSendMoneyTransactionOffline(imeTxnCode);
        } catch (Exception e) {
            // Only a fixed message is logged, not the exception itself.
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    @Override
    public void onGettingDenoAmountListFromStorage(DenoAmountListResponse response, String errorMessage) {
        // A response with an empty list still reaches the view, as an empty list. Only a null
        // response becomes a toast.
        List<GenericRecyclerViewModel> denoAmountList = new ArrayList<>();
        if (response != null) {
            for (int denoValue : response.getDenoList()) {
                // Each value fills the first two fields, so 100 becomes "Rs 100" twice, and the
                // other three fields stay empty.
                denoAmountList.add(new GenericRecyclerViewModel("Rs " + denoValue,
                        "Rs " + denoValue,
                        "", "", ""));
            }
            view.setDenoListForMobileTabFragment(denoAmountList);
        } else {
            view.showToastMessage(errorMessage);
        }
    }

    @Override
    public void perfromTransaction() {
    }
}
