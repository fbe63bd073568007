/*
 * Holds one bill entry as Gson maps it from JSON, with every value, amount included, kept as a
 * String. Being Serializable, a bill can be put into an Intent or Bundle as one object.
 */
package com.velvivan.imepaymerchant.features.internet.vianet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VianetBill implements Serializable{

    @SerializedName("payment_id")
    @Expose
    private String paymentId;
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("bill_date")
    @Expose
    private String billDate;
    @SerializedName("service_details")
    @Expose
    private String serviceDetails;
    @SerializedName("amount")
    @Expose
    private String amount;

    public VianetBill(String paymentId, String serviceName, String billDate, String serviceDetails, String amount) {
        this.paymentId = paymentId;
        this.serviceName = serviceName;
        this.billDate = billDate;
        this.serviceDetails = serviceDetails;
        this.amount = amount;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getServiceDetails() {
        return serviceDetails;
    }

    public void setServiceDetails(String serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns only serviceDetails, so any list or adapter that shows bills through toString shows
     * that text, or null if it was never set.
     */
    @Override
    public String toString() {
        return serviceDetails;
    }
}
