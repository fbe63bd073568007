/*
 * Extends AllMerchantResponse with a DEALS_FETCH_TYPE category and an isLoadMore flag, adding two
 * JSON keys to those the parent maps.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.data.model.merchantDeals.AllMerchantList.AllMerchantResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class MerchantListDealsViewModelResponse extends AllMerchantResponse {

    @Expose
    @SerializedName("category")
    private Constants.DEALS_FETCH_TYPE category;

    @Expose
    @SerializedName("isLoadMore")
    private boolean isLoadMore;

    public Constants.DEALS_FETCH_TYPE getCategory() {
        return category;
    }

    public void setCategory(Constants.DEALS_FETCH_TYPE category) {
        this.category = category;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }
}
