/*
 * Plain Gson-mapped, Serializable bean for a server response. Each private field is filled from
 * the JSON key named in its @SerializedName annotation and is read or written through a matching
 * getter and setter. The instance holds no other state, and no method depends on another being
 * called first.
 */
package com.velvivan.imepaymerchant.features.emi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EMIResponse implements Serializable{


    /**
     * An int rather than a String, so if the ResponseCode key is missing the field stays at Java's
     * default of 0.
     */
    @SerializedName("ResponseCode")
    private int responseCode;

    @SerializedName("MerchantName")
    private String merchantName;

    @SerializedName("ReferenceId")
    private String referenceId;

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * The amount is kept as the raw text the server sends, so nothing here parses it or checks
     * that it is a number.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("BankMobileNo")
    private String bankMobileNo;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    @SerializedName("BankCode")
    private String bankCode;

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setBankMobileNo(String bankMobileNo) {
        this.bankMobileNo = bankMobileNo;
    }

    public String getBankMobileNo() {
        return bankMobileNo;
    }

    /**
     * Lists all eight fields in a fixed order that differs from the declaration order. String
     * concatenation prints an unset field as null inside the quotes, for example merchantName =
     * 'null'.
     */
    @Override
    public String toString() {
        return
                "EMIResponse{" +
                        "responseCode = '" + responseCode + '\'' +
                        ",merchantName = '" + merchantName + '\'' +
                        ",referenceId = '" + referenceId + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",responseDescription = '" + responseDescription + '\'' +
                        ",bankCode = '" + bankCode + '\'' +
                        ",accountNumber = '" + accountNumber + '\'' +
                        ",bankMobileNo = '" + bankMobileNo + '\'' +
                        "}";
    }
}
