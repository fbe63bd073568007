/*
 * Gson fills the two read-only fields from "CustomerId" and "CustomerName"; implementing
 * Serializable allows the object to be put into a Bundle.
 */
package com.velvivan.imepaymerchant.features.internet.vianet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Vianet customer profile: customer id and name.
 */
public class Profile implements Serializable {

    @SerializedName("CustomerId")
    private String customerId;

    @SerializedName("CustomerName")
    private String customerName;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }
}
