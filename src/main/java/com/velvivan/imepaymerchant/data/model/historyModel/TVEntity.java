/*
 * Holds a TV recharge history entry for Gson, mapping customerID, rechargeType, userFullName,
 * casId and amount onto string fields alongside what it inherits from HistoryAbstract; it shares
 * the customerID and amount key names with ElectricityEntity.
 */
package com.velvivan.imepaymerchant.data.model.historyModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TVEntity extends HistoryAbstract {
    @SerializedName("customerID")
    @Expose
    private String customerID;

    @SerializedName("rechargeType")
    @Expose
    private String rechargeType;

    @SerializedName("userFullName")
    @Expose
    private String userFullName;

    @SerializedName("casId")
    @Expose
    private String casId;

    /**
     * Every field here, amount included, is a String, so an absent key leaves null and any numeric
     * check is left to the caller.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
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

    public String getCasId() {
        return casId;
    }

    public void setCasId(String casId) {
        this.casId = casId;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }
}
