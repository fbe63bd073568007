/*
 * Holds one JSON page of deals for a single merchant as Gson maps it: a list of DealsItem entries,
 * the merchant's MerchantMeta, two boundary ids and a remaining count. Getters and setters read
 * and write each field directly, with no checks or copies.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealsFromParticularMerchant {

    /**
     * Stays null when the JSON has no "deals" key, so callers must null-check before iterating;
     * the getter and setter pass the list by reference.
     */
    @Expose
    @SerializedName("deals")
    private List<DealsItem> deals = null;

    @Expose
    @SerializedName("merchantMeta")
    private MerchantMeta merchantMeta;

    @Expose
    @SerializedName("topId")
    private String topId;

    @Expose
    @SerializedName("bottomId")
    private String bottomId;

    /**
     * Boxed, so an absent "remaining" key stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("remaining")
    private Integer remaining;

    public List<DealsItem> getDeals() {
        return deals;
    }

    public void setDeals(List<DealsItem> deals) {
        this.deals = deals;
    }

    public MerchantMeta getMerchantMeta() {
        return merchantMeta;
    }

    public void setMerchantMeta(MerchantMeta merchantMeta) {
        this.merchantMeta = merchantMeta;
    }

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

    public Integer getRemaining() {
        return remaining;
    }

    public void setRemaining(Integer remaining) {
        this.remaining = remaining;
    }

    @Override
    public String toString() {
        return "DealsFromParticularMerchantResponse{" +
                "deals=" + deals +
                ", merchantMeta=" + merchantMeta +
                ", topId='" + topId + '\'' +
                ", bottomId='" + bottomId + '\'' +
                ", remaining=" + remaining +
                '}';
    }
}
