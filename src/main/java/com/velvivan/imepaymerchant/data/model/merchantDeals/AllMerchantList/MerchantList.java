/*
 * Holds one merchant entry from the objects list of ListAllMerchant, decoded by Gson: identity and
 * logo strings, deal and redeem counts, a rating and an optional distance.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.AllMerchantList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantList {
    @SerializedName("merchantId")
    @Expose
    private String merchantId;

    @SerializedName("storeName")
    @Expose
    private String storeName;

    @SerializedName("storeLogoUrl")
    @Expose
    private String storeLogoUrl;

    @SerializedName("totalDeals")
    @Expose
    private int totalDeals;

    /**
     * Boxed Double rather than double, so a missing or null distanceInKm stays null;
     * getDistanceInKm can return null, and unboxing that into a double throws
     * NullPointerException.
     */
    @SerializedName("distanceInKm")
    @Expose
    private Double distanceInKm;

    @SerializedName("totalRedeems")
    @Expose
    private int totalRedeems;

    /**
     * The float rating and the int counts are primitives, so an absent key reads as 0, the same as
     * a genuine zero rating or zero deals.
     */
    @SerializedName("rating")
    @Expose
    private float rating;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public void setStoreLogoUrl(String storeLogoUrl) {
        this.storeLogoUrl = storeLogoUrl;
    }

    public int getTotalDeals() {
        return totalDeals;
    }

    public void setTotalDeals(int totalDeals) {
        this.totalDeals = totalDeals;
    }

    public int getTotalRedeems() {
        return totalRedeems;
    }

    public void setTotalRedeems(int totalRedeems) {
        this.totalRedeems = totalRedeems;
    }

    public Double getDistanceInKm() {
        return distanceInKm;
    }

    public void setDistanceInKm(Double distanceInKm) {
        this.distanceInKm = distanceInKm;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
