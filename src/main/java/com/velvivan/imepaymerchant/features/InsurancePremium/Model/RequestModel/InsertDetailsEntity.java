/*
 * Holds the details to insert for an insurance record, with customer, vehicle and premium fields,
 * all as strings that Gson maps to PascalCase JSON keys. Each field has a getter and setter with
 * no checks, so unset fields stay null.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsertDetailsEntity implements Serializable {
    @SerializedName("CustomerNo")
    private String CustomerNo;
    @SerializedName("RequestId")
    private String RequestId;
    @SerializedName("InsuredName")
    private String InsuredName;
    @SerializedName("ClassName")
    private String ClassName;
    @SerializedName("VehicleNo")
    private String VehicleNo;
    /**
     * SumInsured, TotalPremium and Amount are independent strings; nothing computes Amount from
     * TotalPremium or checks that they match, so a caller setting TotalPremium to "5000" must also
     * set Amount itself.
     */
    @SerializedName("SumInsured")
    private String SumInsured;
    @SerializedName("TotalPremium")
    private String TotalPremium;
    @SerializedName("Msisdn")
    private String Msisdn;
    @SerializedName("Amount")
    private String Amount;
    /**
     * Takes JSON already turned into text; Gson writes it as one escaped string value, not as a
     * nested object, so the receiver must parse it again.
     */
    @SerializedName("Json")
    private String Json;
    @SerializedName("MerchantCode")
    private String MerchantCode;
    /**
     * No field here is transient, so PIN goes into the JSON like the others whenever it is
     * non-null.
     */
    @SerializedName("PIN")
    private String PIN;

    public String getCustomerNo() {
        return CustomerNo;
    }

    public void setCustomerNo(String customerNo) {
        CustomerNo = customerNo;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getInsuredName() {
        return InsuredName;
    }

    public void setInsuredName(String insuredName) {
        InsuredName = insuredName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getSumInsured() {
        return SumInsured;
    }

    public void setSumInsured(String sumInsured) {
        SumInsured = sumInsured;
    }

    public String getTotalPremium() {
        return TotalPremium;
    }

    public void setTotalPremium(String totalPremium) {
        TotalPremium = totalPremium;
    }

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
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

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    public String getPIN() {
        return PIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }
}
