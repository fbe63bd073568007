/*
 * Carries the fields of one send-money request as plain strings: the sender and receiver numbers
 * and names, the amount, district, gender, purpose, issued ID and PIN. Gson maps each field to the
 * JSON key of the same name, and Serializable lets the whole object be written with Java
 * serialization. Nothing here checks or converts a value, so an amount such as "500" stays text
 * until a caller parses it.
 */
package com.velvivan.imepaymerchant.features.sendMoney.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendMoneyEntity implements Serializable {

    /**
     * Every field is null until it is set. Gson by default leaves null fields out when it writes
     * JSON.
     */
    @SerializedName("senderMsisdn")
    private String senderMsisdn;

    @SerializedName("senderName")
    private String senderName;

    @SerializedName("senderId")
    private String senderId;

    @SerializedName("receiverMsisdn")
    private String receiverMsisdn;

    /**
     * The amount is kept as text, so "500" and "500.00" are different values, and no range or
     * format is checked here.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("receiverName")
    private String receiverName;

    @SerializedName("receiverDistrict")
    private String receiverDistrict;

    /**
     * Held as a plain string like every other field, so it is included whenever the object is
     * serialized or written out by Gson.
     */
    @SerializedName("pin")
    private String pin;

    @SerializedName("receiverGender")
    private String receiverGender;

    @SerializedName("purposeValue")
    private String purposeValue;

    @SerializedName("issuedId")
    private String issuedId;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSenderMsisdn() {
        return senderMsisdn;
    }

    public void setSenderMsisdn(String senderMsisdn) {
        this.senderMsisdn = senderMsisdn;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverMsisdn() {
        return receiverMsisdn;
    }

    public void setReceiverMsisdn(String receiverMsisdn) {
        this.receiverMsisdn = receiverMsisdn;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverDistrict() {
        return receiverDistrict;
    }

    public void setReceiverDistrict(String receiverDistrict) {
        this.receiverDistrict = receiverDistrict;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getReceiverGender() {
        return receiverGender;
    }

    public void setReceiverGender(String receiverGender) {
        this.receiverGender = receiverGender;
    }

    public String getPurposeValue() {
        return purposeValue;
    }

    public void setPurposeValue(String purposeValue) {
        this.purposeValue = purposeValue;
    }

    public String getIssuedId() {
        return issuedId;
    }

    public void setIssuedId(String issuedId) {
        this.issuedId = issuedId;
    }
}
