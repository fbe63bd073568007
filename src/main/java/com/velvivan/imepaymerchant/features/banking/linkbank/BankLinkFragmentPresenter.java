/*
 * Drives the bank-linking screen: it takes requests from the view, forwards them to a
 * BankLinkFragmentGateway it creates with itself as interactor, and turns each gateway callback
 * into view updates. The message path builds a REGB text and posts it. On the ambiguous response
 * code it waits five seconds and sends a confirmation request; on a connection failure it encrypts
 * the same text for offline sending. Direct linking is two steps: OTP generation, then linking
 * with RefId and OTP. The bank list is built from the stored nonLinkedBankList minus banks found
 * in approvedBankListWithUserDetail.
 */
package com.velvivan.imepaymerchant.features.banking.linkbank;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.PendingSuccessResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankModel;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankListResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import java.util.ArrayList;
import java.util.List;

public class BankLinkFragmentPresenter extends BasePresenter implements BankLinkFragmentContract.BankLinkFragmentPresenterInterface, BankLinkFragmentInteractor {
    private final BankLinkFragmentContract view;
    /**
     * Created in the constructor with this presenter as its interactor, so every gateway result
     * comes back to the methods below.
     */
    private final BankLinkFragmentGateway data;

    public BankLinkFragmentPresenter(BankLinkFragmentContract view) {
        this.view = view;
        data = new BankLinkFragmentGateway(this);
    }

    @Override
    public void getBankList() {
        // The result arrives synchronously through onGettingBankListFromStorage before this method
        // returns.
        data.getBankListFromStorage();
    }

    @Override
    public void performBankLinkTransaction(String bankCode, String firstName
            , String lastName, String accountNumber, String pin) {
        view.showLoadingDialog(true,"Requesting for bank link...");
        Log.d("IMEEXCEPTION",bankCode);
        // The same plain text that is posted is also what the offline path encrypts if the server
        // can't be reached.
        String message = getMessageBody(bankCode, firstName, lastName, accountNumber, pin);
        data.postDataForBankLinkTransaction(data.getUserMsisdn(),message,data.getAuth());
    }

    @Override
    public void removeLinkedBankFromUnlikedList(String bankCode) {
        BankListResponse bankListResponseFromStorage = null;
        // Reads with an empty default, unlike the gateway's mocked default. The update below runs
        // only when parsing gives a non-null result.
        String bankListFromStorage = IMEPAYApplication.getStorage().getString("nonLinkedBankList", "");
        try {
            bankListResponseFromStorage = Mocker.getDeserializer().fromJson(bankListFromStorage, BankListResponse.class);
        }
        catch (JsonSyntaxException syntaxException) {

        }

        if(bankListResponseFromStorage != null) {

            try {
                List<BankModel> bankList = bankListResponseFromStorage.getBankList();
                // Matching is case-insensitive on bank code and only the first match is removed.
                // The break stops iteration right after the removal, so the loop never continues
                // over the changed list.
                for(BankModel bankModel: bankList) {
                    if (bankModel.getBankCode().equalsIgnoreCase(bankCode)) {
                        bankListResponseFromStorage.getBankList().remove(bankModel);
                        break;
                    }
                }
                // Written back even when no bank matched, in which case the stored entries stay
                // the same.
                IMEPAYApplication.getStorage().edit().putString("nonLinkedBankList", new Gson().toJson(bankListResponseFromStorage)).apply();
            }
            catch (JsonSyntaxException syntaxException) {
                Log.d("IMEEXCEPTION","Approved bank list parse error");
            }
        }
    }

    @Override
    public void generateOTPForDirectLink(String bankCode, String sourceAccountName, String sourceAccountNo, String PIN) {
        view.showLoadingDialog(true, "Generating OTP...");
        data.postDataForOTPDirectLink(bankCode, sourceAccountName, sourceAccountNo,PIN);
    }

    @Override
    public void performBankLinkDirect(String bankCode, String sourceAccountName, String sourceAccountNo, String RefId, String Otp) {
        view.showLoadingDialog(true, "Requesting for bank link...");
        data.postDataForDirectLink(bankCode, sourceAccountName, sourceAccountNo,RefId,Otp);
    }

    @Override
    public String getMessageBody(String bankCode, String firstName, String lastName, String accountNumber, String pin) {
        // Spaces inside the first and last name become underscores so the space-separated message
        // keeps fixed field positions. For example, " Ram Bahadur " becomes "Ram_Bahadur", giving
        // "REGB <bankCode> Ram_Bahadur <lastName> <accountNumber> <pin>". bankCode and PIN are not
        // altered.
        firstName = firstName.trim().replaceAll(" ","_");
        lastName = lastName.trim().replaceAll(" ","_");
        return "REGB" + " " + bankCode+" "+ firstName+" "+lastName+" "+accountNumber.trim()+" "+ pin;
    }

    @Override
    public void onGettingBankListFromStorage(BankListResponse bankListResponse, String errorMessage) {
        if(bankListResponse != null) {
            ApprovedBankListResponse approvedBankListResponseFromStorage = null;
            // If parsing fails the value stays null, and no bank is filtered out below.
            String approvedBankListFromStorage = IMEPAYApplication.getStorage().getString("approvedBankListWithUserDetail", "");
            try {
                approvedBankListResponseFromStorage = Mocker.getDeserializer().fromJson(approvedBankListFromStorage, ApprovedBankListResponse.class);
            }
            catch (JsonSyntaxException syntaxException) {
                syntaxException.getMessage();
                Log.d("IMEEXCEPTION","Approved bank list parse error");
            }
            List<GenericRecyclerViewModel> bankList = new ArrayList<>();

            // The label lets the inner loop jump straight to the next bank. Example: stored banks
            // A, B and C with B already linked (compared case-insensitively) give a view list of A
            // and C.
            bankLoop:
            for(BankModel model : bankListResponse.getBankList()) {

                GenericRecyclerViewModel bankModel;
                // Banks already linked are left out of the list
                if(approvedBankListResponseFromStorage != null) {
                    if(approvedBankListResponseFromStorage.getApprovedBankListWithUserDetail().size() > 0) {
                        for (ApprovedBankModel approvedBankModel : approvedBankListResponseFromStorage.getApprovedBankListWithUserDetail()) {
                            if (approvedBankModel.getBankCode().equalsIgnoreCase(model.getBankCode())) {
                                continue bankLoop;
                            }
                        }
                    }
                }

                // The bank code fills two constructor slots, and the mobile-banking flag is passed
                // as the text "true" or "false".
                bankModel = new GenericRecyclerViewModel(model.getBankName(),model.getBankCode(),model.getBankCode(),model.isMobileBankingEnabled()+"",model.getLogoUrl());
                bankModel.setOTPEnabled(model.isOtpEnabled());
                bankModel.setDirectLinkEnabled(model.isDirectLinkEnabled());
                bankList.add(bankModel);
            }

            view.setBankListToView(bankList);
        }
        else {
            // Reached when the stored text failed to parse; errorMessage then holds the parser's
            // message.
            view.showToastMessage(errorMessage);
        }
    }

    @Override
    public void onBankLinkTransactionComplete(TransactionResponse response, String errorMessage) {
        // A null response means the gateway's error or connection path already produced
        // errorMessage.
        if(response == null) {
            view.showLoadingDialog(false,"");
            view.showError(errorMessage);
        }
        else if(response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false,"");
            view.onLinkBankTransactionComplete(response.getResponseDescription());
        }
        else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // For the ambiguous code, the dialog stays up with new text. After 5 * 1000 ms, this
            // response's transaction id is sent for confirmation, and the outcome arrives in
            // onBankLinkConfirmationComplete.
            view.showLoadingDialog(true,"Verifying your bank link request...");

            new Handler().postDelayed(
                    new Runnable() {

                        @Override
                        public void run(){
                            performConfirmation(response.getTransactionId());
                        }
                    }, 5*1000
            );

        }
        else {
            view.showLoadingDialog(false,"");
            view.showError(response.getResponseDescription());
        }
    }

    private void performConfirmation(String transactionId) {
        data.postDataForBankLinkConfirmation(transactionId,data.getUserMsisdn(),data.getAuth());
    }


    @Override
    public void onBankLinkConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        // Hidden before any branch, so every outcome, null included, ends the wait that began with
        // the transaction request.
        view.showLoadingDialog(false,"");
        if(response != null) {
            Log.d("IMEEXCEPTION","banklink Confirmation: "+response.getResponseDescription()+":"+response.getResponseCode()+":"+response.getStatusCode());
        }
        if(response == null) {
            view.showError(errorMessage);
        }
        else {
            // The status code is read only when the confirmation call itself returned the success
            // code. Any other response code shows "Transaction not found" instead of the server
            // description.
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                // Status codes 0, 2, 4, 5 and 6 are reported as completed, and 1 and 3 as errors.
                // Any other status is shown as an error too.
                switch (response.getStatusCode()) {
                    case 0:
                        view.onLinkBankTransactionComplete(response.getResponseDescription());
                        break;
                    case 1:
                        view.showError(response.getResponseDescription());
                        break;
                    case 2:
                        view.onLinkBankTransactionComplete(response.getResponseDescription());
                        break;
                    case 3:
                    default:
                        view.showError(response.getResponseDescription());
                        break;
                    case 4:
                        view.onLinkBankTransactionComplete(response.getResponseDescription());
                        break;
                    case 5:
                        view.onLinkBankTransactionComplete(response.getResponseDescription());
                        break;
                    case 6:
                        view.onLinkBankTransactionComplete(response.getResponseDescription());
                        break;
                }
            }

            else {
                view.showToastMessage("Transaction not found");
            }
        }
    }

    @Override
    public void performBankLinkOfflineTransaction(String plainText) {
        view.showLoadingDialog(false,"");
        try {
            // The plain REGB text is encrypted, hex-encoded and prefixed with "IME " before the
            // view is asked to send it offline.
            SMSPayloadEncrypter payloadEncrypter = SMSPayloadEncrypter.getInstance();
            byte[] cipherText = payloadEncrypter.encrypt(plainText);
            String encryptedToHex = SMSPayloadEncrypter.bytesToHex(cipherText);
            encryptedToHex = "IME"+" "+encryptedToHex;
            String finalEncryptedToHex = encryptedToHex;
            view.promptBankLinkTransactionOffline(finalEncryptedToHex);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
        }

    }

    @Override
    public void deletePendingBankRequest(String bankCode, String refId, String pin) {
        view.showLoadingDialog(true,"Requesting for bank link...");
        data.postDeletePendingBankRequest(data.getUserMsisdn(),data.getAuth(),bankCode, refId,pin);
    }

    @Override
    public void onDeletePendingBankRequest(PendingSuccessResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if(response == null) {
            view.deletePendingBankRequest(null,errorMessage);
        }
        else if(response.getResponseCode().equals("100")) {
            view.deletePendingBankRequest(response,"");
        }
        else {
            view.deletePendingBankRequest(null,response.getResponseDescription());
        }
    }

    @Override
    public void onDirectLinkOTPGenerated(PendingSuccessResponse response, String errorMessage) {
        view.showLoadingDialog(false,"");
        // The view gets either the response with an empty message or null with a reason, never
        // both.
        if(response == null) {
           view.onOTPGeneratedForDirect(null,errorMessage);
        }
        else if(response.getResponseCode().equals("100")) {
            view.onOTPGeneratedForDirect(response,"");
        }
        else {
            view.onOTPGeneratedForDirect(null,response.getResponseDescription());
        }
    }

    @Override
    public void onDirectLinkingComplete(PendingSuccessResponse response, String errorMessage) {
        view.showLoadingDialog(false,"");
        // Failures go to showError rather than onDirectLink, so onDirectLink is called only with a
        // "100" response.
        if(response == null) {
            view.showError(errorMessage);
        }
        else if(response.getResponseCode().equals("100")) {
            view.onDirectLink(response,"");
        }
        else {
            view.showError(response.getResponseDescription());
        }
    }
}
