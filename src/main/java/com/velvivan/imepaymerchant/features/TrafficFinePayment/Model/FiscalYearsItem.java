/*
 * Holds one fiscal year's id and name as Gson fills them from the JSON keys FiscalYearId and
 * FiscalYearName. Being Serializable lets it travel inside a Bundle or Intent.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FiscalYearsItem implements Serializable {

    @SerializedName("FiscalYearId")
    private String fiscalYearId;

    @SerializedName("FiscalYearName")
    private String fiscalYearName;

    public void setFiscalYearId(String fiscalYearId) {
        this.fiscalYearId = fiscalYearId;
    }

    public String getFiscalYearId() {
        return fiscalYearId;
    }

    public void setFiscalYearName(String fiscalYearName) {
        this.fiscalYearName = fiscalYearName;
    }

    public String getFiscalYearName() {
        return fiscalYearName;
    }

}
