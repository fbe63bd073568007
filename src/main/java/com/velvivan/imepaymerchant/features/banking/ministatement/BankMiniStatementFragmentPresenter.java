/*
 * Connects the mini-statement fragment to its gateway. It builds the request text from the bank
 * code and PIN and sends it with the stored number and token. Results return as interactor
 * callbacks: a null body or a non-success code shows an error, and success passes the description
 * to the view. On connection failure the same text is encrypted, hex-encoded, prefixed with "IME "
 * and offered to the user for offline sending. Stored approved banks are turned into list rows for
 * the view.
 */
package com.velvivan.imepaymerchant.features.banking.ministatement;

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

public class BankMiniStatementFragmentPresenter extends BasePresenter implements
        BankMiniStatementFragmentContract.BankMiniStatementFragmentPresenterInterface, BankMinistatementFragmentInteractor {

    private final BankMiniStatementFragmentContract view;
    private final BankMinistatementFragmentInteractor.BankMinistatementFragmentGateway data;

    public BankMiniStatementFragmentPresenter(BankMiniStatementFragmentContract view) {
        this.view = view;
        // The gateway gets this presenter as its interactor, so every gateway result comes back to
        // the methods below.
        data = new BankMiniStatementFragmentGateway(this);
    }

    @Override
    public void getLinkedBankList() {
        data.getLinkedBankFromStorage();
    }

    @Override
    public void getBankMiniStatementOnline(String bankCode, String pin) {
        view.showLoadingDialog(true, "Requesting...");
        // For example, bank code "ABC" and PIN "1234" give "BBST ABC 1234".
        String messageBody = "BBST " + bankCode + " " + pin;
        data.postDataForBankMinistatementTransaction(data.getUserMsisdn(), messageBody, data.getAuth());
    }

    @Override
    public void onGettingBankMinistatementTransactionComplete(TransactionResponse body, String errMsg) {
        // The loading dialog is hidden first on every outcome.
        view.showLoadingDialog(false, "");
        if (body == null) {
            view.showError(errMsg);
        } else if (body.getResponseCode() == Constants.SUCCESS_CODE) {
            view.onRecievingBankMiniStatement(body.getResponseDescription());
        } else {
            view.showLoadingDialog(false, "");
            view.showError(body.getResponseDescription());
        }
    }

    @Override
    public void performGetBankMinistatementOffline(String message) {
        view.showLoadingDialog(false, "");
        try {
            // The message is encrypted and the bytes are turned into hex. If this throws, only a
            // log line is written and no prompt appears, though the loading dialog is already
            // hidden.
            String encryptedTransactionData = SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(message));
            view.promptBankMinistatementTransactionOffline("IME " + encryptedTransactionData);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
        }
    }

    @Override
    public void onGettingBankListFromStorage(ApprovedBankListResponse response, String errMsg) {
        if (response != null) {
            List<GenericRecyclerViewModel> list = new ArrayList<>();
            List<ApprovedBankModel> approvedBankModelList = response.getApprovedBankListWithUserDetail();
            // Keeps the stored order. Each row holds the bank name, code, account holder, account
            // number and logo URL, in that argument order.
            for (ApprovedBankModel approvedBankModel : approvedBankModelList) {
                list.add(new GenericRecyclerViewModel(approvedBankModel.getBankName(),
                        approvedBankModel.getBankCode(),
                        approvedBankModel.getAccountHolderName(),
                        approvedBankModel.getAccountNumber(),
                        approvedBankModel.getLogoUrl()));
            }
            view.setBankListToView(list);
        } else {
            // When parsing failed, the gateway's error text is shown as a toast instead of a list.
            view.showToastMessage(errMsg);
        }
    }
}
