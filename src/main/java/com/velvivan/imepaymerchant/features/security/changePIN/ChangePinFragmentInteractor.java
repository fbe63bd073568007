/*
 * Callbacks the gateway uses to return server results, where a null response means failure with
 * the error text set, plus the nested gateway interface for both PIN requests.
 */
package com.velvivan.imepaymerchant.features.security.changePIN;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public interface ChangePinFragmentInteractor extends BaseFragmentInteractor {
    void onPinValidationConfirmComplete(TransactionResponse dataObject, String error);
    void onPinChangeComplete(TransactionResponse dataObject, String error);

    interface ChangePinGateway extends PrivilegedGatewayInterface{
        /**
         * For validation the request argument is the old PIN itself, sent as OldPin.
         */
        void postDataForPinValidation(String phone, String request, String auth);
        void postDataForPinChange(String phone, String request, String auth);
    }
}
