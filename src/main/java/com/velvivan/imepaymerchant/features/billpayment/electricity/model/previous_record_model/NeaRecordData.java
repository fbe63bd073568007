package com.velvivan.imepaymerchant.features.billpayment.electricity.model.previous_record_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The customer's NEA bill: amount due, due date, the customer name in "ReserveInfo" (with "No Due"
 * when nothing is owed) and the unpaid bills in "Payments".
 */
public class NeaRecordData {

    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("DueDate")
    @Expose
    private String dueDate;
    @SerializedName("ReserveInfo")
    @Expose
    private String reserveInfo;
    @SerializedName("Payments")
    @Expose
    private List<NeaPaymentData> payments;

    public String getAmount() {
        return amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getReserveInfo() {
        return reserveInfo;
    }

    public List<NeaPaymentData> getPayments() {
        return payments;
    }
}
