package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.AjodModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the Ajod policy lookup. "0" in ResponseCode means the policy was found; the policy
 * itself is the nested "properties" object and the amount to pay is "amount".
 */
public class AjodDetailsResponse implements Serializable {
    @Expose
    @SerializedName("properties")
    private AjodDetails ajodDetails;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("ResponseCode")
    private String responseCode;
    @Expose
    @SerializedName("ResponseDescription")
    private String responseDescription;

    public AjodDetails getAjodDetails() {
        return ajodDetails;
    }

    public String getAmount() {
        return amount;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }
}
