package com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the Prabhu Net bill detail reply (JsonRx/PrabhuNetBillDetail). "ResponseCode" "0"
 * means the customer was found; the bill details sit under "ResponseData".
 */
public class PrabhuInternetResponse implements Serializable {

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
