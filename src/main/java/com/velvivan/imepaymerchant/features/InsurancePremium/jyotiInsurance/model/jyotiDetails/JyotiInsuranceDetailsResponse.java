package com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Jyoti policy lookup. ResponseCode is a string and "0" means the policy was found;
 * the policy is the nested "properties" object.
 */
public class JyotiInsuranceDetailsResponse {
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;
    @SerializedName("properties")
    @Expose
    private JyotiInsuranceDetails jyotiInsuranceDetails;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public JyotiInsuranceDetails getJyotiInsuranceDetails() {
        return jyotiInsuranceDetails;
    }
}
