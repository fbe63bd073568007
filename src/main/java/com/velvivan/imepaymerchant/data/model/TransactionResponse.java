package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a transaction request (JsonRx/Transaction and the other routes that start one).
 * ResponseCode 100 means done, 105 pending (confirm later with the TransactionId); any other code
 * fails with ResponseDescription. ReferenceId ties a first step to the next request.
 */
public class TransactionResponse {

    @Expose
    @SerializedName("ResponseCode")
    private int responseCode;

    @Expose
    @SerializedName("ResponseDescription")
    private String responseDescription;

    @Expose
    @SerializedName("TransactionId")
    private String transactionId;

    @Expose
    @SerializedName("ReferenceId")
    private String referenceId;

    @Expose
    @SerializedName("Cashback")
    private String cashback;

    @Expose
    @SerializedName("Status")
    private String status;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getCashback() {
        return cashback;
    }

    public String getStatus() {
        return status;
    }
}
