/*
 * Holds the bill detail exactly as Gson reads it. Each field is a string or a list filled from its
 * serialized key, and only getters read it back, so callers parse the amounts themselves and must
 * handle null for any key the reply leaves out.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "detail" block of the Hetauda bill: the customer, the meter and the amounts (as text), and
 * one MonthlyDetail per unpaid month.
 */
public class Detail {

    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("meterType")
    @Expose
    private String meterType;
    @SerializedName("meterNumber")
    @Expose
    private String meterNumber;
    @SerializedName("areaNumber")
    @Expose
    private String areaNumber;
    /**
     * Gson fills this field only from a key spelled exactly advanceAvaliable.
     */
    @SerializedName("advanceAvaliable")
    @Expose
    private String advanceAvaliable;
    @SerializedName("amountPayable")
    @Expose
    private String amountPayable;
    @SerializedName("totalBillAmount")
    @Expose
    private String totalBillAmount;
    @SerializedName("totalFine")
    @Expose
    private String totalFine;
    @SerializedName("totalDiscount")
    @Expose
    private String totalDiscount;
    @SerializedName("monthlyDetails")
    @Expose
    private List<MonthlyDetail> monthlyDetails;

    public String getCustomerName() {
        return customerName;
    }

    public String getMeterType() {
        return meterType;
    }

    public String getMeterNumber() {
        return meterNumber;
    }

    public String getAreaNumber() {
        return areaNumber;
    }

    public String getAdvanceAvaliable() {
        return advanceAvaliable;
    }

    public String getAmountPayable() {
        return amountPayable;
    }

    public String getTotalBillAmount() {
        return totalBillAmount;
    }

    public String getTotalFine() {
        return totalFine;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    /**
     * Returns the list as parsed; it is null when the key is absent, and an empty list means no
     * months were listed.
     */
    public List<MonthlyDetail> getMonthlyDetails() {
        return monthlyDetails;
    }
}
