/*
 * Carries the cashback, charge and reward figures of one payment, with a name and a number, all as
 * strings. Gson maps the fields to camelCase JSON keys, except amount, which uses "Amount". The
 * class implements Serializable, so a whole instance can be written with object streams or put in
 * an Android Bundle. Every field is a String, and String is serializable too.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashBackInfoEntity implements Serializable {


    @SerializedName("cashback")
    @Expose
    private String cashback;
    @SerializedName("charge")
    @Expose
    private String charge;
    @SerializedName("rewardPoint")
    @Expose
    private String rewardPoint;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("number")
    @Expose
    private String number;
    /**
     * The reward values below are kept exactly as text, so code that does arithmetic with them
     * must parse them first. It must also handle null or text that is not a number.
     */
    @Expose
    @SerializedName("rewardCustomerGroup")
    private String rewardCustomerGroup;
    @Expose
    @SerializedName("rewardMultiplier")
    private String rewardMultiplier;
    @Expose
    @SerializedName("actualReward")
    private String actualReward;
    @Expose
    @SerializedName("totalAmount")
    private String totalAmount;
    /**
     * The key here is "Amount" with a capital A, unlike the other keys. JSON with "amount" in
     * lower case does not fill this field.
     */
    @Expose
    @SerializedName("Amount")
    private String amount;


    /**
     * Only five fields are set here. rewardCustomerGroup, rewardMultiplier, actualReward,
     * totalAmount and amount stay null until their setters are called or Gson fills them.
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
