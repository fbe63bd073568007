/*
 * Carries one customer's bill details as a flat set of String fields, each tied by SerializedName
 * to a capitalised JSON key. It implements Serializable so the whole object can be written through
 * Java serialization, for example as an Intent extra. Getters and setters only pass references
 * through: no field is checked, parsed or derived from another. Amounts, counts and the Json text
 * therefore arrive and leave exactly as strings.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.Hetauda;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HetaudaDetailInsertEntity implements Serializable {



    /**
     * The Expose marks matter only when Gson is built with excludeFieldsWithoutExposeAnnotation;
     * in that case every field here is included in both directions, because Expose defaults
     * serialize and deserialize to true.
     */
    @SerializedName("Msisdn")
    @Expose
    private String msisdn;
    @SerializedName("CustomerId")
    @Expose
    private String customerId;
    @SerializedName("CustomerNo")
    @Expose
    private String customerNo;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("MeterType")
    @Expose
    private String meterType;
    @SerializedName("AreaNumber")
    @Expose
    private String areaNumber;
    /**
     * The JSON key keeps the spelling AdvanceAvaliable, and the getter and setter repeat it;
     * renaming the Java field is harmless, but editing the annotation string changes the key
     * matched against the payload.
     */
    @SerializedName("AdvanceAvaliable")
    @Expose
    private String advanceAvaliable;
    @SerializedName("AmountPayable")
    @Expose
    private String amountPayable;
    @SerializedName("TotalBillAmount")
    @Expose
    private String totalBillAmount;
    @SerializedName("TotalFine")
    @Expose
    private String totalFine;
    @SerializedName("TotalDiscount")
    @Expose
    private String totalDiscount;
    @SerializedName("PayAmount")
    @Expose
    private String payAmount;
    /**
     * Typed as String, so Gson reads and writes this key as a quoted string value; any structure
     * inside it has to be parsed separately by whoever uses it.
     */
    @SerializedName("Json")
    @Expose
    private String json;
    /**
     * MonthCount is kept as text as well, so code that uses it as a number must parse it and
     * handle null or non-numeric values.
     */
    @SerializedName("MonthCount")
    @Expose
    private String monthCount;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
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

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }
}
