/*
 * Wraps a Hetauda water-bill reply parsed by Gson. It holds a status code and description, a
 * message, numeric identifiers, and a nested detail object parsed into HKhanepaniDetails, with
 * plain getters and setters only.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HetaudaKhanepaniResponse implements Serializable {
    /**
     * A boxed Integer, so an absent ResponseCode gives null, and unboxing it in an int comparison
     * throws NullPointerException.
     */
    @SerializedName("ResponseCode")
    @Expose
    private Integer responseCode;
    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("sn")
    @Expose
    private Integer sn;
    /**
     * Gson parses this as a 32-bit Integer. An account number outside int range, or one with a
     * non-zero fraction, fails the whole parse with JsonSyntaxException.
     */
    @SerializedName("accountNo")
    @Expose
    private Integer accountNo;
    /**
     * Parsed recursively into HKhanepaniDetails; null when the key is absent or null.
     */
    @SerializedName("detail")
    @Expose
    private HKhanepaniDetails detail;
    /**
     * MaxScNo and LastMonth stay as text exactly as the reply sends them.
     */
    @SerializedName("MaxScNo")
    @Expose
    private String maxScNo;
    @SerializedName("LastMonth")
    @Expose
    private String lastMonth;

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    public Integer getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(Integer accountNo) {
        this.accountNo = accountNo;
    }

    public HKhanepaniDetails getDetail() {
        return detail;
    }

    public void setDetail(HKhanepaniDetails detail) {
        this.detail = detail;
    }

    public String getMaxScNo() {
        return maxScNo;
    }

    public void setMaxScNo(String maxScNo) {
        this.maxScNo = maxScNo;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(String lastMonth) {
        this.lastMonth = lastMonth;
    }
}
