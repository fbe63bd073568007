/*
 * A Serializable bean of fifteen string fields that Gson writes under the PascalCase keys in
 * @SerializedName, while the Java fields are camelCase. All values, amounts and dates included,
 * are kept as strings without parsing or validation. Only merchantCode, policyNumber,
 * customerName, customerNo and paidAmount have getters, and the other fields leave this object
 * only through serialization.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the Nepal Life insert request, built by NepalLifeInsuranceDetailFragment from the fetched
 * policy. The presenter reads the customer's name and number before it overwrites CustomerNo with
 * the user's MSISDN; the host activity adds the PIN.
 */
public class NepalLifeInsuranceInsertDetailsEntity implements Serializable {
    @SerializedName("Msisdn")
    private String msisdn;
    @SerializedName("MerchantCode")
    private String merchantCode;
    @SerializedName("PIN")
    private String pin;
    @SerializedName("PolicyNumber")
    private String policyNumber;
    @SerializedName("CustomerName")
    private String customerName;
    /**
     * getCustomerNo returns whatever was set last, so a caller that needs the policy holder's
     * number must read it before setCustomerNo replaces it.
     */
    @SerializedName("CustomerNo")
    private String customerNo;
    /**
     * dob and dueDate are passed through as text in whatever format the caller set.
     */
    @SerializedName("Dob")
    private String dob;
    @SerializedName("DueDate")
    private String dueDate;
    /**
     * The premium, fine, rebate and paid amounts are independent strings, and this class does not
     * compute paidAmount from the other three.
     */
    @SerializedName("PremiumAmount")
    private String premiumAmount;
    @SerializedName("FineAmount")
    private String fineAmount;
    @SerializedName("RebateAmount")
    private String rebateAmount;
    @SerializedName("PaidAmount")
    private String paidAmount;
    @SerializedName("Token")
    private String token;
    @SerializedName("RefCode")
    private String refCode;
    /**
     * json is sent as a single string value, not as a nested object.
     */
    @SerializedName("Json")
    private String json;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setPremiumAmount(String premiumAmount) {
        this.premiumAmount = premiumAmount;
    }

    public void setFineAmount(String fineAmount) {
        this.fineAmount = fineAmount;
    }

    public void setRebateAmount(String rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
