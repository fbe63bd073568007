package com.velvivan.imepaymerchant.features.internet.reliant.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the Reliant internet payment insert, built on the bill details screen and serialized
 * with Gson by the presenter after it sets the user's MSISDN. Json carries the whole bill fetch
 * reply.
 */
public class ReliantInternetRequestEntity {

    @SerializedName("Msisdn")
    private String msisdn;

    @SerializedName("UserName")
    private String username;

    @SerializedName("Address")
    private String address;

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Json")
    private String json;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
