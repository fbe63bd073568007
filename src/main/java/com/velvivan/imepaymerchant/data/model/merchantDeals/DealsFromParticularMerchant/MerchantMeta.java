package com.velvivan.imepaymerchant.data.model.merchantDeals.DealsFromParticularMerchant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The merchant shown above its deals: store name, logo, address and the rating this user gave it.
 */
public class MerchantMeta {

    @Expose
    @SerializedName("storeName")
    private String storeName;

    @Expose
    @SerializedName("storeLogoUrl")
    private String storeLogoUrl;

    @Expose
    @SerializedName("geoAddress")
    private String geoAddress;

    @Expose
    @SerializedName("personalRating")
    private Double personalRating;

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public String getGeoAddress() {
        return geoAddress;
    }

    public Double getPersonalRating() {
        return personalRating;
    }
}
