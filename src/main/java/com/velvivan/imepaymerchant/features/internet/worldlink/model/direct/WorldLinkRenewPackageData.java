/*
 * Gson model of one renewal plan: its category id, whether it is the subscribed package, a rate
 * string and a plan name. Gson fills it by field name through the serialized keys. The class has
 * no no-argument constructor, so Gson creates instances without running the constructor and then
 * sets fields from the JSON.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink.model.direct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorldLinkRenewPackageData implements Serializable {

    @Expose
    @SerializedName("planCategoryId")
    private String planCategoryID;

    /**
     * Maps the key spelled "subscribedPackge" exactly. Because the field is a primitive, a missing
     * key reads as false.
     */
    @Expose
    @SerializedName("subscribedPackge")
    private boolean isPackageSubscribed;

    @Expose
    @SerializedName("rate")
    private String rate;

    @Expose
    @SerializedName("planName")
    private String planName;

    public boolean isPackageSubscribed() {
        return isPackageSubscribed;
    }

    public void setPackageSubscribed(boolean packageSubscribed) {
        isPackageSubscribed = packageSubscribed;
    }

    public String getPlanCategoryID() {
        return planCategoryID;
    }
    public void setPlanCategoryID(String planCategoryID) {
        this.planCategoryID = planCategoryID;
    }

    public String getRate() {
        return rate;
    }
    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPlanName() {
        return planName;
    }
    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /**
     * Sets only the plan name. The other fields stay null, and the subscribed flag stays false.
     */
    public WorldLinkRenewPackageData(String planName){
        this.planName = planName;
    }
}
