package com.velvivan.imepaymerchant.features.internet.worldlink.model.direct;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One recharge option of the WorldLink direct bill: its id, plan name and the discounted rate to
 * pay (as text).
 */
public class WorldLinkPackageDataDirect implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("planName")
    private String planName;

    @SerializedName("discountedRate")
    private String discountedRate;

    public String getId() {
        return id;
    }

    public String getPlanName() {
        return planName;
    }

    public String getDiscountedRate() {
        return discountedRate;
    }
}
