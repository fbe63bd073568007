package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a request that records a transaction's details before it is paid. The ReferenceId it
 * returns goes with the payment request that follows.
 */
public class TransactionRecordingModel {

    @Expose
    @SerializedName("ResponseCode")
    private int responseCode;

    @Expose
    @SerializedName("ResponseDescription")
    private String responseDescription;

    @Expose
    @SerializedName("ReferenceId")
    private String referenceId;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public String getReferenceId() {
        return referenceId;
    }
}
