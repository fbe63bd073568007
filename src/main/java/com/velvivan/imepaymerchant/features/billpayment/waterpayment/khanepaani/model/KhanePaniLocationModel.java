/*
 * Wraps the list that Gson reads from the KhanepaniOffices key as LocationInfo entries, with no
 * other data or logic.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.data.model.LocationInfo;

import java.io.Serializable;
import java.util.List;

public class KhanePaniLocationModel implements Serializable {

    /**
     * Starts null and stays null when the response has no KhanepaniOffices key, so callers must
     * null-check it before iterating.
     */
    @SerializedName("KhanepaniOffices")
    @Expose
    private List<LocationInfo> khanepaniLocation = null;

    public List<LocationInfo> getKhanepaniLocation() {
        return khanepaniLocation;
    }

    public void setKhanepaniLocation(List<LocationInfo> khanepaniLocation) {
        this.khanepaniLocation = khanepaniLocation;
    }

}
