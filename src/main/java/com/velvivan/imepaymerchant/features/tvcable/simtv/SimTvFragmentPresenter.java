/*
 * Presenter for the SIM TV payment screen: it turns view input into a space-separated payment
 * command, asks the gateway to send it, and maps each gateway callback onto view calls such as
 * loading dialogs, errors, toasts and results. A payment whose response code equals
 * Constants.AMBIGIOUSE_CODE is checked again with a confirmation request after an 8-second delay.
 * A payment that cannot reach the server is turned into an encrypted offline command for the view.
 * The paths that finish a request hide the loading dialog shown when it began.
 */
package com.velvivan.imepaymerchant.features.tvcable.simtv;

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
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class SimTvFragmentPresenter extends BasePresenter implements SimTvFragmentContract.SimTvCableFragmentPresenterInterface, SimTvFragmentInteractor {

    private final SimTvFragmentContract view;
    /**
     * The gateway is created in the constructor with this presenter as its interactor, so its
     * results come back to the callbacks below. The user MSISDN and auth token for every request
     * are read from it at send time.
     */
    private final SimTvCableGateway data;

    public SimTvFragmentPresenter(SimTvFragmentContract view) {
        this.view = view;
        this.data = new SimTvFragmentGateway(this);
    }

    @Override
    public void getTvOperatorData() {
        data.getSimTvOperatorDataFromStorage();
    }

    @Override
    public void getTvOperatorDenoList() {
        data.getSimTvOperatorDenoListFromStorage();
    }

    @Override
    public void performTvCableTransaction(String amount, String merchantCode, String subscriberId, String pin, String customerName, String customerMobileNumber) {
        view.showLoadingDialog(true, "Performing your transaction...");
        String messageBody = getMessageBody(amount, merchantCode, subscriberId, pin, customerName, customerMobileNumber);
        data.postDataForSimTvOperatorTransaction(data.getUserMsisdn(), messageBody, data.getAuth());
    }

    @Override
    public void getCashBackInfo(String pin, String amount) {
        view.showLoadingDialog(true,"Loading please wait");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN",data.getUserMsisdn());
        jsonObject.addProperty("Pin",pin);
        jsonObject.addProperty("DestinationCode","PAYPOINT");
        // Keyword carries the same "APMT " prefix that starts the payment command, including the
        // trailing space. Product and ReferenceId are sent as empty strings.
        jsonObject.addProperty("Keyword","APMT ");
        jsonObject.addProperty("Amount",amount);
        jsonObject.addProperty("Product","");
        jsonObject.addProperty("ReferenceId","");

        data.postDataForMobileRechargeCashback(data.getAuth(),jsonObject);
    }

    @Override
    public String getMessageBody(String amount, String merchantCode, String subscriberId, String pin, String customerName, String customerMobileNumber) {
        // A null or blank name becomes "User", so the command never has an empty token at that
        // position.
        if (customerName == null || customerName.trim().isEmpty()) {
            customerName = "User";
        }
        // Spaces in the subscriber ID and name become underscores so that each stays a single
        // space-separated token. For example, amount "500", merchant code "M1", subscriber "12
        // 34", mobile "9800000000", name "A B" and pin "1234" give "APMT M1 500 9800000000 A_B
        // SIMTV|12_34 1234".
        String simTvReference = "SIMTV|" + subscriberId.replaceAll(" ", "_");
        return "APMT " + merchantCode + " " + amount + " " + customerMobileNumber + " " + customerName.replaceAll(" ","_") + " " + simTvReference + " " + pin ;
    }

    @Override
    public void onGettingTvOperatorDataFromStorage(MerchantListResponse response, String errorMessage) {
        // A null response means the stored JSON did not parse, so the parser's message is shown as
        // a toast.
        if (response != null) {
            view.setTvOperatorDataToSpinner(response.getMerchantList());
        } else {
            view.showToastMessage(errorMessage);
        }
    }

    @Override
    public void onGettingDenoListFromStorage(DenoAmountListResponse response, String errorMessage) {
        if (response != null){
            List<GenericRecyclerViewModel> denoList = new ArrayList<>();
            // Each amount becomes a row whose first two fields read "Rs " plus the number, so 500
            // gives "Rs 500"; the other three fields stay empty. An empty amount list yields an
            // empty row list.
            for (int i : response.getDenoList()){
                denoList.add(new GenericRecyclerViewModel("Rs " + i, "Rs " + i,
                        "", "", ""));
            }
            view.setDenoListToTvOperator(denoList);
        }else {
            view.showToastMessage(errorMessage);
        }
    }

    @Override
    public void performTvCablePaymentOfflineTransaction(String messageBody) {
        // The loading dialog is hidden first because the offline prompt takes over. If encryption
        // throws, an error is shown instead of the prompt.
        view.showLoadingDialog(false,"");
        try {
            byte[] encryptedBytes = SMSPayloadEncrypter.getInstance().encrypt(messageBody);
            // The encrypted bytes are sent as hex text with an "IME " prefix, so the view receives
            // a single printable string.
            messageBody = SMSPayloadEncrypter.bytesToHex(encryptedBytes);
            messageBody = "IME " + messageBody;
            view.promptTvPaymentTransactionOffline(messageBody);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    @Override
    public void onTvOperatorTransactionComplete(TransactionResponse response, String errorMessage) {
        if (response == null){
            view.showLoadingDialog(false,"");
            view.showError(errorMessage);
        }else {
            // The response code picks one of three outcomes: the success code closes the dialog
            // and reports the result, the ambiguous code keeps a dialog open for a later check,
            // and any other code shows the server's description.
            if(response.getResponseCode() == Constants.SUCCESS_CODE){
                view.showLoadingDialog(false,"");
                view.onTvPaymentTransactionComplete(response.getResponseDescription(), response.getTransactionId());
            }else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE){
                view.showLoadingDialog(true,"Verifying your transaction...");
                // new Handler() posts on the Looper of the calling thread. The confirmation for
                // this transaction ID starts 8000 ms later, and the dialog stays open until
                // onTvOperatorConfirmationComplete hides it.
                new Handler().postDelayed(() -> {
                    performConfirmation(response.getTransactionId());
                }, 8000);
            }else {
                view.showLoadingDialog(false,"");
                view.showError(response.getResponseDescription());
            }
        }
    }

    private void performConfirmation(String transactionId) {
        data.postDataForSimTvOperatorConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void onTvOperatorConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        // The dialog is hidden on every outcome, which also closes the one left open by the
        // ambiguous-code path.
        view.showLoadingDialog(false,"");
        if (response != null) {
            Log.d("IMEEXCEPTION","TvCable Confirmation: " + response.getResponseDescription() +":"+ response.getResponseCode()+":" + response.getStatusCode());
        }

        if (response == null){
            view.showError(errorMessage);
        }else if (response.getResponseCode() == Constants.SUCCESS_CODE){
            // With response code 100, status codes 0, 2, 4, 5 and 6 are reported as completed and
            // 1 and 3 as errors. Any other status is shown as an error.
            switch (response.getStatusCode()){
                case 0:
                case 2:
                case 4:
                case 5:
                case 6:
                    view.onTvPaymentTransactionComplete(response.getResponseDescription(), response.getTransactionId());
                    break;
                case 1:
                case 3:
                default:
                    view.showError(response.getResponseDescription());
                    break;
            }
        }else {
            // A code other than the success code goes through showToastMessage rather than
            // showError, and shows fixed text instead of the server's description.
            view.showToastMessage("Transaction not found");
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashbackInfo, String errorMessage) {
        view.showLoadingDialog(false,"");
        // Null info comes with an error or connection message, and a non-success code shows the
        // server's description. Only the success code hands the whole response to the view.
        if(cashbackInfo == null){
            view.showError(errorMessage);
        }else if (cashbackInfo.getResponseCode() == Constants.SUCCESS_CODE){
            view.onGettingCashBackInfo(cashbackInfo);
        }else {
            view.showError(cashbackInfo.getResponseDescription());
        }
    }
}
