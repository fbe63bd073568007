/*
 * Keeps the linked-bank settings screen in step with local storage and the server's unlink result.
 * The gateway reads the saved bank list, and each entry is mapped to a row model for the view; if
 * no list comes back, the error text is shown as a toast instead. The bankId field is shared
 * state: getBankId or performBankUnlinkTransaction must set it before addUnlinkedBankInStorage or
 * the unlink callback run, because both pass it to storage.
 */
package com.velvivan.imepaymerchant.features.bankSetting;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankModel;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class BankSettingFragmentPresenter extends BasePresenter implements BankSettingFragmentInteractor, BankSettingFragmentContract.SBankSettingFragmentPresenterInterface {

    private final BankSettingFragmentContract view;
    private final BankSettingGateway data;
    /**
     * bankId is read later by addUnlinkedBankInStorage and by the success branch of
     * onBankUnLinkComplete; bName is stored nowhere by this class.
     */
    String bankId,bName;

    public BankSettingFragmentPresenter(BankSettingFragmentContract view) {
        this.view = view;
        data = new BankSettingFragmentGateway(this);
    }

    @Override
    public void getLinkedBankList() {
        data.getLinkedBankListFromStorage();
    }

    /**
     * Only records the id so that a later addUnlinkedBankInStorage call uses it; the bank name
     * passed here is not kept.
     */
    public void getBankId(String bankId,String bName) {
        this.bankId = bankId;
    }


    @Override
    public void onGettingLinkedBankListFromStorage(ApprovedBankListResponse approvedBankListResponse, String errorMessage) {
        // A null response means the stored list could not be loaded, so the gateway's error
        // message goes to a toast instead of the list.
        if (approvedBankListResponse != null) {
            List<GenericRecyclerViewModel> data = new ArrayList<>();
            for (ApprovedBankModel item : approvedBankListResponse.getApprovedBankListWithUserDetail()) {
                data.add(new GenericRecyclerViewModel(item.getBankName(), item.getBankCode(), item.getAccountHolderName(), item.getAccountNumber(),item.getLogoUrl()));
            }
            view.setLinkedBankList(data);
        } else {
            view.showToastMessage(errorMessage);
        }
    }

    @Override
    public void addUnlinkedBankInStorage(String bankName) {
        // Uses whatever bankId was last set; if neither setter ran first, null is passed.
        data.addUnlinkedBankToStorage(bankId,bankName);
    }

    @Override
    public void performBankUnlinkTransaction(String bankID,String pin) {
        // Saved before the request so the completion callback can remove the same bank from
        // storage after a successful unlink.
        bankId=bankID;
        data.postDataForBankUnlink(bankId,pin);
    }

    @Override
    public void onBankUnLinkComplete(TransactionResponse transactionResponse, String errorMessage) {
        // Each of the three outcomes hides the loading dialog first, so the dialog never stays
        // open after a reply.
        if (transactionResponse == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else {
            // Storage is only changed when the server reports success; any other code leaves the
            // local list untouched and shows the server's description.
            if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                data.removeUnlikedBankFromStorage(bankId);
                view.onBankUnlinkComplete(transactionResponse.getResponseDescription());

            } else {
                view.showLoadingDialog(false, "");
                view.showError(transactionResponse.getResponseDescription());
            }
        }
    }

}
