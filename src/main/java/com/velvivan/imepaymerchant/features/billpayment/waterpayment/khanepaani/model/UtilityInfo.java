/*
 * Carries one UtilityCode string that Gson reads or writes; it is null when the key is absent, and
 * the class has no other data or logic.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.khanepaani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UtilityInfo implements Serializable {

    @SerializedName("UtilityCode")
    @Expose
    private String utilityCode;

    public String getUtilityCode() {
        return utilityCode;
    }

    public void setUtilityCode(String utilityCode) {
        this.utilityCode = utilityCode;
    }

}
