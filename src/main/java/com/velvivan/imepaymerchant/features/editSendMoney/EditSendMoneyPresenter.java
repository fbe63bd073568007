/*
 * Sits between the edit-send-money view and its gateway. Each post method shows a loading dialog
 * and starts a request. Each callback hides the dialog and forwards either the result or an error
 * message to the view. A result counts as success only when its response code reads "100"; any
 * other code becomes a null result carrying the server's description.
 */
package com.velvivan.imepaymerchant.features.editSendMoney;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditDetailsModel;
import com.velvivan.imepaymerchant.features.editSendMoney.model.SendMoneyEditModel;

public class EditSendMoneyPresenter extends BasePresenter implements EditSendMoneyContract.editSendMoneyPresenterInterface, EditSendMoneyInteractor {

    private static final String TAG = "CancelSendMoneyPresenter";

    private String loadingMessage = "Verifying Transaction...";
    private final EditSendMoneyContract view;
    private final EditSendMoneyInteractor.editSendMoneyInteractorGateway data;

    /**
     * Creates its own gateway and passes itself, so the gateway can report back and check UI
     * state.
     */
    EditSendMoneyPresenter(EditSendMoneyContract view) {
        this.view = view;
        this.data = new EditSendMoneyGateWay(this);
    }

    @Override
    public void postDataForSendMoneyEditDetails(String controlNo, String pin) {
        view.showLoadingDialog(true, "Loading please wait...");
        data.getSendMoneyEditDetails(controlNo, pin);
    }

    @Override
    public void postDataForEditSendMoney(SendMoneyEditModel sendMoneyEditModel) {
        view.showLoadingDialog(true, "Please wait...");
        data.editSendMoney(sendMoneyEditModel);
    }


    /**
     * Example: a model with code "205" reaches the view as null plus getResponseDescription(). A
     * null model passes the gateway's error text straight through. Every branch hides the loading
     * dialog first.
     */
    @Override
    public void onGetSendMoneyEditDetailsSuccess(SendMoneyEditDetailsModel sendMoneyEditDetailsModel, String errorResponse) {
        if (sendMoneyEditDetailsModel != null) {
            if (sendMoneyEditDetailsModel.getResponseCode().equals("100")) {
                view.showLoadingDialog(false, "");
                view.onGetSendMoneyEditDetailsSuccess(sendMoneyEditDetailsModel, "");
            } else {
                view.showLoadingDialog(false, "");
                view.onGetSendMoneyEditDetailsSuccess(null, sendMoneyEditDetailsModel.getResponseDescription());
            }
        } else {
            view.showLoadingDialog(false, "");
            view.onGetSendMoneyEditDetailsSuccess(null, errorResponse);
        }
    }

    @Override
    public void onSendMoneyEditSuccess(TransactionResponse response, String errorResponse) {
        if (response != null) {
            // String.valueOf lets the comparison work whatever type the code has; a numeric 100
            // becomes "100" and matches.
            if (String.valueOf(response.getResponseCode()).equals("100")) {
                view.showLoadingDialog(false, "");
                view.onSendMoneyEditSuccess(response, "");
            } else
                {
                view.showLoadingDialog(false, "");
                view.onSendMoneyEditSuccess(null, response.getResponseDescription());
            }
        } else {
            view.showLoadingDialog(false, "");
            view.onSendMoneyEditSuccess(null, errorResponse);
        }
    }
}
