/*
 * Holds one entry of a send/pay listing response as a Gson-mapped bean. Each private field is
 * filled from the JSON key named in its @SerializedName, and the getters and setters only read and
 * write that field. Keys absent from the JSON leave their fields null. @Expose includes every
 * field when Gson is built to honour that annotation. Serializable lets an entry be stored or
 * passed in Java-serialized form.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.modal.sendPayListingResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DocumentList implements Serializable{

  @SerializedName("SenderReceiverMsisdn")
  @Expose
  private String senderReceiverMsisdn;

  /**
   * The JSON key "OTP" maps to the field oTP; the accessors are named getOTP and setOTP.
   */
  @SerializedName("OTP")
  @Expose
  private String oTP;

  @SerializedName("TransactionId")
  @Expose
  private String transactionId;

  public String getSenderReceiverMsisdn() {
    return senderReceiverMsisdn;
  }

  public void setSenderReceiverMsisdn(String senderReceiverMsisdn) {
    this.senderReceiverMsisdn = senderReceiverMsisdn;
  }

  public String getOTP() {
    return oTP;
  }

  public void setOTP(String oTP) {
    this.oTP = oTP;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

  /**
   * This is a boxed Boolean, so it is null when the key is missing.
   */
  @SerializedName("IsDocumentUpload")
  @Expose
  private Boolean isDocumentUpload;
  @SerializedName("TransactionType")
  @Expose
  private String transactionType;
  /**
   * The amount is kept as received text; nothing here parses or validates it.
   */
  @SerializedName("Amount")
  @Expose
  private String amount;
  @SerializedName("SenderReceiverName")
  @Expose
  private String senderReceiverName;
  @SerializedName("TransactionDate")
  @Expose
  private String transactionDate;
  @SerializedName("LogoImageUrl")
  @Expose
  private String logoImageUrl;
  @SerializedName("UploadedDate")
  @Expose
  private String uploadedDate;

  /**
   * The result may be null, and unboxing it in an if or a boolean assignment would throw a
   * NullPointerException.
   */
  public Boolean getIsDocumentUpload() {
    return isDocumentUpload;
  }
  public void setIsDocumentUpload(Boolean isDocumentUpload) {
    this.isDocumentUpload = isDocumentUpload;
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

  public String getSenderReceiverName() {
    return senderReceiverName;
  }

  public void setSenderReceiverName(String senderReceiverName) {
    this.senderReceiverName = senderReceiverName;
  }

  public String getTransactionDate() {
    return transactionDate;
  }

  public void setTransactionDate(String transactionDate) {
    this.transactionDate = transactionDate;
  }

  public String getLogoImageUrl() {
    return logoImageUrl;
  }

  public void setLogoImageUrl(String logoImageUrl) {
    this.logoImageUrl = logoImageUrl;
  }

  public String getUploadedDate() {
    return uploadedDate;
  }

  public void setUploadedDate(String uploadedDate) {
    this.uploadedDate = uploadedDate;
  }
}
