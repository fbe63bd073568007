package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.nepalLife;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the Nepal Life policy lookup. "0" in ResponseCode means the policy was found; the policy
 * is the nested "properties" object. dateOfBirth is not sent by the server: the host activity sets
 * the date the user typed before the reply is handed to the detail screen.
 */
public class NepalLifeInsuranceDetailsResponse implements Serializable {
    @Expose
    @SerializedName("properties")
    private NepalLifeInsuranceDetails nepalLifeInsuranceDetails;
    @Expose
    @SerializedName("ResponseCode")
    private String responseCode;
    @Expose
    @SerializedName("ResponseDescription")
    private String responseDescription;
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    public NepalLifeInsuranceDetails getNepalLifeInsuranceDetails() {
        return nepalLifeInsuranceDetails;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }
}
