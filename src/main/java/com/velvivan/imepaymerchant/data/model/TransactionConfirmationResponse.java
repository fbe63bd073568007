package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a confirmation request for a transaction. ResponseCode 100 means the server answered;
 * StatusCode then tells the transaction's state, which the callers read as: 0, 2, 4, 5 and 6
 * success, 1 and 3 failure.
 */
public class TransactionConfirmationResponse {

    @Expose
    @SerializedName("ResponseCode")
    private int responseCode;

    @Expose
    @SerializedName("ResponseDescription")
    private String responseDescription;

    @Expose
    @SerializedName("StatusCode")
    private int statusCode;

    @Expose
    @SerializedName("TransactionId")
    private String transactionId;

    @Expose
    @SerializedName("Cashback")
    private String cashback;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCashback() {
        return cashback;
    }
}
