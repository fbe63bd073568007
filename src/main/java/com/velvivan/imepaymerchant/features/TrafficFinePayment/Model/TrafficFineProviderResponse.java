/*
 * Top-level reply for a traffic fine provider request. Gson fills a response code, a description
 * and the nested ResponseData from capitalised keys. Any key missing from the JSON leaves its
 * field null, so getResponseData may return null.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrafficFineProviderResponse implements Serializable {

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("ResponseData")
    private ResponseData responseData;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

}
