/*
 * Carries the fields of a bill fetch request as strings under lowerCamel JSON keys for Gson, with
 * a getter and setter per field.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillFetchModel implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("insuranceName")
    private String insuranceName;

    /**
     * Stored as given with no date format checked or applied, so the text sent is exactly what the
     * caller set.
     */
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @SerializedName("insuranceCode")
    private String insuranceCode;

    @SerializedName("customerMobileNumber")
    private String customerMobileNumber;


    /**
     * Sets nothing, so every field starts null and is filled through the setters or by Gson when
     * reading JSON.
     */
    public BillFetchModel() {


    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    public void setCustomerMobileNumber(String customerMobileNumber) {
        this.customerMobileNumber = customerMobileNumber;
    }
}
