/*
 * Holds an electricity history entry for Gson, adding the serviceNumber, customerID, neaLocation
 * and amount keys to what it inherits from HistoryAbstract; the accessors only read and write
 * these fields.
 */
package com.velvivan.imepaymerchant.data.model.historyModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ElectricityEntity extends HistoryAbstract {
    @SerializedName("serviceNumber")
    @Expose
    private String serviceNumber;

    @SerializedName("customerID")
    @Expose
    private String customerID;

    @SerializedName("neaLocation")
    @Expose
    private String neaLocation;

    /**
     * The amount is text, not a number, so any arithmetic or formatting needs parsing first, and a
     * non-numeric value passes through decoding unchanged.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getNeaLocation() {
        return neaLocation;
    }

    public void setNeaLocation(String neaLocation) {
        this.neaLocation = neaLocation;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
