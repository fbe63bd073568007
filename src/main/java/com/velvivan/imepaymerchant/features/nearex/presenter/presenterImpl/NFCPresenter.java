package com.velvivan.imepaymerchant.features.nearex.presenter.presenterImpl;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.features.nearex.presenter.contract.NFCContract;
import com.velvivan.imepaymerchant.features.nearex.presenter.gateway.NFCGateway;
import com.velvivan.imepaymerchant.features.nearex.presenter.interactor.NFCInteractor;
import com.velvivan.imepaymerchant.features.nearex.presenter.model.NFCWalletDeviceInfoResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

/**
 * Looks up the wallet linked to an IME Paisa card. The card id comes from the card reader app (see
 * NearXHandler); the wallet is asked of the server. The view gets the response only when the
 * server answers 100, otherwise null with the message to show.
 */
public class NFCPresenter extends BasePresenter implements NFCContract.NFCresenterInterface, NFCInteractor {
    private final NFCContract view;
    private final NFCInteractor.NFCGatewayInterface data;

    public NFCPresenter(NFCContract view) {
        this.view = view;
        this.data = new NFCGateway(this);
    }

    @Override
    public void performNFCWalletDeviceInfo(String deviceNumber, String imeiNumber) {
        view.showLoadingDialog(true, "Please wait...");
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("MSISDN", data.getUserMsisdn());
        requestBody.addProperty("DeviceNumber", deviceNumber);
        // The callers pass the card action (WALLETINFO) in this place.
        requestBody.addProperty("ActionType", imeiNumber);
        data.performNFCWalletDeviceInfo(data.getAuth(), requestBody);
    }

    @Override
    public void onNFCWalletDeviceInfoComplete(NFCWalletDeviceInfoResponse response, String message) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.performNFCWalletDeviceInfoComplete(null, message);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE && response.getNfcWalletDeviceInfo() != null) {
            view.performNFCWalletDeviceInfoComplete(response, response.getResponseDescription());
        } else {
            view.performNFCWalletDeviceInfoComplete(null, response.getResponseDescription());
        }
    }
}
