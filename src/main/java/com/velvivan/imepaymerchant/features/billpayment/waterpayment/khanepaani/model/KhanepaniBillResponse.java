package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the khanepani bill fetch reply. This endpoint answers "ResponseCode" 0 when the bill
 * was found.
 */
public class KhanepaniBillResponse implements Serializable {

    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;
    @SerializedName("ResponseData")
    @Expose
    private ResponseData responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public ResponseData getResponseData() {
        return responseData;
    }
}
