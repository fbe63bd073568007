package com.velvivan.imepaymerchant.features.addbalance.selectsourcemoneyfragment;

import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class SelectSourceMoneyFragmentGateway implements SelectSourceMoneyFragmentInteractor.SelectSourceMoneyGateway {

    private final SelectSourceMoneyFragmentInteractor interactor;

    public SelectSourceMoneyFragmentGateway(SelectSourceMoneyFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Reads the approved bank list cached in storage as JSON, using an empty list when nothing is
     * stored. On a parse error the response stays null and the exception message is passed on. The
     * interactor is called exactly once, synchronously.
     */
    @Override
    public void getBankListFromStorage() {
        String message = null;
        String bankListJson = IMEPAYApplication.getStorage().getString("approvedBankListWithUserDetail", "{\"ApprovedBankListWithUserDetail\":[]}");
        ApprovedBankListResponse approvedBankListResponse = null;
        try {
            approvedBankListResponse = Mocker.getDeserializer().fromJson(bankListJson, ApprovedBankListResponse.class);
            message = "Mocked Data";
        } catch (JsonSyntaxException e) {
            message = e.getMessage();
        }
        interactor.onGettingBankListFromStorage(approvedBankListResponse, message);
    }
}
