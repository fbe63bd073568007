/*
 * Holds the details of a life policy renewal as string fields that Gson maps to and from JSON,
 * with one getter and setter pair per field. Serializable lets the whole object go through Java
 * serialization. No setter checks or converts its input, so every amount, date and code stays the
 * exact text the caller or the JSON gave, and any field left unset stays null.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImeLifeRenewalDetailsEntity implements Serializable {
    @SerializedName("Msisdn")
    private String Msisdn;
    @SerializedName("PIN")
    private String PIN;
    @SerializedName("MerchantCode")
    private String MerchantCode;
    @SerializedName("PolicyNumber")
    private String PolicyNumber;
    @SerializedName("CustomerName")
    private String CustomerName;
    /**
     * PremiumAmount, FineAmount, TotalAmount, RebateAmount and PayAmount are strings, so nothing
     * here adds them or checks that they agree; a caller needing numbers must parse them and
     * handle text that is not a number.
     */
    @SerializedName("PremiumAmount")
    private String PremiumAmount;
    @SerializedName("FineAmount")
    private String FineAmount;
    @SerializedName("TotalAmount")
    private String TotalAmount;
    @SerializedName("RebateAmount")
    private String RebateAmount;
    @SerializedName("PayAmount")
    private String PayAmount;
    @SerializedName("PlanName")
    private String PlanName;
    @SerializedName("Term")
    private String Term;
    /**
     * Kept as text in whatever format the source gave, since this class does no date parsing.
     */
    @SerializedName("MaturityDate")
    private String MaturityDate;
    @SerializedName("Token")
    private String Token;
    @SerializedName("UniqueIDGuid")
    private String UniqueIDGuid;
    /**
     * Holds JSON as a string, so Gson writes it as one quoted value with inner quotes escaped
     * rather than as a nested object; for example {"a":1} is written as "{\"a\":1}".
     */
    @SerializedName("RequestJson")
    private String RequestJson;
    private String Keyword;

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public String getPIN() {
        return PIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    public String getPolicyNumber() {
        return PolicyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        PolicyNumber = policyNumber;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getPremiumAmount() {
        return PremiumAmount;
    }

    public void setPremiumAmount(String premiumAmount) {
        PremiumAmount = premiumAmount;
    }

    public String getFineAmount() {
        return FineAmount;
    }

    public void setFineAmount(String fineAmount) {
        FineAmount = fineAmount;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getRebateAmount() {
        return RebateAmount;
    }

    public void setRebateAmount(String rebateAmount) {
        RebateAmount = rebateAmount;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(String payAmount) {
        PayAmount = payAmount;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getTerm() {
        return Term;
    }

    public void setTerm(String term) {
        Term = term;
    }

    public String getMaturityDate() {
        return MaturityDate;
    }

    public void setMaturityDate(String maturityDate) {
        MaturityDate = maturityDate;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getUniqueIDGuid() {
        return UniqueIDGuid;
    }

    public void setUniqueIDGuid(String uniqueIDGuid) {
        UniqueIDGuid = uniqueIDGuid;
    }

    public String getRequestJson() {
        return RequestJson;
    }

    public void setRequestJson(String requestJson) {
        RequestJson = requestJson;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }
}
