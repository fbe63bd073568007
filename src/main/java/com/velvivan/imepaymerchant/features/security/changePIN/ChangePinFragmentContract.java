/*
 * Declares the view callbacks the presenter drives after server replies and the nested presenter
 * interface the fragment calls to check the old PIN and submit a change.
 */
package com.velvivan.imepaymerchant.features.security.changePIN;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;

public interface ChangePinFragmentContract extends BaseFragmentContract {

    void onPinChangeComplete(String responseMessage);
    void onPinValidationFailed(String responseMessage);
    void onPinValidationSuccess();

    interface ChangePinFragmentPresenterInterface extends BasePresenterInterface{
        void validatePin(String pin);
        void performPinChange(String oldPin, String newPin);
    }

}
