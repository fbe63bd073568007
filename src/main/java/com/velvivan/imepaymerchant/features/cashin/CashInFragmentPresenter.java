/*
 * Drives the cash-in screen. It collects the destination, amount, PIN and keyword, asks for
 * cashback details, sends the transaction and interprets each result for the view. It both calls
 * CashInFragmentGateway and, as its CashInFragmentInteractor, receives that gateway's results, so
 * requests and callbacks meet in this one object. getCashBackInfo must run first, because it
 * stores the fields that performCashInTransaction and getMessageBody read later. A transaction
 * answered with the ambiguous code is re-checked five seconds later through a confirmation
 * request. A transaction that cannot connect is turned into an encrypted offline message.
 */
package com.velvivan.imepaymerchant.features.cashin;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import java.util.ArrayList;
import java.util.List;

public class CashInFragmentPresenter extends BasePresenter implements CashInFragmentContract.CashInFragmentPresenterInterface, CashInFragmentInteractor {
    private final CashInFragmentContract view;
    private final CashInFragmentInteractor.CashInGateway data;
    /**
     * Set only by getCashBackInfo and read later when the transaction is sent; until then they are
     * null.
     */
    private String pin, amount, destinationMsisdn, keyword;

    public CashInFragmentPresenter(CashInFragmentContract view) {
        this.view = view;
        // Passing this makes the presenter the gateway's interactor, so every gateway result lands
        // back in the methods below.
        this.data = new CashInFragmentGateway(this);
    }

    @Override
    public void getCashBackInfo(String destinationMsisdn, String pin, String amount, String keyword) {
        this.keyword = keyword;
        this.destinationMsisdn = destinationMsisdn;
        this.pin = pin;
        this.amount = amount;
        // The dialog stays up until a result callback closes it; onGettingCashbackInfo closes it
        // on every outcome.
        view.showLoadingDialog(true, "Performing your transaction...");
        JsonObject cashInObject = new JsonObject();
        cashInObject.addProperty("MSISDN", data.getUserMsisdn());
        cashInObject.addProperty("Pin", pin);
        cashInObject.addProperty("DestinationMsisdn", destinationMsisdn);
        // Only this copy of the keyword is trimmed; the stored field keeps the value as passed in.
        cashInObject.addProperty("Keyword", keyword.trim());
        cashInObject.addProperty("Amount", amount);
        cashInObject.addProperty("ReferenceId", "");
        data.postDataForCashInCashback(data.getAuth(), cashInObject);
    }

    @Override
    public void performCashInTransaction() {
        view.showLoadingDialog(true, "Performing your transaction...");
        // The MSISDN and auth come through PrivilegedGatewayInterface, while the message body is
        // rebuilt from the fields saved by getCashBackInfo.
        data.postDataForCashInTransaction(data.getUserMsisdn(), getMessageBody(destinationMsisdn, amount, pin), data.getAuth());
    }

    @Override
    public void getDenoList() {
        data.getDenoListFromStorage();
    }

    @Override
    public String getMessageBody(String destinationMsisdn, String amount, String pin) {
        // No separator follows the keyword. For example, keyword "AB", destination "123", amount
        // "500" and PIN "0000" give "AB123 500 0000". The keyword is read from the field, so
        // before getCashBackInfo it appears as "null".
        return keyword + destinationMsisdn + " " + amount + " " + pin;
    }

    @Override
    public void onGettingDenoAmountList(DenoAmountListResponse data, String message) {
        if (data == null) {
            view.showToastMessage(message);
            return;
        }

        List<GenericRecyclerViewModel> list = new ArrayList<>();

        // Each denomination becomes one row whose two labels are both "Rs " plus the number, so
        // 500 gives "Rs 500"; an empty list sets an empty list on the view.
        for (int deno : data.getDenoList())
            list.add(new GenericRecyclerViewModel("Rs " + deno, "Rs " + deno, "", "", ""));

        view.setDenoList(list);
    }

    @Override
    public void onCashInTransactionComplete(TransactionResponse data, String message) {
        // Null data means the server error path, and no later callback follows, so the dialog must
        // be closed here.
        if (data == null) {
            view.showLoadingDialog(false, "");
            view.showError(message);
            return;
        }
        // Java requires 100 and Constants.AMBIGIOUSE_CODE to be distinct constants; any other code
        // is a failure described by the server.
        switch (data.getResponseCode()) {
            case 100:
                view.showLoadingDialog(false, "");
                view.onCashInTransactionComplete(data.getTransactionId());
                break;

            case Constants.AMBIGIOUSE_CODE:
                // Transaction pending: confirm its status after a short delay
                view.showLoadingDialog(true, "Verifying your transaction...");
                // The dialog stays open across the delay, and onCashInConfirmationComplete closes
                // it. The lambda captures data, so the id sent is the one from this response.
                new Handler().postDelayed(() -> performCashInConfirmation(data.getTransactionId()), 5000);
                break;

            default:
                view.showLoadingDialog(false, "");
                view.showError(data.getResponseDescription());
                break;
        }
    }

    private void performCashInConfirmation(String transId) {
        data.postDataForCashInConfirmation(transId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onCashInConfirmationComplete(TransactionConfirmationResponse data, String message) {
        // Closed before any branch, so every outcome, including null data, ends the loading state.
        view.showLoadingDialog(false, "");
        if (data == null) {
            view.showError(message);
            return;
        }
        Log.d("IMEEXCEPTION", "Landline Confirmation: "+data.getResponseDescription()+":"+data.getResponseCode()+":"+data.getStatusCode());

        // Any responseCode other than success is shown as a missing transaction, whatever its
        // description says.
        if (data.getResponseCode() == Constants.SUCCESS_CODE) {
            // Status codes 0, 2, 4, 5 and 6 are treated as completed, and 1 and 3 as failed. Any
            // other status code shows an error.
            switch (data.getStatusCode()) {
                case 0:
                case 2:
                case 4:
                case 5:
                case 6:
                    view.onCashInTransactionComplete(data.getTransactionId());
                    break;

                case 1:
                case 3:
                default:
                    view.showError(data.getResponseDescription());
                    break;
            }
        } else
            view.showToastMessage("Transaction not found");
    }

    @Override
    public void performCashInOfflineTransaction(String messageBody) {
        // The dialog closes first. If encryption throws, an error is shown instead of the
        // offline prompt.
        view.showLoadingDialog(false, "");
        try {
            byte[] encrypted = SMSPayloadEncrypter.getInstance().encrypt(messageBody);
            String hex = SMSPayloadEncrypter.bytesToHex(encrypted);
            // The offline text is the prefix "IME " followed by the hex form of the encrypted
            // message body.
            view.promptCashInPaymentTransactionOffline("IME " + hex);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse resp, String message){
        view.showLoadingDialog(false, "");
        if(resp == null){
            view.showError(message);
        }else if(resp.getResponseCode() == Constants.SUCCESS_CODE){
            try {
                // A null or non-numeric commission string throws here and reaches the catch, as
                // does any exception from the view calls below. A commission of "10" parses to
                // 10.0 and is shown as "Rs 10.0", because a double is appended.
                double commission = Double.parseDouble(resp.getCommissionAmount());
                // Cashback details are shown only when the commission is positive and the
                // commission receiver is 0. Otherwise the total amount and the destination name
                // are passed, with nulls and 0.
                if(commission > 0 && resp.getCommissionReceiver() == 0)
                    view.onGettingCashBackInfo("Rs "+commission, resp.getChargeAmount(), resp.getChargePayer(), resp.getTotalAmount(), resp.getDestinationFullName());
                else
                    view.onGettingCashBackInfo(null, null, 0, resp.getTotalAmount(), resp.getDestinationFullName());
            } catch (Exception e){
                view.showError("Invalid cashback amount.");
            }

        }else{
            view.showError(resp.getResponseDescription());
        }
    }

    @Override
    public void perfromTransaction() {
        // The gateway calls this when the cashback lookup cannot connect; it sends the transaction
        // with the values stored by getCashBackInfo.
        performCashInTransaction();
    }
}
