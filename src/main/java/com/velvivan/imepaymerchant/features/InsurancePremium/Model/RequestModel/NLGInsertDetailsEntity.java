package com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the NLG insert request. The presenter fills Msisdn and CustomerNo before sending.
 */
public class NLGInsertDetailsEntity implements Serializable {
    @SerializedName("Msisdn")
    private String Msisdn;
    @SerializedName("CustomerNo")
    private String CustomerNo;

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public void setCustomerNo(String customerNo) {
        CustomerNo = customerNo;
    }
}
