/*
 * Gson reads the reply's "ResponseData" array into a list of DealsBanner, and getResponseData
 * returns that list as parsed.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of MerchantDeal/GetAllDealsBanner: the deals shown as banners.
 */
public class GetAllDealsBannerResponse {

    /**
     * If the reply has no "ResponseData" key, Gson leaves this field null.
     */
    @Expose
    @SerializedName("ResponseData")
    private List<DealsBanner> responseData;

    public List<DealsBanner> getResponseData() {
        return responseData;
    }
}
