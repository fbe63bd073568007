/*
 * Holds insert details for a payment as string fields with getter and setter pairs, written by
 * Gson under PascalCase keys. No setter validates or links its value, so unset fields stay null
 * and are left out of the output when Gson skips nulls, which it does by default.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SagarmathaInsertDetailsEntity implements Serializable {
    @SerializedName("DebitNoteNo")
    private String DebitNoteNo;
    @SerializedName("CustomerName")
    private String CustomerName;
    @SerializedName("Address")
    private String Address;
    @SerializedName("CustomerNo")
    private String CustomerNo;
    /**
     * PayableAmount, ServiceCharge and TotalAmount are separate strings; nothing adds
     * PayableAmount and ServiceCharge into TotalAmount, so for 1000 and 10 the caller must set
     * "1010" itself if that sum is wanted.
     */
    @SerializedName("PayableAmount")
    private String PayableAmount;
    @SerializedName("ServiceCharge")
    private String ServiceCharge;
    @SerializedName("TotalAmount")
    private String TotalAmount;
    @SerializedName("MerchantCode")
    private String MerchantCode;
    @SerializedName("Msisdn")
    private String Msisdn;
    /**
     * JSON kept as text; Gson emits it as a single escaped string, so the receiver must parse it a
     * second time to read its fields.
     */
    @SerializedName("Json")
    private String Json;
    /**
     * PIN has a key like every other field, so any value set here is written into the JSON.
     */
    @SerializedName("PIN")
    private String PIN;

    public String getDebitNoteNo() {
        return DebitNoteNo;
    }

    public void setDebitNoteNo(String debitNoteNo) {
        DebitNoteNo = debitNoteNo;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCustomerNo() {
        return CustomerNo;
    }

    public void setCustomerNo(String customerNo) {
        CustomerNo = customerNo;
    }

    public String getPayableAmount() {
        return PayableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        PayableAmount = payableAmount;
    }

    public String getServiceCharge() {
        return ServiceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        ServiceCharge = serviceCharge;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public String getJson() {
        return Json;
    }

    public void setJson(String json) {
        Json = json;
    }

    public String getPIN() {
        return PIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }
}
