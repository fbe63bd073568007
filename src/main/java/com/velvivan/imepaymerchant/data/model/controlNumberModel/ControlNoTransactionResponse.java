/*
 * Holds a transaction response as Gson-mapped fields: a numeric ResponseCode with its description,
 * the amount, transaction id, ImePayNo and pay status. It also holds the sender and receiver
 * MSISDN, name, district, zone and gender. Gson binds each field to the capitalised key named in
 * its annotation, and the accessors read and write the fields without checks.
 */
package com.velvivan.imepaymerchant.data.model.controlNumberModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControlNoTransactionResponse {

    /**
     * responseCode is a primitive int, so a missing ResponseCode key leaves it at 0, which a
     * caller cannot tell apart from a real 0.
     */
    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;
    /**
     * Amount is a string, not a number, so callers parse it themselves. A missing key gives null
     * rather than zero.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("TransactionId")
    @Expose
    private String transactionId;
    @SerializedName("ImePayNo")
    @Expose
    private String imePayNo;
    /**
     * PayStatus is free text; no set of allowed values is enforced here.
     */
    @SerializedName("PayStatus")
    @Expose
    private String payStatus;
    /**
     * SenderMsisdn and ReceiverMsisdn are strings, so leading zeros or a plus sign are kept as
     * sent.
     */
    @SerializedName("SenderMsisdn")
    @Expose
    private String senderMsisdn;
    @SerializedName("SenderDistrict")
    @Expose
    private String senderDistrict;
    /**
     * Gson fills this field only from the key spelled SednerZone, exactly as in the annotation,
     * and a reply using any other spelling leaves it null. The getter and setter keep the same
     * spelling.
     */
    @SerializedName("SednerZone")
    @Expose
    private String sednerZone;
    @SerializedName("ReceiverDistrict")
    @Expose
    private String receiverDistrict;
    @SerializedName("ReceiverZone")
    @Expose
    private String receiverZone;
    @SerializedName("SenderName")
    @Expose
    private String senderName;
    @SerializedName("ReceiverMsisdn")
    @Expose
    private String receiverMsisdn;
    @SerializedName("ReceiverName")
    @Expose
    private String receiverName;
    /**
     * Sender and receiver gender are kept as raw strings, with no mapping to an enum or fixed
     * values.
     */
    @SerializedName("SenderGender")
    @Expose
    private String senderGender;
    @SerializedName("ReceiverGender")
    @Expose
    private String receiverGender;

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

    public String getSenderDistrict() {
        return senderDistrict;
    }

    public void setSenderDistrict(String senderDistrict) {
        this.senderDistrict = senderDistrict;
    }

    public String getSednerZone() {
        return sednerZone;
    }

    public void setSednerZone(String sednerZone) {
        this.sednerZone = sednerZone;
    }

    public String getReceiverDistrict() {
        return receiverDistrict;
    }

    public void setReceiverDistrict(String receiverDistrict) {
        this.receiverDistrict = receiverDistrict;
    }

    public String getReceiverZone() {
        return receiverZone;
    }

    public void setReceiverZone(String receiverZone) {
        this.receiverZone = receiverZone;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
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

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getImePayNo() {
        return imePayNo;
    }

    public void setImePayNo(String imePayNo) {
        this.imePayNo = imePayNo;
    }

    /**
     * Returns the raw int as received; deciding which codes mean success is left to callers.
     */
    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public String getSenderGender() {
        return senderGender;
    }

    public void setSenderGender(String senderGender) {
        this.senderGender = senderGender;
    }

    public String getReceiverGender() {
        return receiverGender;
    }

    public void setReceiverGender(String receiverGender) {
        this.receiverGender = receiverGender;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
