/*
 * Holds cashback, charge and reward details as strings plus one int, with a getter and setter per
 * field and no other logic. It implements Serializable, so the whole field set can go through Java
 * serialization. Nothing here parses or checks the string values.
 */
package com.velvivan.imepaymerchant.views.model;

import java.io.Serializable;

public class CashBackEntity implements Serializable {

    private String cashback;
    private String charge;
    private String rewardPoint;
    private String name;
    private String number;
    private String rewardCustomerGroup;
    private String rewardMultiplier;
    private String actualReward;
    private String totalAmount;
    /**
     * Stays 0 unless setChargePayer is called; this class gives no meaning to its values.
     */
    private int chargePayer;


    /**
     * Sets only the first five fields; rewardCustomerGroup, rewardMultiplier, actualReward and
     * totalAmount stay null and chargePayer stays 0 until their setters run.
     */
    public CashBackEntity(String cashback, String charge, String rewardPoint, String name, String number)
    {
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

    /**
     * Returned exactly as stored; no arithmetic here links it to cashback or charge.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getChargePayer() {
        return chargePayer;
    }

    public void setChargePayer(int chargePayer) {
        this.chargePayer = chargePayer;
    }
}
