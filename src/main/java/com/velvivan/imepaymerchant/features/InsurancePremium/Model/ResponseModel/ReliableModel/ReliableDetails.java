/*
 * Gson fills these fields from the policy lookup reply. There are no setters or constructor, so an
 * instance gets its values only from deserialization, and Serializable lets it be written with
 * Java serialization along with the response that holds it. Any key missing from the reply leaves
 * its field null.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.ReliableModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Nested "properties" object of ReliableDetailsResponse: the policy found. Amounts and dates stay
 * the raw strings received.
 */
public class ReliableDetails implements Serializable {
    @Expose
    @SerializedName("customerId")
    private String customerId;
    @Expose
    @SerializedName("customerName")
    private String customerName;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("productName")
    private String productName;
    @Expose
    @SerializedName("nextDueDate")
    private String nextDueDate;
    @Expose
    @SerializedName("paymode")
    private String paymode;
    /**
     * Kept as text, so no number check happens here; a caller that sums or compares it must parse
     * it and handle a blank or malformed value.
     */
    @Expose
    @SerializedName("fineAmount")
    private String fineAmount;
    @Expose
    @SerializedName("invoiceNumber")
    private String invoiceNumber;
    @Expose
    @SerializedName("transactionId")
    private String transactionId;

    /**
     * Each getter returns the field as Gson set it, null included.
     */
    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAddress() {
        return address;
    }

    public String getProductName() {
        return productName;
    }

    public String getNextDueDate() {
        return nextDueDate;
    }

    public String getPaymode() {
        return paymode;
    }

    public String getFineAmount() {
        return fineAmount;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
