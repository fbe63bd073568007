/*
 * Wraps a Gson-decoded reply that carries status text, a numeric response code, a transaction id
 * and two bank lists: DepositableBankList decodes into DepositableBankListItem objects and
 * LinkedBankList into LinkedBankListItem objects. Each JSON key is pinned by @SerializedName, so
 * Java field names can change without altering the wire format, and @Expose marks each field for
 * inclusion when Gson is configured to require it. Callers read the decoded state through plain
 * getters, and the setters only overwrite fields.
 */
package com.velvivan.imepaymerchant.data.model.depositableBankList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepositableBanksResponse {

    /**
     * Declared as int, so a missing key decodes as 0 and a non-numeric string value makes Gson
     * throw during parsing; DiyaloKhanepaniResponse declares the same key as a String.
     */
    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;

    @SerializedName("TransactionId")
    @Expose
    private String transactionId;

    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;

    /**
     * Left null when the key is absent, so callers must check before iterating; an empty JSON
     * array gives an empty list instead.
     */
    @SerializedName("DepositableBankList")
    @Expose
    private List<DepositableBankListItem> depositableBankList;

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("LinkedBankList")
    @Expose
    private List<LinkedBankListItem> linkedBankList;

    @SerializedName("FlightIssueId")
    @Expose
    private String flightIssueId;

    @SerializedName("Message")
    @Expose
    private String message;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setFlightIssueId(String flightIssueId) {
        this.flightIssueId = flightIssueId;
    }

    public String getFlightIssueId() {
        return flightIssueId;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setDepositableBankList(List<DepositableBankListItem> depositableBankList) {
        this.depositableBankList = depositableBankList;
    }

    public List<DepositableBankListItem> getDepositableBankList() {
        return depositableBankList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setLinkedBankList(List<LinkedBankListItem> linkedBankList) {
        this.linkedBankList = linkedBankList;
    }

    public List<LinkedBankListItem> getLinkedBankList() {
        return linkedBankList;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public String toString() {
        // The lists print through List.toString, which calls each item's own toString, so
        // depositable entries show all their field values inline.
        return
                "DepositableBanksResponse{" +
                        "status = '" + status + '\'' +
                        ",flightIssueId = '" + flightIssueId + '\'' +
                        ",responseCode = '" + responseCode + '\'' +
                        ",depositableBankList = '" + depositableBankList + '\'' +
                        ",message = '" + message + '\'' +
                        ",responseDescription = '" + responseDescription + '\'' +
                        ",linkedBankList = '" + linkedBankList + '\'' +
                        ",transactionId = '" + transactionId + '\'' +
                        "}";
    }
}
