/*
 * Carries the cashback, charge and reward figures for a payment, either built by hand through the
 * five-argument constructor or filled by Gson from JSON. Several fields have a different name from
 * their JSON key, so the @SerializedName value, not the field name, decides which key fills which
 * field. All values are Strings, leaving any numeric parsing to callers.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashBackInfoEntity implements Serializable {

    @SerializedName("cashback")
    @Expose
    private String cashback;

    @SerializedName("ChargeAmount")
    @Expose
    private String charge;

    @SerializedName("rewardPoint")
    @Expose
    private String rewardPoint;

    @SerializedName("DestinationFullName")
    @Expose
    private String name;

    @SerializedName("number")
    @Expose
    private String number;

    @SerializedName("rewardCustomerGroup")
    @Expose
    private String rewardCustomerGroup;

    @SerializedName("rewardMultiplier")
    @Expose
    private String rewardMultiplier;

    @SerializedName("ActualRewardValue")
    @Expose
    private String actualReward;

    @SerializedName("TotalAmount")
    @Expose
    private String totalAmount;

    /**
     * Sets only the first five fields; rewardCustomerGroup, rewardMultiplier, actualReward and
     * totalAmount stay null until their setters run. With no no-argument constructor, Gson creates
     * instances without calling this one, so a parsed object holds only the keys present in the
     * JSON.
     */
    public CashBackInfoEntity(String cashback, String charge, String rewardPoint, String name, String number) {
        this.cashback = cashback;
        this.charge = charge;
        this.rewardPoint = rewardPoint;
        this.name = name;
        this.number = number;
    }

    public String getCashback() {
        return cashback;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(String rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRewardCustomerGroup() {
        return rewardCustomerGroup;
    }

    public void setRewardCustomerGroup(String rewardCustomerGroup) {
        this.rewardCustomerGroup = rewardCustomerGroup;
    }

    public String getRewardMultiplier() {
        return rewardMultiplier;
    }

    public void setRewardMultiplier(String rewardMultiplier) {
        this.rewardMultiplier = rewardMultiplier;
    }

    public String getActualReward() {
        return actualReward;
    }

    public void setActualReward(String actualReward) {
        this.actualReward = actualReward;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
