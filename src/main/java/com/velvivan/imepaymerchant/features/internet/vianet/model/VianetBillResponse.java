package com.velvivan.imepaymerchant.features.internet.vianet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the Vianet bill lookup reply. "ResponseCode" "0" means bills were found; Vianet's
 * own answer (bills, profile, message) sits under "VianetResponse".
 */
public class VianetBillResponse implements Serializable {

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("VianetResponse")
    private VianetResponse vianetResponse;

    public String getResponseCode() {
        return responseCode;
    }

    public VianetResponse getVianetResponse() {
        return vianetResponse;
    }
}
