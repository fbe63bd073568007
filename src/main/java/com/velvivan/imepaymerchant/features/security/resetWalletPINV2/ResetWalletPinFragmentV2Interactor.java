/*
 * Callbacks the gateway uses to return a reset result to the presenter, plus the gateway contract
 * for sending the request with a reference string.
 */
package com.velvivan.imepaymerchant.features.security.resetWalletPINV2;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;

public interface ResetWalletPinFragmentV2Interactor extends BaseFragmentInteractor {

    void onDobValidationComplete(String responseCode,String responseDescription);

    void onDobValidationFailed(String message);

    interface ChangeWalletPinGateway extends PrivilegedGatewayInterface {

        void postDobForOtp(String mobileNo, String dobFormat, String Dob, String newPin, String authString);

    }

}
