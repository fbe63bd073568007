/*
 * Gson fills responseData from the reply's "ResponseData" object, and getResponseData returns that
 * RateMerchant, or null if the key was missing.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.RateMerchant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to rating a merchant.
 */
public class RateMerchantResponse {

    @Expose
    @SerializedName("ResponseData")
    private RateMerchant responseData;

    public RateMerchant getResponseData() {
        return responseData;
    }
}
