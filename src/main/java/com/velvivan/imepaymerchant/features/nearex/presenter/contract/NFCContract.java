/*
 * Contract between a fragment view and its presenter: the presenter takes a device number and IMEI
 * for the wallet device-info request, and the view receives the response plus a message when that
 * request completes.
 */
package com.velvivan.imepaymerchant.features.nearex.presenter.contract;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.features.nearex.presenter.model.NFCWalletDeviceInfoResponse;

public interface NFCContract extends BaseFragmentContract {
    void performNFCWalletDeviceInfoComplete(NFCWalletDeviceInfoResponse response, String message);
    interface NFCresenterInterface extends BasePresenterInterface {
        void performNFCWalletDeviceInfo(String deviceNumber, String imeiNumber);
    }
}
