/*
 * Mutable holder of the business section that Gson writes as JSON. Every field is a string keyed
 * by its @SerializedName. AgentREGNBusinessEntity inherits the same set for the registration form.
 */
package com.velvivan.imepaymerchant.data.model.agentsignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The business part of the agent sign-up form: its name, type, registration type and address. Sent
 * as "businessEntity".
 */
public class AgentOnBoardBusinessEntity {

    @Expose
    @SerializedName("businessName")
    private String businessName;

    @Expose
    @SerializedName("businessType")
    private String businessType;

    @Expose
    @SerializedName("registrationType")
    private String registrationType;

    /**
     * The district, muncipality, ward, city, street and state fields together form the business
     * address. None is checked here, so any part left unset stays null.
     */
    @Expose
    @SerializedName("district")
    private String district;

    /**
     * The key "muncipality" goes out exactly as written. Changing it changes the JSON the server
     * receives.
     */
    @Expose
    @SerializedName("muncipality")
    private String muncipality;

    @Expose
    @SerializedName("ward")
    private String ward;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("street")
    private String street;

    @Expose
    @SerializedName("state")
    private String state;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getRegistrationType() {
        return registrationType;
    }

    public void setRegistrationType(String registrationType) {
        this.registrationType = registrationType;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMuncipality() {
        return muncipality;
    }

    public void setMuncipality(String muncipality) {
        this.muncipality = muncipality;
    }

    public String getWard() {
        return ward;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * This is a plain setter with no validation. With Gson's default settings a null field is left
     * out of the JSON.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
