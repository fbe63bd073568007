/*
 * Maps the JSON reply of a Reliable policy lookup, which the contract hands to
 * onReliableBillFetchComplete. The nested properties object is read into a ReliableDetails. The
 * top-level amount, codes, request id and date of birth are kept as strings. Only plain accessors
 * are defined and there is no toString, so logging it shows the default object identity.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.ReliableModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReliableDetailsResponse implements Serializable {
    @Expose
    @SerializedName("properties")
    private ReliableDetails reliableDetails;
    @Expose
    @SerializedName("amount")
    private String amount;
    /**
     * Text here, while the NLG reply reads its ResponseCode as an int, so comparisons must use
     * string equality.
     */
    @Expose
    @SerializedName("ResponseCode")
    private String responseCode;
    @SerializedName("merchantCode")
    private String merchantCode;
    @Expose
    @SerializedName("request_id")
    private String requestId;
    @Expose
    @SerializedName("ResponseDescription")
    private String responseDescription;
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    public String getResponseCode() {
        return responseCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ReliableDetails getReliableDetails() {
        return reliableDetails;
    }

    public void setReliableDetails(ReliableDetails reliableDetails) {
        this.reliableDetails = reliableDetails;
    }
}
