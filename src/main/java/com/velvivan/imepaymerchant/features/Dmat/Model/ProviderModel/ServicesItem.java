/*
 * Pairs a service name with its amount, both kept as strings under the JSON keys "Service" and
 * "Amount". It implements Serializable so that ProviderResponse can write its services list into a
 * Parcel.
 */
package com.velvivan.imepaymerchant.features.Dmat.Model.ProviderModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServicesItem implements Serializable {

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Service")
    private String service;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getService() {
        return service;
    }

    @Override
    public String toString() {
        return
                "ServicesItem{" +
                        "amount = '" + amount + '\'' +
                        ",service = '" + service + '\'' +
                        "}";
    }
}
