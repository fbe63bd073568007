/*
 * Collects the values of a direct insurance payment as strings that Gson turns into JSON under
 * PascalCase keys, with one getter and setter per field. Nothing links or validates the fields, so
 * which identifiers are filled is decided entirely by the caller, and unset ones stay null.
 * Serializable lets the object travel through Java serialization.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DirectInsurancePaymentEntity implements Serializable {
    @SerializedName("Msisdn")
    private String Msisdn;
    @SerializedName("MerchantCode")
    private String MerchantCode;
    @SerializedName("PIN")
    private String PIN;
    /**
     * The amount is text, not a number, so no rounding or range check happens here; for example
     * "1500.50" is sent exactly as set.
     */
    @SerializedName("Amount")
    private String Amount;
    @SerializedName("Branch")
    private String Branch;
    /**
     * PolicyNumber, DebitNoteNo, BillNumber and AcceptanceNo are separate optional identifiers;
     * the class does not require any of them or check how many are set.
     */
    @SerializedName("PolicyNumber")
    private String PolicyNumber;
    @SerializedName("InsuranceType")
    private String InsuranceType;
    @SerializedName("PolicyType")
    private String PolicyType;
    @SerializedName("DebitNoteNo")
    private String DebitNoteNo;
    @SerializedName("BillNumber")
    private String BillNumber;

    @SerializedName("AcceptanceNo")
    private String AcceptanceNo;

    @SerializedName("CustomerName")
    private String CustomerName;

    /**
     * The mobile number and Email are plain strings with no format check.
     */
    @SerializedName("CustomerMobileNo")
    private String CustomerMobileNo;

    @SerializedName("Email")
    private String Email;

    /**
     * Unlike every other key here, this one is lower-case keyword, so code reading the JSON must
     * use that exact spelling.
     */
    @SerializedName("keyword")
    private String keyword;

    public String getPolicyType() {
        return PolicyType;
    }

    public void setPolicyType(String policyType) {
        PolicyType = policyType;
    }

    public String getInsuranceType() {
        return InsuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        InsuranceType = insuranceType;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getPolicyNumber() {
        return PolicyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        PolicyNumber = policyNumber;
    }

    public String getDebitNoteNo() {
        return DebitNoteNo;
    }

    public void setDebitNoteNo(String debitNoteNo) {
        DebitNoteNo = debitNoteNo;
    }

    public String getBillNumber() {
        return BillNumber;
    }

    public void setBillNumber(String billNumber) {
        BillNumber = billNumber;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerMobileNo() {
        return CustomerMobileNo;
    }

    public void setCustomerMobileNo(String customerMobileNo) {
        CustomerMobileNo = customerMobileNo;
    }

    public String getPIN() {
        return PIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    /**
     * Sets nothing, so every field is null until a setter or Gson fills it.
     */
    public DirectInsurancePaymentEntity() {


    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getAcceptanceNo() {
        return AcceptanceNo;
    }

    public void setAcceptanceNo(String acceptanceNo) {
        AcceptanceNo = acceptanceNo;
    }
}
