/*
 * Turns stored approved banks into list items for the view. The presenter creates its gateway with
 * itself as the callback, and getBankList just delegates to it. The gateway answers through
 * onGettingBankListFromStorage. There each ApprovedBankModel becomes a GenericRecyclerViewModel
 * built from bank name, bank code, holder name, account number and logo URL, and the full list
 * goes to the view. A null response instead shows the message as a toast.
 */
package com.velvivan.imepaymerchant.features.addbalance.selectsourcemoneyfragment;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankModel;

import java.util.ArrayList;
import java.util.List;

public class SelectSourceMoneyFragmentPresenter extends BasePresenter implements SelectSourceMoneyFragmentContract.SelectSourceMoneyFragmentPresenterInterface, SelectSourceMoneyFragmentInteractor {

    private final SelectSourceMoneyFragmentContract view;
    private final SelectSourceMoneyFragmentInteractor.SelectSourceMoneyGateway data;

    public SelectSourceMoneyFragmentPresenter(SelectSourceMoneyFragmentContract view) {
        this.view = view;
        // Passing this links the gateway's callback back to this presenter.
        this.data = new SelectSourceMoneyFragmentGateway(this);
    }

    @Override
    public void getBankList() {
        data.getBankListFromStorage();
    }

    @Override
    public void onGettingBankListFromStorage(ApprovedBankListResponse approvedBankListResponse, String errorIfAny) {
        if (approvedBankListResponse != null) {
            List<GenericRecyclerViewModel> listViewModel = new ArrayList<>();
            // An empty stored array produces an empty list, which the fragment shows as no linked
            // banks.
            for (ApprovedBankModel approvedBankModel : approvedBankListResponse.getApprovedBankListWithUserDetail()) {
                listViewModel.add(new GenericRecyclerViewModel(approvedBankModel.getBankName(), approvedBankModel.getBankCode(),
                        approvedBankModel.getAccountHolderName(), approvedBankModel.getAccountNumber(), approvedBankModel.getLogoUrl()));
            }
            view.setBankListToView(listViewModel);
        } else {
            // For a parse failure the message is the exception's message from the gateway.
            view.showToastMessage(errorIfAny);
        }
    }
}
