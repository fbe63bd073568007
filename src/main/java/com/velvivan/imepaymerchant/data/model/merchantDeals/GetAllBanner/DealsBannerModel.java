/*
 * Holds one deal banner as six flat Strings: where DealsBanner has an image list and a nested
 * MerchantAddress, this has one image String and one address String, and no distance. Values come
 * in through the constructor and can be changed through the setters.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealsBannerModel {


    @Expose
    @SerializedName("dealId")
    private String dealId;

    /**
     * Typed as one String, unlike the List of image URLs in DealsBanner.
     */
    @Expose
    @SerializedName("dealImageUrls")
    private String dealImageUrls;

    @Expose
    @SerializedName("merchantId")
    private String merchantId;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("dealName")
    private String dealName;

    @Expose
    @SerializedName("storeName")
    private String storeName;

    /**
     * Takes all six values in the order dealId, dealImageUrls, merchantId, address, dealName,
     * storeName; since each is a String, swapped arguments still compile, so match this order at
     * every call.
     */
    public DealsBannerModel(String dealId, String dealImageUrls, String merchantId, String address, String dealName, String storeName) {
        this.dealId = dealId;
        this.dealImageUrls = dealImageUrls;
        this.merchantId = merchantId;
        this.address = address;
        this.dealName = dealName;
        this.storeName = storeName;
    }

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getDealImageUrls() {
        return dealImageUrls;
    }

    public void setDealImageUrls(String dealImageUrls) {
        this.dealImageUrls = dealImageUrls;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDealName() {
        return dealName;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
