/*
 * Holds one request's values as plain strings. Gson maps each field to JSON through its
 * @SerializedName key, so the wire keys stay the same even if a Java field is renamed. Callers
 * fill the object through the setters and read it back through the getters. Nothing is checked or
 * converted here, so an unset field stays null, and Gson's default settings leave a null field out
 * of the JSON.
 */
package com.velvivan.imepaymerchant.features.Dmat;

import com.google.gson.annotations.SerializedName;

public class DematRequestEntity {
    @SerializedName("CustomerNo")
    String CustomerNo;
    @SerializedName("Msisdn")
    String Msisdn;
    @SerializedName("MerchantCode")
    String MerchantCode;
    @SerializedName("DPId")
    String DPId;
    @SerializedName("ClientId")
    String ClientId;
    @SerializedName("Service")
    String Service;
    @SerializedName("Duration")
    String Duration;
    @SerializedName("CustomerName")
    String CustomerName;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    /**
     * Amount is a String like every other field, so a value such as "500" is written as a JSON
     * string. Any numeric check or formatting must happen before setAmount is called.
     */
    @SerializedName("Amount")
    String Amount;

    public String getCustomerNo() {
        return CustomerNo;
    }

    public void setCustomerNo(String customerNo) {
        CustomerNo = customerNo;
    }

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getDPId() {
        return DPId;
    }

    public void setDPId(String DPId) {
        this.DPId = DPId;
    }

    public String getService() {
        return Service;
    }

    public void setService(String service) {
        Service = service;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }
}
