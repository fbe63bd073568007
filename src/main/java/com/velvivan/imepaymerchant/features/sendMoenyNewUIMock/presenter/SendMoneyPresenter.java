/*
 * Drives the send-money screen. It takes requests from the view, shows a loading dialog and
 * forwards them to a SendMoneyGateway built with this presenter as its callback target. It then
 * interprets each reply and pushes a result, error or toast to the view. Requests and replies are
 * split across methods, so the dialog a request opens stays up until the matching callback closes
 * it. On the transaction path, an ambiguous reply keeps the dialog open and, after five seconds,
 * asks for a confirmation whose status code decides between success and error.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.presenter;

import android.os.Handler;
import android.util.Log;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.contract.SendMoneyContract;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.gateway.SendMoneyGateway;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.interactor.SendMoneyInteractor;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.models.senderInformation.LoadSenderInformation;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMoneyPresenter extends BasePresenter implements SendMoneyContract.SendMoneyPresenterInterface,
        SendMoneyInteractor {

    /**
     * The view that receives every result, error, toast and dialog change; set once in the
     * constructor.
     */
    private final SendMoneyContract view;
    /**
     * Created in the constructor with this presenter passed in, so gateway replies come back to
     * the SendMoneyInteractor methods of this same object.
     */
    private final SendMoneyPrivilegedGateway data;

    /**
     * These three hold the recipient, PIN and amount of the latest getServiceChargeInfo call and
     * are overwritten on each call.
     */
    private String recepientNumber;
    private String pin;
    private String amount;

    public SendMoneyPresenter(SendMoneyContract view) {
        this.view = view;
        this.data = new SendMoneyGateway(this);
    }

    @Override
    public void performRemitSendValidation(String senderMsisdn, String receiverMsisdn, String amount, String pin) {
        // The dialog is closed again at the start of onRemitSendValidationSuccessful, whatever the
        // outcome.
        view.showLoadingDialog(true,"Loading please wait");
        data.postDataForRemitSendValidation(senderMsisdn,receiverMsisdn,amount,pin);
    }

    /**
     * Handles every remit validation reply, not only successful ones: null shows the message,
     * otherwise the body's ResponseCode picks the view call. For example,
     * {"ResponseCode":"101","ResponseDescription":"X"} shows X as an error, while code "205" goes
     * to onRemitSendValidationUnsuccessful("205", description).
     */
    @Override
    public void onRemitSendValidationSuccessful(ResponseBody response,String message) {
        view.showLoadingDialog(false,"");
        if(response==null){
            view.showError(message);
        }else {
            try {
                // ResponseBody.string() reads the whole stream and can be read only once. It
                // throws IOException on a read failure, which is shown as an error.
                String body = response.string();
                try{
                    JSONObject object = new JSONObject(body);
                    // getString throws JSONException if either key is missing. In that case an
                    // error is shown.
                    String responseCode = object.getString("ResponseCode");
                    String responseDescription = object.getString("ResponseDescription");

                    switch (responseCode){
                        case "100":
                            view.onRemitSendValidationSuccessful();
                            break;

                        case "101":
                            view.showError(responseDescription);
                            break;

                        default:
                            view.onRemitSendValidationUnsuccessful(responseCode,responseDescription);

                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    view.showError("Something went wrong");
                }


            } catch (IOException e) {
                e.printStackTrace();
                view.showError("Something went wrong");
            }
        }

    }

    /**
     * Stores the agent charge slab before notifying the view, so the stored copy is already
     * updated when the view reacts. A null response skips the save and passes the message through.
     */
    @Override
    public void onFetchChargeSlabAndPurposeComplete(JSONObject response, String message) {
        view.showLoadingDialog(false,"");
        if(response==null){
            view.onFetchChargeSlabAndPurposeComplete(null,message);
        }else {
            saveChargeSlab(response);
            view.onFetchChargeSlabAndPurposeComplete(response,"");
        }
    }

    /**
     * Like the callbacks that follow, this passes either null with the failure message or the
     * response with an empty message, so the view can branch on the response alone.
     */
    @Override
    public void onCustomerProfileLoadComplete(JSONObject response, String message) {
        view.showLoadingDialog(false,"");
        if(response==null){
            view.onLoadCustomerProfileComplete(null,message);
        }else {
            view.onLoadCustomerProfileComplete(response,"");
        }
    }

    @Override
    public void onCalculateChargeForSendMoneyComplete(JSONObject response,String message) {
        view.showLoadingDialog(false,"");
        if(response==null){
            view.onCalculateChargeForSendMoneyComplete(null,message);
        }else {
            view.onCalculateChargeForSendMoneyComplete(response,"");
        }
    }

    @Override
    public void onLoadSenderInformationComplete(LoadSenderInformation information,String message) {

        view.showLoadingDialog(false,"");
        if(information==null){
            view.onLoadSenderInformationComplete(null,message);
        }else {
            view.onLoadSenderInformationComplete(information,"");
        }

    }

    @Override
    public void onCheckValidRecieverDetailComplete(JSONObject response,String message) {

        view.showLoadingDialog(false,"");
        if(response==null){
            view.onCheckValidRecieverDetailComplete(null,message);
        }else {
            view.onCheckValidRecieverDetailComplete(response,"");
        }
    }

    @Override
    public void perfromTransaction() {

    }



    /**
     * Writes the JSON text of the reply's AgentChargeSlab array under "charge_slab_mock_up".
     * apply() updates the in-memory preferences at once and writes to disk in the background. If
     * the array is missing, getJSONArray throws, the exception is logged and the previously stored
     * value is kept.
     */
    private void saveChargeSlab(JSONObject response) {
        try {
            IMEPAYApplication.getStorage().edit().putString("charge_slab_mock_up", response.getJSONArray
                    ("AgentChargeSlab").toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IMEPAYApplication.getStorage().getString("charge_slab_mock_up", Mocker.getCustChargeSlab());

    }

    @Override
    public void getServiceChargeInfo(String recepientNumber, String pin, String amount, String remarks) {
        view.showLoadingDialog(true,"Requesting...");
        this.recepientNumber = recepientNumber;
        this.pin = pin;
        this.amount = amount;
        // Authorization and user number come from the gateway. The keyword is the fixed "RSND",
        // which is also the first token of the transaction text, and product and agent code are
        // sent empty.
        data.postDataForSendMoneyServiceCharge(data.getAuth(),data.getUserMsisdn(),pin,recepientNumber,
                "RSND",amount,"","",remarks);
    }

    @Override
    public void getPurposeChargeSlab() {
        view.showLoadingDialog(true, "Please wait...");
        data.getPurposeChargeSlab(data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void loadSenderDetails() {
        data.getDenoListFromStorage();

    }


    @Override
    public void loadCustomerProfile(String msisdn, String recipientNumber) {
        view.showLoadingDialog(true,"Please wait...");
        data.loadCustomerProfile(msisdn,recipientNumber);

    }

    @Override
    public void calculateChargeForSendMoney(String receiverDistrict, String amount) {
        view.showLoadingDialog(true,"Please wait...");
        data.calculateChargeForSendMoney(receiverDistrict,amount);
    }

    @Override
    public void loadSenderInformation(String senderMsisdn, String amount) {
        view.showLoadingDialog(true,"Please wait...");
        data.loadSenderInformation(senderMsisdn,amount);

    }

    /**
     * Shows the charge only when the reply's code equals Constants.SUCCESS_CODE. Any other code
     * shows the server description, and a null reply shows the gateway message.
     */
    @Override
    public void onGettingServiceChargeInfo(CashBackInfoResponse response, String message) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(message);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.onGettingServiceCharge(response.getChargeAmount(),response.getChargePayer(),response.getTotalAmount());
        } else {
            view.showError(response.getResponseDescription());
        }

    }

    @Override
    public void performSendMoneyTransaction(String amount, String recipientName, String recipientNumber, String senderMsisdn, String senderName, String remarks, String purpose, String purposeCode) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // Builds one space-separated command line. Names are trimmed and each inner space becomes
        // an underscore, so each name stays a single token between fixed "-" tokens. Example:
        // amount "500", recipientName " Ana Maria ", recipientNumber N, senderMsisdn S, senderName
        // "Li Wei", purposeCode "P1" and remarks "rent" give "RSND 500 Ana_Maria N - - - - S
        // Li_Wei - P1 - rent". A null name throws NullPointerException at trim().
        String transactionDetails =
                "RSND" + " "
                        + amount + " "
                        + recipientName.trim().replaceAll(" ", "_") + " "
                        + recipientNumber + " "
                        + "- - - - "
                        + senderMsisdn + " " + senderName.trim().replaceAll(" ", "_") + " "
                        + "- " + purposeCode + " - " + remarks;
        // The user number and authorization come from the gateway, and purpose goes in the payLoad
        // argument.
        data.postDataForSendMoneyTransaction(data.getUserMsisdn(), transactionDetails, data.getAuth(),purpose);

    }

    @Override
    public void getDenoListForMobileSendMoney() {
        data.getDenoListFromStorage();
    }


    /**
     * Asks for the final status of a transaction whose first reply was ambiguous; the reply
     * arrives in onSendMoneyConfirmationComplete.
     */
    private void performSendMoneyConfirmation(String transactionId) {
        data.postDataForSendMoneyConfirmation(transactionId,data.getUserMsisdn(),data.getAuth());
    }

    /**
     * Every branch closes the dialog except the ambiguous one, where the dialog stays open with
     * new text until the confirmation reply closes it.
     */
    @Override
    public void onSendMoneyTransactionComplete(final TransactionResponse response, String message) {

        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(message);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onSendMoneyTransactionComplete("Your send money transaction is successful");
            } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
                // The delayed step below uses new Handler(), which binds to the calling thread's
                // Looper, so this callback must run on a thread that has one. The Runnable reads
                // the final response's transaction ID 5000 ms later.
                view.showLoadingDialog(true, "Verifying your transaction...");
                // Confirm the pending transaction after a short delay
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
     * A null reply shows the gateway message as an error. A non-success response code is shown
     * only as a toast, and the status code is checked only after a success code.
     */
    @Override
    public void onSendMoneyConfirmationComplete(TransactionConfirmationResponse response, String message) {

        view.showLoadingDialog(false,"");
        if(response==null){
            view.showError(message);
        }else {
            if(response.getResponseCode()==Constants.SUCCESS_CODE){
                // Status codes 1 and 3 are shown as errors. Codes 0, 2, 4, 5 and 6 are reported as
                // completed, with the server description. Any other status code is shown as an
                // error.
                switch (response.getStatusCode()){
                    case 0:
                      view.onSendMoneyTransactionComplete(response.getResponseDescription());
                        break;
                    case 1:
                        view.showError(response.getResponseDescription());
                        break;

                    case 2:
                        view.onSendMoneyTransactionComplete(response.getResponseDescription());
                        break;

                    case 3:
                    default:
                        view.showError(response.getResponseDescription());
                        break;

                    case 4:
                        view.onSendMoneyTransactionComplete(response.getResponseDescription());
                        break;

                    case 5:
                        view.onSendMoneyTransactionComplete(response.getResponseDescription());
                        break;

                    case 6:
                        view.onSendMoneyTransactionComplete(response.getResponseDescription());
                        break;
                }
            }else {
                view.showToastMessage(response.getResponseDescription());
            }
        }
    }

    /**
     * Closes any loading dialog first. It then encrypts the text, turns the bytes into hex and
     * prompts the view with a fixed prefix word, a space and that hex string.
     */
    @Override
    public void performSendMoneyOfflineTransaction(String transactionData) {
        view.showLoadingDialog(false, "");
        try {
            String smsPayload = SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(transactionData));
            view.promptSendMoneyTransactionOffline("IME" + " " + smsPayload);
        } catch (Exception e) {
            // On any encryption failure this logs and shows an error instead of the prompt; the
            // dialog is already closed.
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }

    }


    /**
     * Turns each denomination into a list item whose first two fields read "Rs " plus the number,
     * so 100 becomes "Rs 100". An empty list is still passed to the view, while a null reply only
     * shows the message as a toast and never calls setDenoListForMobileTabFragment.
     */
    @Override
    public void onGettingDenoAmountListFromStorage(DenoAmountListResponse response, String message) {

        List<GenericRecyclerViewModel> denoList = new ArrayList<>();
        if (response != null) {
            for(int deno: response.getDenoList()){
                denoList.add(new GenericRecyclerViewModel("Rs "+deno,"Rs "+deno,"","",""));
            }
            view.setDenoListForMobileTabFragment(denoList);
        } else {
            view.showToastMessage(message);
        }
    }

    @Override
    public void checkValidRecieverDetail(String recepientNumber, String recepientName) {

    }
}
