/*
 * Wraps a single insurance name for Gson, written under the JSON key insuranceName.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DirectInsuranceModel implements Serializable {
      /**
       * The field is capitalised, but the annotation fixes the JSON key to lower-case
       * insuranceName.
       */
      @SerializedName(value = "insuranceName")
    private String InsuranceName;

    public DirectInsuranceModel() {
    }

    public String getInsuranceName() {
        return InsuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        InsuranceName = insuranceName;
    }
}
