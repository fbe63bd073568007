/*
 * Sends the NFC card lookup with the given auth value and JSON body through APIClient and turns
 * its three outcomes into one interactor call. Success passes the response with an empty message.
 * A server error or a failed connection passes null with the error text, so the interactor cannot
 * tell those two failures apart. deliver checks the UI state at the moment each result arrives. A
 * result that comes while the screen is not ready is queued as a task, and the interactor runs it
 * later.
 */
package com.velvivan.imepaymerchant.features.nearex.presenter.gateway;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.features.nearex.presenter.interactor.NFCInteractor;
import com.velvivan.imepaymerchant.features.nearex.presenter.model.NFCWalletDeviceInfoResponse;

/**
 * Network side of the NFC card lookup. Results go to the interactor at once when the UI is ready,
 * or are queued until it is.
 */
public class NFCGateway extends PrivilegedGateway implements NFCInteractor.NFCGatewayInterface {
    /**
     * Final and set once in the constructor; every callback of every request made through this
     * gateway reports to this same interactor.
     */
    private final NFCInteractor interactor;

    public NFCGateway(NFCInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void performNFCWalletDeviceInfo(String auth, JsonObject requestBody) {
        APIClient.getInstance()
                .performNFCCardInfo(auth, requestBody)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<NFCWalletDeviceInfoResponse>() {
                    @Override
                    public void onSuccess(NFCWalletDeviceInfoResponse response) {
                        deliver(response, "");
                    }

                    @Override
                    public void onError(String errorMessage) {
                        deliver(null, errorMessage);
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        deliver(null, errorMessage);
                    }
                }));
    }

    private void deliver(NFCWalletDeviceInfoResponse response, String message) {
        // The lambda captures response and message, so a queued task later delivers exactly the
        // result received now.
        if (interactor.checkUIState())
            interactor.onNFCWalletDeviceInfoComplete(response, message);
        else
            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onNFCWalletDeviceInfoComplete(response, message));
    }
}
