/*
 * Holds the reply to a merchant cashout with cashback. It carries two transaction ids, a numeric
 * response code with its description, and an untyped Msisdn.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantCashoutWithCashbackResponse {
    @Expose
    @SerializedName("PmntTransactionId")
    private String pmntTransactionId;
    @Expose
    @SerializedName("CsbkTransactionId")
    private String csbkTransactionId;
    /**
     * Primitive int, so a reply without "ResponseCode" reads as 0. Callers cannot tell a missing
     * code from a real 0.
     */
    @Expose
    @SerializedName("ResponseCode")
    private int responseCode;
    @Expose
    @SerializedName("ResponseDescription")
    private String responseDescription;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives. With default settings
     * a number becomes a Double (123 becomes 123.0), a string stays a String, and JSON null leaves
     * null. Callers must check the type before casting.
     */
    @Expose
    @SerializedName("Msisdn")
    private Object msisdn;

    public String getPmntTransactionId() {
        return pmntTransactionId;
    }

    public void setPmntTransactionId(String pmntTransactionId) {
        this.pmntTransactionId = pmntTransactionId;
    }

    public String getCsbkTransactionId() {
        return csbkTransactionId;
    }

    public void setCsbkTransactionId(String csbkTransactionId) {
        this.csbkTransactionId = csbkTransactionId;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public Object getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(Object msisdn) {
        this.msisdn = msisdn;
    }

}
