package com.velvivan.imepaymerchant.features.internet.worldlink.model.paypoint;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the WorldLink PayPoint bill lookup reply; a numeric "ResponseCode" of 0 means
 * success.
 */
public class WorldLinkBillResponse {

    @SerializedName("ResponseCode")
    private int responseCode;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }
}
