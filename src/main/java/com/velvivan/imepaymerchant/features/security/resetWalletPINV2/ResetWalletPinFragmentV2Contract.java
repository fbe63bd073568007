/*
 * Links the new-PIN screen and its presenter: the presenter takes the date format, date of birth
 * and new PIN, and the view receives a success or failure message.
 */
package com.velvivan.imepaymerchant.features.security.resetWalletPINV2;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;

public interface ResetWalletPinFragmentV2Contract extends BaseFragmentContract {
    void onResetWalletPinSuccess(String message);
    void onResetWalletPinFailed(String message);

    interface ChangePinFragmentV2PresenterInterface extends BasePresenterInterface {
        void resetWalletPin(String dobFormat, String dob, String newPin);
    }
}
