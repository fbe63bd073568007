/*
 * Pairs an office name, read from the JSON key "OfficeName", with an int office code read from
 * "Officecode".
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationInfo {
    @Expose
    @SerializedName("OfficeName")
    private String officeLocation;

    public int getOfficeCode() {
        return officeCode;
    }

    public void setOfficeCode(int officeCode) {
        this.officeCode = officeCode;
    }

    public String getOfficeLocation() {
        return officeLocation;
    }

    public void setOfficeLocation(String officeLocation) {
        this.officeLocation = officeLocation;
    }

    /**
     * Gson matches keys case-sensitively, so the lowercase c in "Officecode" must match the JSON
     * exactly. A missing key leaves 0.
     */
    @Expose
    @SerializedName("Officecode")
    private  int officeCode;

    /**
     * Takes the name first and the code second, the reverse of the order the fields are assigned
     * inside.
     */
    public LocationInfo(String officeLocation,int officeCode) {
        this.officeCode = officeCode;
        this.officeLocation = officeLocation;
    }
}
