/*
 * Carries the detail object of a Hetauda water-bill response, which Gson parses and
 * HetaudaKhanepaniResponse.getDetail returns. Amounts stay as the text the service sends, and
 * monthly lines are held as a list of MonthlyDetail. The class has only getters and setters, with
 * no parceling or serialization of its own.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda.MonthlyDetail;

import java.util.List;

public class HKhanepaniDetails {
    @SerializedName("customerName")
    @Expose
    private String customerName;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a string becomes a String,
     * a number a Double, an object a map, and null stays null. Callers must check the type before
     * casting.
     */
    @SerializedName("meterType")
    @Expose
    private Object meterType;
    @SerializedName("meterNumber")
    @Expose
    private String meterNumber;
    @SerializedName("areaNumber")
    @Expose
    private String areaNumber;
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
    /**
     * Stays null when the response has no monthlyDetails key, so callers need a null check before
     * iterating.
     */
    @SerializedName("monthlyDetails")
    @Expose
    private List<MonthlyDetail> monthlyDetails = null;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Object getMeterType() {
        return meterType;
    }

    public void setMeterType(Object meterType) {
        this.meterType = meterType;
    }

    public String getMeterNumber() {
        return meterNumber;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public String getAreaNumber() {
        return areaNumber;
    }

    public void setAreaNumber(String areaNumber) {
        this.areaNumber = areaNumber;
    }

    public String getAdvanceAvaliable() {
        return advanceAvaliable;
    }

    public void setAdvanceAvaliable(String advanceAvaliable) {
        this.advanceAvaliable = advanceAvaliable;
    }

    public String getAmountPayable() {
        return amountPayable;
    }

    public void setAmountPayable(String amountPayable) {
        this.amountPayable = amountPayable;
    }

    public String getTotalBillAmount() {
        return totalBillAmount;
    }

    public void setTotalBillAmount(String totalBillAmount) {
        this.totalBillAmount = totalBillAmount;
    }

    public String getTotalFine() {
        return totalFine;
    }

    public void setTotalFine(String totalFine) {
        this.totalFine = totalFine;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public List<MonthlyDetail> getMonthlyDetails() {
        return monthlyDetails;
    }

    public void setMonthlyDetails(List<MonthlyDetail> monthlyDetails) {
        this.monthlyDetails = monthlyDetails;
    }
}
