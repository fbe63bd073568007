/*
 * Gson-mapped, Serializable bean holding a merchant code, a bank code, a numeric response code and
 * a description. Each field is read from the JSON key in its @SerializedName annotation and is
 * exposed through its own getter and setter.
 */
package com.velvivan.imepaymerchant.features.emi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MerchantToBankCodeResponse  implements Serializable {

    /**
     * A missing ResponseCode key leaves this int at 0, the Java default.
     */
    @SerializedName("ResponseCode")
    private int responseCode;

    @SerializedName("BankCode")
    private String bankCode;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    @SerializedName("MerchantCode")
    private String merchantCode;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    /**
     * Unlike the other fields, responseCode is printed without quotes, and an unset string field
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return
                "MerchantToBankCodeResponse{" +
                        "responseCode=" + responseCode +
                        ", merchantCode='" + merchantCode + '\'' +
                        ", bankCode='" + bankCode + '\'' +
                        ", responseDescription='" + responseDescription + '\'' +
                        "}";
    }
}
