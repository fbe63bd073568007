/*
 * Runs the NT fiber payment screen: it builds the payment message and the cashback request, hands
 * them to the gateway, and turns gateway callbacks into view updates. A payment reply with the
 * success code completes the payment. A reply with the ambiguous code keeps the loading dialog up,
 * waits 8 seconds, and then asks for confirmation, whose status code decides between completion
 * and error. A connection failure turns the message into an encrypted SMS prompt. Every other
 * outcome hides the loading dialog that was shown when the request started.
 */
package com.velvivan.imepaymerchant.features.internet.NTFiber;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class NTFiberFragmentPresenter extends BasePresenter implements NTFiberFragmentContract.NTFiberFragmentPresenterInterface, NTFiberFragmentInteractor {

    private final NTFiberFragmentContract view;
    /**
     * Created with this presenter as its interactor, so every gateway result returns to the
     * callbacks below; getUserMsisdn and getAuth also come from it.
     */
    private final NTFiberFragmentGateway data;

    public NTFiberFragmentPresenter(NTFiberFragmentContract view) {
        this.view = view;
        data = new NTFiberFragmentGateway(this);
    }

    @Override
    public void onGettingDenoAmountList(DenoAmountListResponse denoAmountListResponse, String error) {
        List amounts = new ArrayList<>();
        ArrayList<GenericRecyclerViewModel> list = new ArrayList<>();
        if (denoAmountListResponse == null) {
            view.showToastMessage(error);
        } else {
            for (int denos : denoAmountListResponse.getDenoList()) {
                // Each denomination becomes an entry labelled in rupees, e.g. 500 gives "Rs 500"
                // for both of the first two fields.
                amounts.add(new GenericRecyclerViewModel("Rs " + denos , "Rs " + denos,"","",""));
            }
            view.setDenoList(amounts,list);
        }
    }


    @Override
    public void onInternetTransactionComplete(TransactionResponse transactionResponse, String errorMsg) {
        if (transactionResponse == null){
            view.showLoadingDialog(false,"");
            view.showError(errorMsg);
        }else{
            if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE){
                view.showLoadingDialog(false,"");
                view.onNTFiberTransactionComplete(transactionResponse.getTransactionId());
            }else if (transactionResponse.getResponseCode() == Constants.AMBIGIOUSE_CODE){
                view.showLoadingDialog(true,"Verifying your transaction...");
                // Handler() is tied to the current thread's looper; the confirmation request is
                // posted there after 8000 ms, while the dialog keeps showing.
                new Handler().postDelayed(() -> performNTFiberConfirmation(transactionResponse.getTransactionId()),8000);
            }else{
                view.showLoadingDialog(false,"");
                view.showError(transactionResponse.getResponseDescription());
            }
        }
    }

    private void performNTFiberConfirmation(String transactionId) {
        // Confirms with the user's own MSISDN and auth token taken from the gateway.
        data.postDataForNTFiberConfirmation(transactionId,data.getUserMsisdn(),data.getAuth());
    }

    @Override
    public void onInternetConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMsg) {
        // The dialog is hidden before any branch, so every confirmation outcome ends the
        // "Verifying" state.
        view.showLoadingDialog(false,"");
        if (transactionConfirmationResponse != null) {
            Log.d("IMEEXCEPTION","Internet Confirmation: "+transactionConfirmationResponse.getResponseDescription()+":"+transactionConfirmationResponse.getResponseCode()+":"+transactionConfirmationResponse.getStatusCode());
        }
        if (transactionConfirmationResponse == null){
            view.showError(errorMsg);
        }else {
            // Statuses 1 and 3 are shown as errors, and 0, 2, 4, 5 and 6 count as complete. Any
            // other status is shown as an error.
            if (transactionConfirmationResponse.getResponseCode() == Constants.SUCCESS_CODE){
                switch (transactionConfirmationResponse.getStatusCode()){
                    case 0:
                        view.onNTFiberTransactionComplete(transactionConfirmationResponse.getResponseDescription());
                        break;
                    case 1:
                        view.showError(transactionConfirmationResponse.getResponseDescription());
                        break;
                    case 2:
                        view.onNTFiberTransactionComplete(transactionConfirmationResponse.getResponseDescription());
                        break;
                    case 3:
                        view.showError(transactionConfirmationResponse.getResponseDescription());
                        break;
                    case 4:
                        view.onNTFiberTransactionComplete(transactionConfirmationResponse.getResponseDescription());
                        break;
                    case 5:
                        view.onNTFiberTransactionComplete(transactionConfirmationResponse.getResponseDescription());
                        break;
                    case 6:
                        view.onNTFiberTransactionComplete(transactionConfirmationResponse.getResponseDescription());
                        break;
                        default:
                            view.showError(transactionConfirmationResponse.getResponseDescription());
                            break;
                }
            }else{
                // A non-success response code here is shown as a toast, not through showError.
                view.showToastMessage("Transaction not found");
            }
        }
    }

    /**
     * The offline message is encrypted, hex-encoded and prefixed with "IME " before the user is
     * prompted to send it. If encryption throws, an error is shown instead of the prompt.
     */
    @Override
    public void performInternetPaymentOfflineTransaction(String transactionRequest) {
        // The online attempt is over, so the loading dialog is hidden before the offline prompt or
        // error.
        view.showLoadingDialog(false,"");
        try {
            byte[] encrypt = SMSPayloadEncrypter.getInstance().encrypt(transactionRequest);
            String finalRawSMS = SMSPayloadEncrypter.bytesToHex(encrypt);
            view.promptNTFiberPaymentTransactionOffline("IME "+finalRawSMS);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION","Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }

    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String errorMsg) {
        view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            view.showError(errorMsg);
        } else {
            if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                try {
                    // Cashback is offered only when the commission parses to a number above zero
                    // and the receiver is 0. Otherwise the view gets the reply without cashback. A commission that
                    // cannot be parsed, including null, shows an error.
                    if (Double.parseDouble(cashBackInfoResponse.getCommissionAmount()) > 0 && cashBackInfoResponse.getCommissionReceiver() == 0){
                        view.onGettingCashBackInfo(cashBackInfoResponse);
                    }else{
                        // Nulling the amount is how the view learns there is no cashback; e.g.
                        // commission "10.5" with receiver 1 arrives here, while "10.5" with
                        // receiver 0 keeps its amount.
                        cashBackInfoResponse.setCommissionAmount(null);
                        view.onGettingCashBackInfo(cashBackInfoResponse);
                    }
                }catch (Exception ex){
                    view.showError("Invalid cashback amount.");
                }
            } else {
                view.showError(cashBackInfoResponse.getResponseDescription());
            }
        }
    }

    // Message format: ATOP <pin> <amount> FTTH <userData>
    @Override
    public void performNTFiberPayment(String transactionPin, String transactionAmount,boolean useCashBack,String userData) {
        view.showLoadingDialog(true,"Performing your transaction...");
        // E.g. pin 1234, amount 500 and userData "abc" give "ATOP 1234 500 FTTH abc".
        String message = "ATOP "+transactionPin+" "+transactionAmount+" FTTH "+userData;
        // The MSISDN sent is the merchant user's own; the customer's account data travels only
        // inside the message.
        data.postDataForNTFiberTransaction(data.getUserMsisdn(), message, data.getAuth());
    }

    @Override
    public void getDenoList() {
        data.getDenoListFromStorage();
    }

    @Override
    public void getCashBackInfo(String transactionPin, String transactionAmount, String product) {
        // The dialog stays up until onGettingCashbackInfo hides it on any result.
        view.showLoadingDialog(true, "Loading please wait");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin",transactionPin);
        // The destination is a fixed value, not taken from user input.
        jsonObject.addProperty("DestinationMsisdn", "9800000104");
        // The keyword keeps its trailing space as sent.
        jsonObject.addProperty("Keyword", "ATOP ");
        jsonObject.addProperty("Amount",transactionAmount);
        jsonObject.addProperty("Product",product);
        jsonObject.addProperty("ReferenceId", "");

        data.postDataForMobileRechargeCashback(data.getAuth(), jsonObject);
    }
}
