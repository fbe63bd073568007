/*
 * Holds a merchant's address as Gson reads it: ward number, local unit, district and state as
 * Strings, a city, and a nested Geotag. Local unit, district and state each have an id field and a
 * separate name field, and nothing here keeps a pair consistent, so set both when changing one.
 * toString prints every field for logging.
 */
package com.velvivan.imepaymerchant.data.model.merchantDeals.GetAllBanner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantAddress {

    /**
     * Stored as a String; Gson also reads a JSON number here as text, so compare or sort it as
     * text unless converted.
     */
    @Expose
    @SerializedName("wardNo")
    private String wardNo;

    @Expose
    @SerializedName("localUnitId")
    private String localUnitId;

    @Expose
    @SerializedName("districtId")
    private String districtId;

    @Expose
    @SerializedName("localUnit")
    private String localUnit;

    @Expose
    @SerializedName("city")
    private String city;

    /**
     * Stored as a String like the other ids, so compare ids with equals rather than ==.
     */
    @Expose
    @SerializedName("stateId")
    private String stateId;

    @Expose
    @SerializedName("district")
    private String district;

    @Expose
    @SerializedName("state")
    private String state;

    /**
     * Left null when the JSON has no "geotag" key, so reach into it only after a null check.
     */
    @Expose
    @SerializedName("geotag")
    private Geotag geotag;

    public void setWardNo(String wardNo) {
        this.wardNo = wardNo;
    }

    public String getWardNo() {
        return wardNo;
    }

    public void setLocalUnitId(String localUnitId) {
        this.localUnitId = localUnitId;
    }

    public String getLocalUnitId() {
        return localUnitId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setLocalUnit(String localUnit) {
        this.localUnit = localUnit;
    }

    public String getLocalUnit() {
        return localUnit;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setGeotag(Geotag geotag) {
        this.geotag = geotag;
    }

    public Geotag getGeotag() {
        return geotag;
    }

    /**
     * Quotes every value, and the geotag prints through its own toString, or as 'null' when
     * absent.
     */
    @Override
    public String toString() {
        return
                "MerchantAddress{" +
                        "wardNo = '" + wardNo + '\'' +
                        ",localUnitId = '" + localUnitId + '\'' +
                        ",districtId = '" + districtId + '\'' +
                        ",localUnit = '" + localUnit + '\'' +
                        ",city = '" + city + '\'' +
                        ",stateId = '" + stateId + '\'' +
                        ",district = '" + district + '\'' +
                        ",state = '" + state + '\'' +
                        ",geotag = '" + geotag + '\'' +
                        "}";
    }
}
