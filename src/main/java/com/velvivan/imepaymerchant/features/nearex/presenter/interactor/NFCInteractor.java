package com.velvivan.imepaymerchant.features.nearex.presenter.interactor;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.features.nearex.presenter.model.NFCWalletDeviceInfoResponse;

/**
 * The gateway hands the device-info result back here: the response with an empty message, or null
 * with the error message.
 */
public interface NFCInteractor extends BaseFragmentInteractor {
    void onNFCWalletDeviceInfoComplete(NFCWalletDeviceInfoResponse response, String message);

    interface NFCGatewayInterface extends PrivilegedGatewayInterface {
        void performNFCWalletDeviceInfo(String auth, JsonObject requestBody);
    }
}
