/*
 * Wraps one merchant's deals under ResponseData. Gson leaves it null when the key is absent, so
 * check it before reading the deals.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply listing one merchant's deals.
 */
public class GetAllDealsByMerchantResponse {

    @Expose
    @SerializedName("ResponseData")
    private DealsFromParticularMerchant responseData;

    public DealsFromParticularMerchant getResponseData() {
        return responseData;
    }
}
