package com.velvivan.imepaymerchant.features.nearex.presenter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The wallet linked to an NFC card, as read back from NfcWalletDeviceInfo.
 */
public class NfcWalletDeviceInfo implements Serializable {

    @SerializedName("Msisdn")
    private String msisdn;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
