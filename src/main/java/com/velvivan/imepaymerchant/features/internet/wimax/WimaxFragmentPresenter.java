/*
 * Drives the WiMAX top-up screen: it builds requests from view input, hands them to the gateway,
 * and turns each result into view calls. A payment starts in performWimaxPayment. A success code
 * finishes at once, the ambiguous code waits eight seconds and then asks for confirmation, and a
 * connection failure leads to an encrypted SMS prompt. Cashback lookup and denomination loading
 * follow the same request-then-callback path. Result handlers close the loading dialog, except the
 * ambiguous branch, which keeps it open until the confirmation returns.
 */
package com.velvivan.imepaymerchant.features.internet.wimax;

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

public class  WimaxFragmentPresenter extends BasePresenter implements WimaxFragmentContract.WimaxFragmentPresenterInterface,WimaxFragmentInteractor{
    private final WimaxFragmentContract view;
    /**
     * Created with this presenter as its interactor, so every gateway result calls back into this
     * class.
     */
    private final WimaxFragmentGateway data;

    public WimaxFragmentPresenter(WimaxFragmentContract view) {
        this.view = view;
        this.data = new WimaxFragmentGateway(this);
    }


    @Override
    public void onGettingDenoAmountList(DenoAmountListResponse denoAmountListResponse, String message) {
        // The suggestion list is always passed to the view empty.
        List<GenericRecyclerViewModel> denoList=new ArrayList<>();
        List<GenericRecyclerViewModel> suggestionList=new ArrayList<>();
        if(denoAmountListResponse==null){
            // On failure only a toast is shown; setDenoList is not called, so the view keeps
            // whatever list it had.
            view.showToastMessage(message);
        } else {
            for(int deno:denoAmountListResponse.getDenoList()){
                // Each amount becomes an item whose first two text fields both read "Rs " plus the
                // amount; for example, 500 gives "Rs 500".
                denoList.add(new GenericRecyclerViewModel("Rs "+deno,"Rs "+deno,"",""
                        ,""));
            }
            view.setDenoList(denoList,suggestionList);
        }
    }

    @Override
    public void onInternetTransactionComplete(TransactionResponse value, String message) {
        // A null value arrives only from the gateway's onError; a connection failure goes to the
        // offline path instead.
        if(value==null){
            view.showLoadingDialog(false,"");
            view.showError(message);
        } else {
            if(value.getResponseCode()==Constants.SUCCESS_CODE){
                view.showLoadingDialog(false,"");
                view.onWimaxTransactionComplete(value.getTransactionId());
            } else if(value.getResponseCode()==Constants.AMBIGIOUSE_CODE){
                // Transaction is queued; ask for its status after a delay
                view.showLoadingDialog(true,"Verifying your transaction...");
                // Handler() binds to the current thread's looper; after 8000 ms the confirmation
                // uses the transaction id from this reply, while the dialog stays open.
                new Handler().postDelayed(() -> performWimaxConfirmation(value.getTransactionId()),8000);
            } else {
                view.showLoadingDialog(false,"");
                view.showError(value.getResponseDescription());
            }
        }
    }

    private void performWimaxConfirmation(String transactionId) {
        // The gateway supplies both the sender MSISDN and the auth value for the follow-up
        // request.
        data.postDataForWimaxConfirmation(transactionId,data.getUserMsisdn(),data.getAuth());
    }

    @Override
    public void onInternetConfirmationComplete(TransactionConfirmationResponse value, String message) {
        // Closed first in every case, which also ends the dialog left open by the ambiguous
        // branch.
        view.showLoadingDialog(false,"");
        if(value!=null){
            Log.d("IMEEXCEPTION","Internet Confirmation: "+value.getResponseDescription()+":"+value.getResponseCode()+":"+value.getStatusCode());
        }
        if(value==null){
            view.showError(message);
        } else {
            if(value.getResponseCode()==Constants.SUCCESS_CODE){
                // Status 1 and 3 are shown as errors. Status 0, 2, 4, 5 and 6 complete with the
                // description. Any other status is shown as an error.
                switch (value.getStatusCode()){
                    case 0:
                        view.onWimaxTransactionComplete(value.getResponseDescription());
                        break;
                    case 1:
                        view.showError(value.getResponseDescription());
                        break;
                    case 2:
                        view.onWimaxTransactionComplete(value.getResponseDescription());
                        break;
                    case 3:
                    default:
                        view.showError(value.getResponseDescription());
                        break;
                    case 4:
                        view.onWimaxTransactionComplete(value.getResponseDescription());
                        break;
                    case 5:
                        view.onWimaxTransactionComplete(value.getResponseDescription());
                        break;
                    case 6:
                        view.onWimaxTransactionComplete(value.getResponseDescription());
                        break;
                }
            } else {
                // A non-success response code shows a toast here rather than the error view used
                // elsewhere.
                view.showToastMessage("Transaction not found");
            }
        }
    }

    @Override
    public void performInternetPaymentOfflineTransaction(String transactionReq) {
        // Closes the dialog opened by performWimaxPayment before the offline prompt or the error
        // appears.
        view.showLoadingDialog(false,"");
        try {
            // The SMS is "IME " followed by the hex of the encrypted request. If encryption fails,
            // an error is shown instead of the prompt.
            String smsBody="IME "+SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(transactionReq));
            view.promptWimaxPaymentTransactionOffline(smsBody);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION","Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse value, String message) {
        view.showLoadingDialog(false,"");
        if(value==null){
            view.showError(message);
        } else {
            if(value.getResponseCode()==Constants.SUCCESS_CODE){
                try {
                    // Cashback is offered only when the commission parses above 0 and the receiver
                    // is 0. Otherwise the view gets the reply without cashback. A non-numeric or null amount throws and
                    // is reported as invalid.
                    if(Double.parseDouble(value.getCommissionAmount())>0&&value.getCommissionReceiver()==0){
                        view.onGettingCashBackInfo(value);
                    } else {
                        // The commission amount is set to null so the view receives the reply
                        // without a cashback figure.
                        value.setCommissionAmount(null);
                        view.onGettingCashBackInfo(value);
                    }
                } catch (Exception e){
                    view.showError("Invalid cashback amount.");
                }

            } else {
                view.showError(value.getResponseDescription());
            }
        }
    }

    @Override
    public void performWimaxPayment(String accNum, String amount, boolean isVolumeBased, String pin) {
        // The dialog stays open until onInternetTransactionComplete, or the offline path, closes
        // it.
        view.showLoadingDialog(true,"Performing your transaction...");
        // For example, account 12345, amount 500 and pin 1234 give "ATOP 12345 500 WIMAX 1234".
        String smsBody="ATOP "+accNum+" "+amount+" "+"WIMAX"+" "+pin;
        // The same smsBody serves as the online request and, on a connection failure, as the
        // plaintext for the offline SMS.
        data.postDataForWimaxTransaction(data.getUserMsisdn(),smsBody,data.getAuth());
    }

    @Override
    public void getDenoList() {
        data.getDenoListFromStorage();
    }

    @Override
    public void getCashBackInfo(String mpin, String amount, String serviceName) {
        // Closed in onGettingCashbackInfo on every outcome.
        view.showLoadingDialog(true,"Loading please wait");
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("MSISDN",data.getUserMsisdn());
        jsonObject.addProperty("Pin",mpin);
        // The destination number and the "ATOP " keyword with its trailing space are fixed values,
        // not taken from view input.
        jsonObject.addProperty("DestinationMsisdn","9800000000");
        jsonObject.addProperty("Keyword","ATOP"+" ");
        jsonObject.addProperty("Amount",amount);
        jsonObject.addProperty("Product",serviceName);
        jsonObject.addProperty("ReferenceId", "");
        data.postDataForMobileRechargeCashback(data.getAuth(),jsonObject);
    }
}
