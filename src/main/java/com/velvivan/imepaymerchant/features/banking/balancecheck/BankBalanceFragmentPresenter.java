/*
 * Turns balance-check requests into gateway calls and gateway results into view updates. An online
 * request shows a loading dialog and builds a text command from the bank id and PIN. That command
 * is posted with the stored user number and auth. If the network is unreachable, the gateway hands
 * the same command back. It is then encrypted, hex-encoded and prefixed with "IME " so the view
 * can offer to send it offline. The stored bank list is mapped into row models for the view the
 * same way the bank settings presenter maps it.
 */
package com.velvivan.imepaymerchant.features.banking.balancecheck;

import android.util.Log;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import java.util.ArrayList;
import java.util.List;

public class BankBalanceFragmentPresenter extends BasePresenter implements BankBalanceCheckFragmentContract.BankBalanceCheckFragmentPresenterInterface, BankBalanceFragmentInteractor {

    private final BankBalanceCheckFragmentContract view;
    private final BankBalanceFragmentFragmentGateway data;

    public BankBalanceFragmentPresenter(BankBalanceCheckFragmentContract view) {
        this.view = view;
        data = new BankBalanceFragmentGateway(this);
    }

    @Override
    public void getBankBalanceOnline(String bankID, String pin) {
        view.showLoadingDialog(true, "Requesting...");
        // For example, bank id "ABC" and PIN "1234" give "BBAL ABC 1234"; this same string is what
        // later gets encrypted on the offline path.
        String msgText = "BBAL " + bankID + " " + pin;
        data.postDataForBankBalanceTransaction(data.getUserMsisdn(), msgText, data.getAuth());

    }

    @Override
    public void getLinkedBankList() {
        data.getLinkedBankFromStorage();
    }

    @Override
    public void onGettingBankBalanceTransactionComplete(TransactionResponse response, String errorMessage) {
        // The dialog is hidden first, so it closes whether the result is a network error, a
        // failure code or success.
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else {
            // Only the success code counts as a balance; any other code shows the server's
            // description as an error.
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                view.onRecievingBankBalance(response.getResponseDescription());
            } else {
                view.showLoadingDialog(false, "");
                view.showError(response.getResponseDescription());
            }
        }
    }

    @Override
    public void performGetBankBalanceOffline(String messageBody) {
        // The loading dialog opened by getBankBalanceOnline is closed before the offline prompt
        // appears.
        view.showLoadingDialog(false, "");
        try {
            byte[] encryptedData = SMSPayloadEncrypter.getInstance().encrypt(messageBody);
            String encryptedString = SMSPayloadEncrypter.bytesToHex(encryptedData);
            // The hex text of the encrypted bytes follows the "IME " prefix, giving the message
            // that the view offers to send offline.
            String encryptedMessage = "IME " + encryptedString;
            view.promptBalanceCheckTransactionOffline(encryptedMessage);
        } catch (Exception e) {
            // If encryption throws, only a debug log is written and the view gets no prompt or
            // error.
            Log.d("IMEEXCEPTION", "Encryption exception");
        }
    }

    @Override
    public void onGettingBankListFromStorage(ApprovedBankListResponse approvedBankListResponse, String errorMessage) {
        if(approvedBankListResponse != null){
            List<GenericRecyclerViewModel> data = new ArrayList<>();
            // Each stored bank becomes one row model holding its name, code, holder name, account
            // number and logo URL, in stored order.
            for(ApprovedBankModel item : approvedBankListResponse.getApprovedBankListWithUserDetail()){
                data.add(new GenericRecyclerViewModel(item.getBankName(),item.getBankCode(),item.getAccountHolderName(),item.getAccountNumber(),item.getLogoUrl()));
            }
            view.setBankListToView(data);
        } else {
            view.showToastMessage(errorMessage);
        }
    }
}
