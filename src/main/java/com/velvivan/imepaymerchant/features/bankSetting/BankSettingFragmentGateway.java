/*
 * Data access for bank settings. It posts the unlink request to the API and reads and writes two
 * stored JSON lists: "approvedBankListWithUserDetail" for linked banks and "nonLinkedBankList" for
 * banks available to link. Results go back through the interactor callbacks. For the network call,
 * each result is delivered at once when the interactor reports its UI state as active, and
 * otherwise is queued to run later.
 */
package com.velvivan.imepaymerchant.features.bankSetting;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankModel;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankListResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankModel;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class BankSettingFragmentGateway extends PrivilegedGateway implements BankSettingFragmentInteractor.BankSettingGateway {

    private static final String TAG = "BankSettingGateway";
    /**
     * Receives every result from this gateway, both network and storage.
     */
    private final BankSettingFragmentInteractor interactor;


    public BankSettingFragmentGateway(BankSettingFragmentInteractor interactor) {
        this.interactor = interactor;
    }


    @Override
    public void postDataForBankUnlink(String bankCode, String pin) {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("Msisdn", getUserMsisdn());
        requestBody.addProperty("BankCode", bankCode);
        requestBody.addProperty("PIN", pin);

        APIClient.getInstance().unlinkBankAccount(getAuth(), requestBody).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse data) {
                // If the UI cannot take the result now, the same call is queued with the
                // interactor so the result is not lost.
                if (interactor.checkUIState()) {
                    interactor.onBankUnLinkComplete(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankUnLinkComplete(data, ""));
                }
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState()) {
                    interactor.onBankUnLinkComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankUnLinkComplete(null, message));
                }
            }

            @Override
            public void onConnectionFailed(String errorString) {
                if (interactor.checkUIState()) {
                    interactor.onBankUnLinkComplete(null, errorString);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankUnLinkComplete(null, errorString));
                }
            }
        }));
    }

    @Override
    public void getLinkedBankListFromStorage() {
        ApprovedBankListResponse approvedBankListResponse = null;
        String errorStr = "Mocked Data";
        String rawJsonString = IMEPAYApplication.getStorage().getString("approvedBankListWithUserDetail", "");
        try {
            approvedBankListResponse = Mocker.getDeserializer().fromJson(rawJsonString, ApprovedBankListResponse.class);
        } catch (JsonSyntaxException e) {
            errorStr = e.getMessage();
            Log.d("IMEEXCEPTION", "Approved bank list parse error");
        }
        interactor.onGettingLinkedBankListFromStorage(approvedBankListResponse, errorStr);

    }

    @Override
    public void removeUnlikedBankFromStorage(String bankCode) {
        ApprovedBankListResponse approvedBankListResponse = null;
        String errorStr = "Mocked Data";
        String rawJsonString = IMEPAYApplication.getStorage().getString("approvedBankListWithUserDetail", "");
        try {
            approvedBankListResponse = Mocker.getDeserializer().fromJson(rawJsonString, ApprovedBankListResponse.class);
            if (approvedBankListResponse != null) {
                ApprovedBankModel removeBankModel = null;
                // Each bank code is compared ignoring case. If several match, the last match is
                // the one removed.
                for (ApprovedBankModel model : approvedBankListResponse.getApprovedBankListWithUserDetail()) {
                    if (model.getBankCode().equalsIgnoreCase(bankCode)) {
                        removeBankModel = model;
                    }
                }

                if (removeBankModel != null && approvedBankListResponse.getApprovedBankListWithUserDetail() != null) {
                    approvedBankListResponse.getApprovedBankListWithUserDetail().remove(removeBankModel);
                }

                Log.d(TAG, "removeUnlikedBankFromStorage: " + IMEPAYApplication.getStorage().getString("approvedBankListWithUserDetail", ""));

                // Writes the trimmed list back under the same key. The log lines before and after
                // show the stored value around this write.
                IMEPAYApplication.getStorage().edit().putString("approvedBankListWithUserDetail", new Gson().toJson(approvedBankListResponse)).apply();

                Log.d(TAG, "removeUnlikedBankFromStorage: " + IMEPAYApplication.getStorage().getString("approvedBankListWithUserDetail", ""));

            }

        } catch (JsonSyntaxException e) {
            errorStr = e.getMessage();
            Log.d("IMEEXCEPTION", "Approved bank list parse error");
        }
        // Reports the updated list through the same callback used for a plain read, so the view
        // refreshes the same way.
        interactor.onGettingLinkedBankListFromStorage(approvedBankListResponse, errorStr);


    }

    @Override
    public void addUnlinkedBankToStorage(String bankCode, String bankName) {
        BankListResponse bankListResponse = null;
        // If nothing is stored yet, Mocker.getMockedAllBankList() supplies the starting list.
        String rawJsonString = IMEPAYApplication.getStorage().getString("nonLinkedBankList", Mocker.getMockedAllBankList());
        try {
            bankListResponse = Mocker.getDeserializer().fromJson(rawJsonString, BankListResponse.class);
        } catch (JsonSyntaxException e) {
            e.getMessage();

        }

        BankModel unLinkedBank = new BankModel();

        unLinkedBank.setBankCode(bankCode);
        unLinkedBank.setBankName(bankName);

        // Appends the bank without checking for duplicates, so unlinking the same bank twice adds
        // it twice.
        bankListResponse.getBankList().add(unLinkedBank);

        IMEPAYApplication.getStorage().edit().putString("nonLinkedBankList", new Gson().toJson(bankListResponse)).apply();


    }
}
