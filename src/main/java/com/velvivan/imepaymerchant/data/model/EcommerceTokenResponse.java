package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the e-commerce server's app login. On responseCode 100 the body is the token the web
 * view opens the shop with; otherwise responseMsg tells why.
 */
public class EcommerceTokenResponse {

    @Expose
    @SerializedName("responseCode")
    private int responseCode;

    @Expose
    @SerializedName("responseMsg")
    private String responseMsg;

    @Expose
    @SerializedName("body")
    private String body;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getBody() {
        return body;
    }
}
