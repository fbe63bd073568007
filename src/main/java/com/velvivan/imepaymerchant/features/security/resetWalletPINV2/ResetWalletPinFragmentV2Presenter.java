/*
 * Bridges the PIN screen and the gateway. resetWalletPin shows the loading dialog and posts with
 * the gateway's own number and auth string. Both result callbacks hide the dialog before reporting
 * to the view.
 */
package com.velvivan.imepaymerchant.features.security.resetWalletPINV2;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class ResetWalletPinFragmentV2Presenter extends BasePresenter implements ResetWalletPinFragmentV2Interactor,
        ResetWalletPinFragmentV2Contract.ChangePinFragmentV2PresenterInterface {

    private final ResetWalletPinFragmentV2Contract view;
    /**
     * Created here with this presenter as its interactor, so results come back to the two
     * callbacks below.
     */
    private final ChangeWalletPinGateway data;


    public ResetWalletPinFragmentV2Presenter(ResetWalletPinFragmentV2Contract view) {
        this.view = view;
        this.data = new ResetWalletPinFragmentV2Gateway(this);

    }

    @Override
    public void onDobValidationComplete(String responseCode, String responseDescription) {
        view.showLoadingDialog(false, "");
        try {
            // Integer.valueOf throws on a null or non-numeric code; the catch then only prints it,
            // so the dialog is hidden but neither popup shows.
            int responseCodeValue = Integer.valueOf(responseCode);
            if (responseCodeValue == Constants.SUCCESS_CODE) {
                view.onResetWalletPinSuccess(responseDescription);
            } else
                view.onResetWalletPinFailed(responseDescription);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDobValidationFailed(String message) {
        view.showLoadingDialog(false, "");
        view.onResetWalletPinFailed(message);
    }

    @Override
    public void resetWalletPin(String dobFormat, String dob, String pin) {
        view.showLoadingDialog(true, "Submitting your request...");

        data.postDobForOtp(data.getUserMsisdn(), dobFormat, dob, pin, data.getAuth());
    }


}
