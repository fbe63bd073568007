package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the Prabhu TV bill lookup reply. "ResponseCode" "0" means the CAS id was found;
 * the customer, session and packages sit under "ResponseData".
 */
public class PrabhuDetailResponse implements Serializable {

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    @SerializedName("ResponseData")
    private ResponseData responseData;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public ResponseData getResponseData() {
        return responseData;
    }
}
