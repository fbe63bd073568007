/*
 * Carries the customer record from the JSON customer_details object. Gson fills it through the
 * @SerializedName keys, and ResponseData holds it as its customerDetails field. Being Serializable
 * lets it travel inside a Bundle along with the response that contains it.
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerDetails implements Serializable {

    /**
     * The balance is kept as a String exactly as sent, so any arithmetic needs the caller to parse
     * it, and parsing non-numeric text throws NumberFormatException.
     */
    @SerializedName("balance")
    private String balance;

    @SerializedName("caf_number")
    private String cafNumber;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("customer_id")
    private String customerId;

    @SerializedName("mobile_number")
    private String mobileNumber;

    /**
     * stb_count is also a String rather than an int, so a missing key gives null, not zero.
     */
    @SerializedName("stb_count")
    private String stbCount;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setCafNumber(String cafNumber) {
        this.cafNumber = cafNumber;
    }

    public String getCafNumber() {
        return cafNumber;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setStbCount(String stbCount) {
        this.stbCount = stbCount;
    }

    public String getStbCount() {
        return stbCount;
    }

    /**
     * The output mirrors the JSON key names, and null fields print as null.
     */
    @Override
    public String toString() {
        return
                "CustomerDetails{" +
                        "balance = '" + balance + '\'' +
                        ",caf_number = '" + cafNumber + '\'' +
                        ",customer_name = '" + customerName + '\'' +
                        ",customer_id = '" + customerId + '\'' +
                        ",mobile_number = '" + mobileNumber + '\'' +
                        ",stb_count = '" + stbCount + '\'' +
                        "}";
    }
}
