/*
 * Holds the three values Gson reads from the card lookup reply: an integer code, its description
 * and the nested wallet device info. The setters let other code build or change an instance as
 * well.
 */
package com.velvivan.imepaymerchant.features.nearex.presenter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for VirtualPayment/Nfc/NfcWalletDeviceInfo. ResponseCode 100 means the card is linked
 * and NfcWalletDeviceInfo holds its wallet.
 */
public class NFCWalletDeviceInfoResponse implements Serializable {

    /**
     * Declared int, so a reply without ResponseCode leaves 0 here, and a value that is not a
     * number makes Gson's parse fail.
     */
    @SerializedName("ResponseCode")
    private int responseCode;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    /**
     * Null whenever the reply has no NfcWalletDeviceInfo key, so check the code before reading it.
     */
    @SerializedName("NfcWalletDeviceInfo")
    private NfcWalletDeviceInfo nfcWalletDeviceInfo;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public NfcWalletDeviceInfo getNfcWalletDeviceInfo() {
        return nfcWalletDeviceInfo;
    }

    public void setNfcWalletDeviceInfo(NfcWalletDeviceInfo nfcWalletDeviceInfo) {
        this.nfcWalletDeviceInfo = nfcWalletDeviceInfo;
    }
}
