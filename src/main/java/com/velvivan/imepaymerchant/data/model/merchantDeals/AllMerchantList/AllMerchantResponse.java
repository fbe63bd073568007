/*
 * Wraps one page of merchants under ResponseData. Gson leaves getResponseData null when that key
 * is missing, so callers check it before reading the merchants.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.AllMerchantList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of MerchantDeal/GetAllMerchants: one page of merchants.
 */
public class AllMerchantResponse {

    @Expose
    @SerializedName("ResponseData")
    private ListAllMerchant responseData;

    public ListAllMerchant getResponseData() {
        return responseData;
    }
}
