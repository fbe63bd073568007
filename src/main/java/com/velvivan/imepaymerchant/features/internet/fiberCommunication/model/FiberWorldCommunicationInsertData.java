/*
 * Carries the MSISDN, user name, customer name, customer mobile number and amount that Gson writes
 * under capitalized keys into a Fiber World Communication insert request.
 */
package com.velvivan.imepaymerchant.features.internet.fiberCommunication.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the Fiber World Communication insert request, serialized with Gson. The presenter sets
 * the logged-in user's MSISDN before sending it.
 */
public class FiberWorldCommunicationInsertData {

    @SerializedName("Msisdn")
    private String msisdn;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("CustomerName")
    private String customerName;

    @SerializedName("CustomerMobileNumber")
    private String customerMobileNumber;

    /**
     * The amount is a string, sent exactly as set, with no numeric check here.
     */
    @SerializedName("Amount")
    private String amount;

    /**
     * MSISDN, user name and amount can be set but not read back, so they reach the server only
     * through serialization; customer name and mobile number also have getters.
     */
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    public void setCustomerMobileNumber(String customerMobileNumber) {
        this.customerMobileNumber = customerMobileNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
