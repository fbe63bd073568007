package com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Location tag of a merchant address; address is its readable place name.
 */
public class Geotag {

    @Expose
    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address;
    }
}
