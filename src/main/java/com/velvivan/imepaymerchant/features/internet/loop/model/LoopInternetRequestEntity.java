package com.velvivan.imepaymerchant.features.internet.loop.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the Loop internet payment insert, built on the bill details screen and serialized with
 * Gson by the presenter after it sets the user's MSISDN. Json carries the whole bill fetch reply.
 */
public class LoopInternetRequestEntity {

    @SerializedName("Msisdn")
    private String msisdn;

    @SerializedName("UserId")
    private String userId;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("CustomerName")
    private String customerName;

    @SerializedName("CustomerMobileNo")
    private String customerMobileNo;

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Json")
    private String json;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerMobileNo(String customerMobileNo) {
        this.customerMobileNo = customerMobileNo;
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
