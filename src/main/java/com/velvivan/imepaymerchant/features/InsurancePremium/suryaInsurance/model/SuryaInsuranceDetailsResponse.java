package com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Surya policy lookup. ResponseCode is a string and "0" means the policy was found;
 * the policy is the nested "properties" object.
 */
public class SuryaInsuranceDetailsResponse {
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;
    @SerializedName("properties")
    @Expose
    private SuryaInsuranceDetails suryaInsuranceDetails;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public SuryaInsuranceDetails getSuryaInsuranceDetails() {
        return suryaInsuranceDetails;
    }
}
