/*
 * Holds one receipt as Gson reads it. Each private field is filled from the JSON key named in its
 * @SerializedName. The class has no setters and no constructor of its own, so values get in only
 * through deserialization. Each getter returns its field unchanged, and returns null when the key
 * was absent or null in the reply. Being Serializable, an instance can be passed in a Bundle or
 * Intent extra.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a send or pay transaction's receipt (GetSendMoneyReceipt), printed on the POS
 * terminal by POSPrinterHandler. Every value is kept as the text received.
 */
public class ReceiptEntity implements Serializable {

  @SerializedName("Country")
  @Expose
  private String country;

  @SerializedName("AgentName")
  @Expose
  private String agentName;

  @SerializedName("AgentLocation")
  @Expose
  private String agentLocation;

  @SerializedName("ICNNo")
  @Expose
  private String iCNNo;

  @SerializedName("SenderName")
  @Expose
  private String senderName;

  @SerializedName("ReceiverName")
  @Expose
  private String receiverName;

  /**
   * The amount is kept as text, so it keeps whatever formatting the server sent. Any arithmetic on
   * it needs a parse first, and that parse can throw on non-numeric text.
   */
  @SerializedName("TransferedAmount")
  @Expose
  private String transferedAmount;

  @SerializedName("IDType")
  @Expose
  private String iDType;

  @SerializedName("IDNumber")
  @Expose
  private String iDNumber;

  @SerializedName("MembershipID")
  @Expose
  private String membershipID;

  @SerializedName("TransactionID")
  @Expose
  private String transactionID;

  /**
   * Raw date text; no format is checked or applied here.
   */
  @SerializedName("TransactionDate")
  @Expose
  private String transactionDate;

  public String getCountry() {
    return country;
  }

  public String getAgentName() {
    return agentName;
  }

  public String getAgentLocation() {
    return agentLocation;
  }

  public String getICNNo() {
    return iCNNo;
  }

  public String getSenderName() {
    return senderName;
  }

  public String getReceiverName() {
    return receiverName;
  }

  public String getTransferedAmount() {
    return transferedAmount;
  }

  public String getIDType() {
    return iDType;
  }

  public String getIDNumber() {
    return iDNumber;
  }

  public String getMembershipID() {
    return membershipID;
  }

  public String getTransactionID() {
    return transactionID;
  }

  public String getTransactionDate() {
    return transactionDate;
  }
}
