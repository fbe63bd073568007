package com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the Ajod insert request, built by AjodInsuranceDetailFragment from the fetched policy.
 * The presenter fills Msisdn and CustomerNo, the host activity the PIN.
 */
public class AjodInsertDetailsEntity implements Serializable {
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
    @SerializedName("SumInsured")
    private String SumInsured;
    @SerializedName("TotalPremium")
    private String TotalPremium;
    @SerializedName("Msisdn")
    private String Msisdn;
    @SerializedName("Amount")
    private String Amount;
    @SerializedName("Json")
    private String Json;
    @SerializedName("MerchantCode")
    private String MerchantCode;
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

    public void setClassName(String className) {
        ClassName = className;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public void setSumInsured(String sumInsured) {
        SumInsured = sumInsured;
    }

    public void setTotalPremium(String totalPremium) {
        TotalPremium = totalPremium;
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

    public void setJson(String json) {
        Json = json;
    }

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }
}
