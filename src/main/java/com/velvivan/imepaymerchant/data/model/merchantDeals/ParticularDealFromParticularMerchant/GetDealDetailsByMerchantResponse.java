/*
 * Gson maps the reply's "ResponseData" object onto one ParticularDealFromParticularMerchant, which
 * getResponseData returns, or null when the key is absent.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.ParticularDealFromParticularMerchant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with one deal's details.
 */
public class GetDealDetailsByMerchantResponse {

    @Expose
    @SerializedName("ResponseData")
    private ParticularDealFromParticularMerchant responseData;

    public ParticularDealFromParticularMerchant getResponseData() {
        return responseData;
    }
}
