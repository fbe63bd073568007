/*
 * Looks up a DishHome customer, runs TV cable payments and cashback queries, and routes each
 * result back to the fragment's view. Calls from the view show a loading dialog and hand the
 * request to the gateway. The gateway reports back through this presenter's interactor callbacks,
 * which hide the dialog and choose a success or error path on the view. A payment that returns the
 * ambiguous code is checked once more after 8 seconds through a confirmation request. The offline
 * path makes no network call: it encrypts the message body and asks the view to send it.
 */
package com.velvivan.imepaymerchant.features.tvcable.dishhome;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;
import com.velvivan.imepaymerchant.features.tvcable.dishhome.model.DishHomeBillResponse;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class DishHomeFragmentPresenter extends BasePresenter implements DishHomeFragmentContract.DishHomeFragmentPresenterInterface, DishHomeFragmentInteractor {

    /**
     * The view contract receives every UI result: dialogs, errors, toasts and success callbacks.
     */
    private final DishHomeFragmentContract view;
    private final DishHomeCableGateway data;

    public DishHomeFragmentPresenter(DishHomeFragmentContract view) {
        this.view = view;
        // The gateway is given this presenter as its callback target, so its results come back
        // through the interactor methods below.
        this.data = new DishHomeCableFragmentGateway(this);
    }

    @Override
    public void onCustomerInfoSuccessful(String message, DishHomeBillResponse dishHomeBillResponse) {
        // The dialog is hidden first, so it closes on every branch.
        view.showLoadingDialog(false, "");
        if (dishHomeBillResponse != null) {
            // The response code is a String here and must be a decimal integer, or parseInt
            // throws.
            if (Integer.parseInt(dishHomeBillResponse.getResponseCode()) == Constants.SUCCESS_CODE) {
                view.onCustomerInfoSuccess(dishHomeBillResponse);
            } else {
                view.onCustomerInfoFailed(dishHomeBillResponse.getResponseDescription());
            }
        } else {
            // A null response means the request failed, and the gateway's message is shown as
            // given.
            view.onCustomerInfoFailed(message);
        }
    }

    @Override
    public void getCutomerInfo(String cableId) {
        // The dialog stays up until onCustomerInfoSuccessful hides it.
        view.showLoadingDialog(true, "Requesting...");
        data.postCodeForCustomerInfo(data.getAuth(), data.getUserMsisdn(), cableId);
    }

    @Override
    public void getTvOperatorData() {
        // Results arrive in onGettingTvOperatorDataFromStorage; no loading dialog is shown for
        // this load.
        data.getTvOperatorDataFromStorage();
    }

    @Override
    public void getTvOperatorDenoList() {
        // Results arrive in onGettingDenoListFromStorage.
        data.getTvOperatorDenoListFromStorage();
    }

    @Override
    public void performTvCableTransaction(String amount, String merchantCode, String customerId, String pin,
                                          String customerMobile, String customerName) {
        this.view.showLoadingDialog(true, "Performing your transaction...");
        // The dialog stays up until onTvOperatorTransactionComplete or, for the ambiguous code,
        // the later confirmation callback.
        this.data.postDataForTvOperatorTransaction(this.data.getUserMsisdn(),
                getMessageBody(amount, merchantCode, customerId, pin, customerMobile, customerName),
                this.data.getAuth());
    }

    @Override
    public void getCashBackInfo(String pin, String amount) {
        this.view.showLoadingDialog(true, "Loading please wait");
        // The cashback request is sent as JSON, and every value except MSISDN, Pin and Amount is
        // fixed and sent exactly as written, including the trailing space in Keyword. The reply
        // arrives in onGettingCashbackInfo.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", "DISHHOME");
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");
        data.postDataForMobileRechargeCashback(data.getAuth(), jsonObject);
    }

    @Override
    public String getMessageBody(String amount, String merchantCode, String customerId, String pin, String customerMobile, String customerName) {
        // The merchant code comes before the amount, unlike the parameter order. Only the name is
        // escaped: blank or null becomes "User" and spaces become underscores, so it stays one
        // space-separated token. The other fields are joined as given, so each must already be a
        // single token. Example: amount "500", merchantCode "C1", mobile "M1", name "A B", customer
        // id "D", pin "R" gives "APMT C1 500 M1 A_B D R".
        return "APMT " + merchantCode + " " + amount + " " + customerMobile + " " + (customerName != null && !customerName.trim().isEmpty() ? customerName : "User").replaceAll(" ", "_")
                + " " + customerId + " " + pin;
    }

    @Override
    public void onGettingTvOperatorDataFromStorage(MerchantListResponse merchantListResponse,
                                                   String errorMessage) {
        // A null list stands for failure, and the gateway's errorMessage is toasted.
        if (merchantListResponse != null)
            this.view.setTvOperatorDataToSpinner(merchantListResponse.getMerchantList());
        else this.view.showToastMessage(errorMessage);
    }

    @Override
    public void onGettingDenoListFromStorage(DenoAmountListResponse fetchedList, String errorMessage) {
        if (fetchedList != null) {
            List<GenericRecyclerViewModel> denoAmountRawList = new ArrayList<>();
            // Each amount becomes one row whose first two fields are both the label, e.g. 500
            // gives "Rs 500", "Rs 500". An empty list gives an empty row list to the view.
            for (int amount : fetchedList.getDenoList()) {
                denoAmountRawList.add(new GenericRecyclerViewModel("Rs " + amount, "Rs " + amount, "", "", ""));
            }
            this.view.setDenoListToTvOperator(denoAmountRawList);
        } else this.view.showToastMessage(errorMessage);
    }

    @Override
    public void performTvCablePaymentOfflineTransaction(String messageBody) {
        // No request is sent on this path, so the dialog is closed straight away.
        this.view.showLoadingDialog(false, "");
        try {
            String encrypted;
            // The encrypted bytes are turned to hex and prefixed with "IME " for the view to send.
            encrypted = SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(messageBody));
            this.view.promptTvPaymentTransactionOffline("IME " + encrypted);

        } catch (Exception e) {
            // On failure this logs and shows an error; no offline prompt is shown, and the dialog
            // is already hidden.
            Log.d("IMEEXCEPTION", "Encryption exception");
            this.view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }

    }

    @Override
    public void onTvOperatorTransactionComplete(TransactionResponse transactionResponse, String errorMessage) {
        // A null response means the request failed; errorMessage comes from the gateway.
        if (transactionResponse == null) {
            this.view.showLoadingDialog(false, "");
            this.view.showError(errorMessage);
        }

        else if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            this.view.showLoadingDialog(false, "");
            this.view.onTvPaymentTransactionComplete(transactionResponse.getResponseDescription(),
                    transactionResponse.getTransactionId());
        } else if (transactionResponse.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // Transaction still pending: check its status again after a delay
            this.view.showLoadingDialog(true, "Verifying your transaction...");
            // The no-argument Handler posts to the calling thread's Looper, so this method must
            // run on a thread that has one. The dialog is kept open through the 8000 ms wait and
            // closes in onTvOperatorConfirmationComplete. Only one check is made from here.
            new Handler().postDelayed(() -> {
                performConfirmation(transactionResponse.getTransactionId());
            }, 8000);
        } else {
            this.view.showLoadingDialog(false, "");
            this.view.showError(transactionResponse.getResponseDescription());
        }

    }

    /**
     * The confirmation uses the ambiguous response's transaction id; its result arrives in
     * onTvOperatorConfirmationComplete.
     */
    private void performConfirmation(String transactionId) {
        this.data.postDataForTvOperatorConfirmation(transactionId, this.data.getUserMsisdn(),
                this.data.getAuth());
    }

    @Override
    public void onTvOperatorConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMessage) {
        // This closes the dialog left open by the ambiguous branch of
        // onTvOperatorTransactionComplete.
        this.view.showLoadingDialog(false, "");
        // The log line is written only when a confirmation response exists.
        if (transactionConfirmationResponse != null)
            Log.d("IMEEXCEPTION", "TvCable Confirmation: " + transactionConfirmationResponse.getResponseDescription()
                    + ":" + transactionConfirmationResponse.getResponseCode() +
                    ":" + transactionConfirmationResponse.getStatusCode());
        if (transactionConfirmationResponse == null)
            this.view.showError(errorMessage);
        else if (transactionConfirmationResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            // Only these statuses are mapped. Any other status shows the description as an error.
            switch (transactionConfirmationResponse.getStatusCode()) {
                // Statuses 0, 2, 4, 5 and 6 count as completed and pass the confirmation's own
                // description and transaction id to the view.
                case 0:
                case 2:
                case 4:
                case 5:
                case 6:
                    this.view.onTvPaymentTransactionComplete(transactionConfirmationResponse.getResponseDescription(),
                            transactionConfirmationResponse.getTransactionId());
                    break;
                // Statuses 1 and 3 get the same handling as default.
                case 1:
                case 3:
                    this.view.showError(transactionConfirmationResponse.getResponseDescription());
                    break;
                default:
                    this.view.showError(transactionConfirmationResponse.getResponseDescription());
                    break;
            }
        } else
            this.view.showToastMessage("Transaction not found");

    }

    /**
     * A null reply shows the gateway's message in s, a success code passes the whole response to
     * the view, and any other code shows its description.
     */
    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String s) {
        this.view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            this.view.showError(s);
        } else if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            this.view.onGettingCashBackInfo(cashBackInfoResponse);
        } else this.view.showError(cashBackInfoResponse.getResponseDescription());
    }
}
