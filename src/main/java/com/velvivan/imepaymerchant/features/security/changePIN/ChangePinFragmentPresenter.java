/*
 * Turns fragment requests into gateway calls using the gateway's stored MSISDN and auth, shows a
 * loader while waiting, and maps each reply to view callbacks.
 */
package com.velvivan.imepaymerchant.features.security.changePIN;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class ChangePinFragmentPresenter extends BasePresenter implements ChangePinFragmentContract.ChangePinFragmentPresenterInterface, ChangePinFragmentInteractor {

    private final ChangePinFragmentContract view;
    private final ChangePinGateway data;

    public ChangePinFragmentPresenter(ChangePinFragmentContract view) {
        this.view = view;
        this.data = new ChangePinFragmentGateway(this);
    }


    @Override
    public void onPinValidationConfirmComplete(TransactionResponse dataObject, String error) {
        view.showLoadingDialog(false, "");
        // Null means a transport or API error, a code other than Constants.SUCCESS_CODE uses the
        // server description, anything else counts as success; the loader is hidden first in every
        // case.
        if (dataObject == null) {
            this.view.onPinValidationFailed(error);
        } else if(dataObject.getResponseCode() != Constants.SUCCESS_CODE){
            view.onPinValidationFailed(dataObject.getResponseDescription());
        }else {
            this.view.onPinValidationSuccess();
        }
    }

    @Override
    public void onPinChangeComplete(TransactionResponse dataobject, String error) {
        view.showLoadingDialog(false, "");
        if (dataobject == null) {
            view.showError(error);
        } else if (dataobject.getResponseCode() != Constants.SUCCESS_CODE) {
            view.showError(dataobject.getResponseDescription());
        } else {
            view.onPinChangeComplete("You have successfully changed your wallet PIN.");
        }
    }

    @Override
    public void validatePin(String pin) {
        // PINs under four characters fail locally with no request; longer ones pass this check. A
        // null pin would throw here.
        if (pin.length() < 4) {
            view.onPinValidationFailed("Pin cannot be less than four digit.");
        } else {
            view.showLoadingDialog(true, "Validating your pin..");
            data.postDataForPinValidation(data.getUserMsisdn(), pin, data.getAuth());
        }
    }

    @Override
    public void performPinChange(String oldPin, String newPin) {
        view.showLoadingDialog(true, "Performing pin change request...");
        // Old and new PIN joined by single spaces, e.g. "1234" and "5678" give "SPIN 1234 5678".
        String request = "SPIN " + oldPin + " " + newPin;
        data.postDataForPinChange(data.getUserMsisdn(), request, data.getAuth());
    }
}
