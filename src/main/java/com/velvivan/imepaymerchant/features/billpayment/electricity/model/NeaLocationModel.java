/*
 * Gson model for an NEA office list read from the "NeaOffices" key; the list stays null when the
 * key is absent, and the presenter passes it straight to the location spinner.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.data.model.LocationInfo;

import java.util.List;

public class NeaLocationModel {

    @SerializedName("NeaOffices")
    @Expose
    private List<LocationInfo> nealocation = null;

    public List<LocationInfo> getNealocation() {
        return nealocation;
    }

    public void setNealocation(List<LocationInfo> nealocation) {
        this.nealocation = nealocation;
    }

}
