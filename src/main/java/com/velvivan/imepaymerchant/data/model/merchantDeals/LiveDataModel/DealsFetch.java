/*
 * Holds two boundary ids and a limit, under the same topId and bottomId names that
 * DealsFromParticularMerchant reads back, with plain getters and setters.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealsFetch {

    @Expose
    @SerializedName("topId")
    private String topId;

    @Expose
    @SerializedName("bottomId")
    private String bottomId;

    /**
     * Primitive int, so it is 0 until set or read from JSON.
     */
    @Expose
    @SerializedName("limit")
    private int limit;

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getBottomId() {
        return bottomId;
    }

    public void setBottomId(String bottomId) {
        this.bottomId = bottomId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
