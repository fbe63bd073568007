/*
 * A Gson data model for the data part of an ICN lookup response. Each field is filled from the
 * JSON key named in its @SerializedName, and the getters and setters only read and write those
 * fields, with no checks or conversion. Almost every value is kept as a String, including amounts
 * and yes/no flags, so callers parse or compare the text themselves. The class is Serializable, so
 * an instance can go through Java serialization as long as its nested detail object and its
 * userType value can too.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseData implements Serializable{

    @SerializedName("TranId")
    @Expose
    private String tranId;

    @SerializedName("ICN")
    @Expose
    private String iCN;

    @SerializedName("SenderName")
    @Expose
    private String senderName;

    @SerializedName("SenderMobile")
    @Expose
    private String senderMobile;

    @SerializedName("ReceiverMobile")
    @Expose
    private String receiverMobile;

    @SerializedName("ReceiverName")
    @Expose
    private String receiverName;

    @SerializedName("Gender")
    @Expose
    private String gender;

    /**
     * Transfer, charge and total amounts arrive as text. Any arithmetic has to parse them first,
     * and nothing here checks that the total equals the transfer plus the charge.
     */
    @SerializedName("TransferAmount")
    @Expose
    private String transferAmount;

    @SerializedName("Charge")
    @Expose
    private String charge;

    @SerializedName("TotalAmount")
    @Expose
    private String totalAmount;

    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: a string, a number, a map or
     * null. Callers must check its type before use, and Java serialization of this object fails if
     * the stored value is not Serializable.
     */
    @SerializedName("UserType")
    @Expose
    private Object userType;

    /**
     * These flags, like IsUploadRequired and IsImePayRegistered below, are Strings rather than
     * booleans. Callers must compare the text the server sends.
     */
    @SerializedName("IsIDExpired")
    @Expose
    private String isIDExpired;

    @SerializedName("IsUploadRequired")
    @Expose
    private String isUploadRequired;

    /**
     * Stored exactly as received. Nothing in this class decodes or decrypts it.
     */
    @SerializedName("EncryptReceiverMsisdn")
    @Expose
    private String encryptReceiverMsisdn;

    @SerializedName("SenderUserType")
    @Expose
    private String senderUserType;

    @SerializedName("IsImePayRegistered")
    @Expose
    private String isImePayRegistered;

    @SerializedName("Keyword")
    @Expose
    private String keyword;

    /**
     * The only nested object in the response. It is null when the key is missing, and its class
     * must also be Serializable for this object to serialize.
     */
    @SerializedName("PayMoneyReceiverDetail")
    @Expose
    private PayMoneyReceiverDetail payMoneyReceiverDetail;


    public String getTranId() {
        return tranId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public String getICN() {
        return iCN;
    }

    public void setICN(String iCN) {
        this.iCN = iCN;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Object getUserType() {
        return userType;
    }

    public void setUserType(Object userType) {
        this.userType = userType;
    }

    public String getIsIDExpired() {
        return isIDExpired;
    }

    public void setIsIDExpired(String isIDExpired) {
        this.isIDExpired = isIDExpired;
    }

    public String getIsUploadRequired() {
        return isUploadRequired;
    }

    public void setIsUploadRequired(String isUploadRequired) {
        this.isUploadRequired = isUploadRequired;
    }

    public String getEncryptReceiverMsisdn() {
        return encryptReceiverMsisdn;
    }

    public void setEncryptReceiverMsisdn(String encryptReceiverMsisdn) {
        this.encryptReceiverMsisdn = encryptReceiverMsisdn;
    }

    public String getSenderUserType() {
        return senderUserType;
    }

    public void setSenderUserType(String senderUserType) {
        this.senderUserType = senderUserType;
    }

    public String getIsImePayRegistered() {
        return isImePayRegistered;
    }

    public void setIsImePayRegistered(String isImePayRegistered) {
        this.isImePayRegistered = isImePayRegistered;
    }

    public PayMoneyReceiverDetail getPayMoneyReceiverDetail() {
        return payMoneyReceiverDetail;
    }

    public void setPayMoneyReceiverDetail(PayMoneyReceiverDetail payMoneyReceiverDetail) {
        this.payMoneyReceiverDetail = payMoneyReceiverDetail;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


}
