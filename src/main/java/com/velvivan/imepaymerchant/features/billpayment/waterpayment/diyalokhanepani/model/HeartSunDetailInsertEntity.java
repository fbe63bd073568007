/*
 * Holds eight text fields that Gson maps to and from capitalized keys such as Msisdn and
 * CustomerCode. It implements Serializable, and since every field is a String, Java serialization
 * covers the whole object.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeartSunDetailInsertEntity implements Serializable {
    /**
     * The fields are capitalized to match the keys while the setter parameters are lowercase, so
     * the setters can assign without using this.
     */
    @SerializedName("Msisdn")
    @Expose
    private String Msisdn;
    @SerializedName("CustomerCode")
    @Expose
    private String CustomerCode;
    @SerializedName("CounterCode")
    @Expose
    private String CounterCode;
    @SerializedName("CustomerName")
    @Expose
    private String CustomerName;
    @SerializedName("CustomerAddress")
    @Expose
    private String CustomerAddress;
    @SerializedName("CustomerNo")
    @Expose
    private String CustomerNo;
    /**
     * Amount is text, so any number formatting is left to the code that sets it.
     */
    @SerializedName("Amount")
    @Expose
    private String Amount;
    /**
     * Json holds pre-encoded text, and Gson writes it out as a quoted, escaped string, not as a
     * nested object.
     */
    @SerializedName("Json")
    @Expose
    private String Json;

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public String getCounterCode() {
        return CounterCode;
    }

    public void setCounterCode(String counterCode) {
        CounterCode = counterCode;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getCustomerNo() {
        return CustomerNo;
    }

    public void setCustomerNo(String customerNo) {
        CustomerNo = customerNo;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getJson() {
        return Json;
    }

    public void setJson(String json) {
        Json = json;
    }
}
