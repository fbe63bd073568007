/*
 * Serves as both a Gson model and a Room row: Gson fills the annotated fields from a report row,
 * and Room stores every field as a column through the getter and setter pairs below. tranJsonObj
 * and headerEnabled carry no Gson annotations, so the code that stores a row has to set them.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One transaction of the history list, read by Gson from a row of the transaction report and
 * stored in the TransactionHistory table (see TransactionHistoryDAO_Impl). The field names are
 * the column names. tranJsonObj keeps the whole row as JSON for the detail screens; headerEnabled
 * marks the first row of a day.
 */
@Entity(tableName = "TransactionHistory")
public class TransactionHistoryEntity {

    /**
     * Sn is kept as text, as it comes in the JSON.
     */
    @Expose
    @SerializedName("Sn")
    private String sequenceNo;

    @PrimaryKey
    @NonNull
    @Expose
    @SerializedName("TranId")
    private String transactionID;

    @Expose
    @SerializedName("Operation")
    private String operationName;

    @Expose
    @SerializedName("Product")
    private String productName;

    @Expose
    @SerializedName("ProductCode")
    private String productCode;

    @Expose
    @SerializedName("TxnType")
    private String transactionType;

    /**
     * Amount, Charge, Cashback and Reward are strings, not numbers, so any sum or comparison has
     * to parse them first.
     */
    @Expose
    @SerializedName("Amount")
    private String amount;

    @Expose
    @SerializedName("Charge")
    private String charge;

    @Expose
    @SerializedName("Cashback")
    private String cashback;

    @Expose
    @SerializedName("Reward")
    private String reward;

    /**
     * The date is stored in the form the report sends it.
     */
    @Expose
    @SerializedName("Date")
    private String date;

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("Service")
    private String serviceName;

    /**
     * The logo field holds the row's ImageUrl value.
     */
    @Expose
    @SerializedName("ImageUrl")
    private String logoImage;

    @Expose
    @SerializedName("Desc")
    private String desc;

    @Expose
    @SerializedName("Extra1")
    private String extra1;

    @Expose
    @SerializedName("Extra2")
    private String extra2;

    /**
     * Set by the code that stores the row, not by Gson; without it the detail screens have no JSON
     * to read.
     */
    private String tranJsonObj;

    /**
     * Defaults to false, so only rows that are explicitly marked show a header.
     */
    private boolean headerEnabled;

    public String getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    /**
     * Never null for a stored row, because the key column rejects null.
     */
    @NonNull
    public String getTransactionID() {
        return transactionID;
    }

    /**
     * Must be given a non-null id before the entity is inserted.
     */
    public void setTransactionID(@NonNull String transactionID) {
        this.transactionID = transactionID;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getCashback() {
        return cashback;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getTranJsonObj() {
        return tranJsonObj;
    }

    public void setTranJsonObj(String tranJsonObj) {
        this.tranJsonObj = tranJsonObj;
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }
}
