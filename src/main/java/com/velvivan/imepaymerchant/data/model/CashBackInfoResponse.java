/*
 * Maps a cashback information reply whose JSON uses PascalCase keys onto plain fields with getters
 * and setters; Gson fills it by the names in @SerializedName. Money and reward figures arrive as
 * strings and stay as text. chargePayer, commissionReceiver and responseCode are ints. No
 * constructor is declared, so the class has Java's default one, and a new instance has every
 * String null and every int 0 until set.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashBackInfoResponse {


    @Expose
    @SerializedName("Keyword")
    private String keyword;
    @Expose
    @SerializedName("Amount")
    private String amount;
    @Expose
    @SerializedName("DestinationFullName")
    private String destinationFullName;
    @Expose
    @SerializedName("CurrentBalance")
    private String currentBalance;
    /**
     * TotalAmount is declared with the leading fields, but its accessors sit at the end of the
     * class. As with every field here, where it is placed has no effect on which key Gson maps to
     * it.
     */
    @Expose
    @SerializedName("TotalAmount")
    private String totalAmount;

    /**
     * RewardMultiplier, ActualRewardValue and RewardCustGroup here, and RewardValue below, are
     * separate JSON keys. Each is stored on its own, and nothing in this class derives one from
     * another.
     */
    @SerializedName("RewardMultiplier")
    @Expose
    private String rewardMultiplier;

    @SerializedName("ActualRewardValue")
    @Expose
    private String actualRewardValue;
    @SerializedName("RewardCustGroup")
    @Expose
    private String rewardCustGroup;


    /**
     * ChargeAmount and CommissionAmount stay strings as received, so a value like "10.00" keeps
     * its trailing zeros. Parse them before doing arithmetic, and allow for null when the key is
     * absent.
     */
    @Expose
    @SerializedName("ChargeAmount")
    private String chargeAmount;
    /**
     * chargePayer is a primitive int, so a reply without "ChargePayer" leaves it 0, and a caller
     * can't tell a missing key from an explicit 0. The same holds for commissionReceiver and
     * responseCode.
     */
    @Expose
    @SerializedName("ChargePayer")
    private int chargePayer;
    @Expose
    @SerializedName("CommissionAmount")
    private String commissionAmount;
    @Expose
    @SerializedName("CommissionReceiver")
    private int commissionReceiver;
    /**
     * DestinationMsisdn and Msisdn map to separate String fields, so each number keeps any leading
     * zeros or plus sign it arrives with.
     */
    @Expose
    @SerializedName("DestinationMsisdn")
    private String destinationMsisdn;
    @Expose
    @SerializedName("DestinationCode")
    private String destinationCode;
    @Expose
    @SerializedName("Product")
    private String product;
    @Expose
    @SerializedName("Msisdn")
    private String msisdn;
    /**
     * The numeric code and the text in responseDescription are stored as received. Nothing in this
     * class checks or maps them, so their meaning is left to the code that reads them.
     */
    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("RewardValue")
    @Expose
    private String rewardValue;
    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDestinationFullName() {
        return destinationFullName;
    }

    public void setDestinationFullName(String destinationFullName) {
        this.destinationFullName = destinationFullName;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public int getChargePayer() {
        return chargePayer;
    }

    public void setChargePayer(int chargePayer) {
        this.chargePayer = chargePayer;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public int getCommissionReceiver() {
        return commissionReceiver;
    }

    public void setCommissionReceiver(int commissionReceiver) {
        this.commissionReceiver = commissionReceiver;
    }

    public String getDestinationMsisdn() {
        return destinationMsisdn;
    }

    public void setDestinationMsisdn(String destinationMsisdn) {
        this.destinationMsisdn = destinationMsisdn;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }


    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public String getRewardCustGroup() {
        return rewardCustGroup;
    }

    public void setRewardCustGroup(String rewardCustGroup) {
        this.rewardCustGroup = rewardCustGroup;
    }

    public String getRewardMultiplier() {
        return rewardMultiplier;
    }

    public void setRewardMultiplier(String rewardMultiplier) {
        this.rewardMultiplier = rewardMultiplier;
    }

    public String getActualRewardValue() {
        return actualRewardValue;
    }

    public void setActualRewardValue(String actualRewardValue) {
        this.actualRewardValue = actualRewardValue;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
