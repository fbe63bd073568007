/*
 * Holds the fields of a request for inserting a pay-money document in a mutable bean that a caller
 * fills through setters and Gson turns into JSON. Each of the 17 fields is a String bound by
 * @SerializedName to a capitalised key, so the JSON keys come from the annotations, not from the
 * Java names. Fields the caller never sets stay null, and Gson's default settings leave null
 * fields out of the output, so only the values that were set are sent. The class implements
 * Serializable, so a filled instance can also travel through Java serialization before it is sent.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsertPayMoneryDocutmentInputModel implements Serializable {

    /**
     * IsUpload is kept as text, so whatever string the caller sets, such as "true" or "1", is
     * written as a quoted JSON string rather than as a JSON boolean or number.
     */
    @SerializedName("IsUpload")
    private String isUpload;

    @SerializedName("NpIdTypeExpiryDate")
    private String npIdTypeExpiryDate;

    @SerializedName("SenderName")
    private String senderName;

    @SerializedName("IdNumber")
    private String idNumber;

    /**
     * Amount is a String, so Gson writes it quoted: setAmount("1500.00") produces
     * "Amount":"1500.00". Nothing here rounds or checks it as a number, so the caller has to
     * format it.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("IdIssuePlace")
    private String idIssuePlace;

    @SerializedName("IdType")
    private String idType;

    @SerializedName("IdExpireDate")
    private String idExpireDate;

    @SerializedName("SenderCustomerMsisdn")
    private String senderCustomerMsisdn;

    @SerializedName("SendTransactionId")
    private String sendTransactionId;

    @SerializedName("Msisdn")
    private String msisdn;

    @SerializedName("PayTransactionId")
    private String payTransactionId;

    /**
     * The key is "ICN" while the field is iCN; Gson takes the key from the annotation, so renaming
     * the field or its accessors leaves the JSON unchanged.
     */
    @SerializedName("ICN")
    private String iCN;

    /**
     * The key is spelled "ReceiverMsidn", unlike "Msisdn" and "SenderCustomerMsisdn"; changing
     * that spelling changes the key that is sent.
     */
    @SerializedName("ReceiverMsidn")
    private String receiverMsidn;

    @SerializedName("EnIdTypeExpiryDate")
    private String enIdTypeExpiryDate;

    @SerializedName("IdFormat")
    private String idFormat;

    @SerializedName("ReceiverName")
    private String receiverName;

    public void setIsUpload(String isUpload){
        this.isUpload = isUpload;
    }

    public void setNpIdTypeExpiryDate(String npIdTypeExpiryDate){
        this.npIdTypeExpiryDate = npIdTypeExpiryDate;
    }

    public void setSenderName(String senderName){
        this.senderName = senderName;
    }

    public void setIdNumber(String idNumber){
        this.idNumber = idNumber;
    }

    public void setAmount(String amount){
        this.amount = amount;
    }

    public void setIdIssuePlace(String idIssuePlace){
        this.idIssuePlace = idIssuePlace;
    }

    public void setIdType(String idType){
        this.idType = idType;
    }

    public void setIdExpireDate(String idExpireDate){
        this.idExpireDate = idExpireDate;
    }

    public void setSenderCustomerMsisdn(String senderCustomerMsisdn){
        this.senderCustomerMsisdn = senderCustomerMsisdn;
    }

    public void setSendTransactionId(String sendTransactionId){
        this.sendTransactionId = sendTransactionId;
    }

    public void setMsisdn(String msisdn){
        this.msisdn = msisdn;
    }

    public void setPayTransactionId(String payTransactionId){
        this.payTransactionId = payTransactionId;
    }

    /**
     * The setter is named setiCN while the getter is getICN; Gson reads and writes the field
     * directly, so the mismatch has no effect on the JSON.
     */
    public void setiCN(String iCN){
        this.iCN = iCN;
    }

    public void setReceiverMsidn(String receiverMsidn){
        this.receiverMsidn = receiverMsidn;
    }

    public void setEnIdTypeExpiryDate(String enIdTypeExpiryDate){
        this.enIdTypeExpiryDate = enIdTypeExpiryDate;
    }

    public void setIdFormat(String idFormat){
        this.idFormat = idFormat;
    }

    public void setReceiverName(String receiverName){
        this.receiverName = receiverName;
    }

    public String getIsUpload(){
        return isUpload;
    }

    public String getNpIdTypeExpiryDate(){
        return npIdTypeExpiryDate;
    }

    public String getSenderName(){
        return senderName;
    }

    public String getIdNumber(){
        return idNumber;
    }

    public String getAmount(){
        return amount;
    }

    public String getIdIssuePlace(){
        return idIssuePlace;
    }

    public String getIdType(){
        return idType;
    }

    public String getIdExpireDate(){
        return idExpireDate;
    }

    public String getSenderCustomerMsisdn(){
        return senderCustomerMsisdn;
    }

    public String getSendTransactionId(){
        return sendTransactionId;
    }

    public String getMsisdn(){
        return msisdn;
    }

    public String getPayTransactionId(){
        return payTransactionId;
    }

    public String getICN(){
        return iCN;
    }

    public String getReceiverMsidn(){
        return receiverMsidn;
    }

    public String getEnIdTypeExpiryDate(){
        return enIdTypeExpiryDate;
    }

    public String getIdFormat(){
        return idFormat;
    }

    public String getReceiverName(){
        return receiverName;
    }
}
