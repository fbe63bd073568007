/*
 * Stores one internet bill payment's account, amount, contact number and form values so the recent
 * list can fill the form again. dateTime comes from HistoryAbstract and is saved alongside these
 * fields.
 */
package com.velvivan.imepaymerchant.data.model.historyModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * History record of an internet (or similar account based) bill payment, saved by HistoryHandler
 * as JSON and offered again by the recent list.
 */
public class InternetEntity extends HistoryAbstract {

    /**
     * username and customerID are both kept as strings, and nothing here requires either one to be
     * set.
     */
    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("customerID")
    private String customerID;

    /**
     * Kept as text exactly as entered, not as a number.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;

    /**
     * extra1 to extra3 are generic slots for provider-specific form values. Their meaning is set
     * by whoever fills the record.
     */
    @Expose
    @SerializedName("extra1")
    private String extra1;

    @Expose
    @SerializedName("extra2")
    private String extra2;

    @Expose
    @SerializedName("extra3")
    private String extra3;

    /**
     * A primitive boolean, so it reads as false when the key is absent from stored JSON.
     */
    @Expose
    @SerializedName("volumeBased")
    private boolean volumeBased;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public boolean isVolumeBased() {
        return volumeBased;
    }

    public void setVolumeBased(boolean volumeBased) {
        this.volumeBased = volumeBased;
    }
}
