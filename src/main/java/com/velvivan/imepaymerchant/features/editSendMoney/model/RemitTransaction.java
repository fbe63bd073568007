/*
 * Holds the transaction part of a send-money edit details response, which Gson maps from the keys
 * named on each field. All twelve fields are strings, amounts included, and most are read-only.
 * Only receivingLocation, purpose and receiverGender have setters, so those three are the values
 * callers can change after the object is read.
 */
package com.velvivan.imepaymerchant.features.editSendMoney.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemitTransaction implements Serializable {

	@SerializedName("Msisdn")
	private String msisdn;

	@SerializedName("SenderName")
	private String senderName;

	@SerializedName("ReceiverMsisdn")
	private String receiverMsisdn;

	@SerializedName("Amount")
	private String amount;

	/**
	 * This field is read from the key Charge, not SendingCharge, so renaming the field must keep
	 * this annotation value.
	 */
	@SerializedName("Charge")
	private String sendingCharge;

	@SerializedName("SenderMsisdn")
	private String senderMsisdn;

	@SerializedName("ControlNo")
	private String controlNo;

	@SerializedName("ReceiverName")
	private String receiverName;

	/**
	 * This field is filled from the Receiver_State key, whose underscore sets it apart from every
	 * other key in this class.
	 */
	@SerializedName("Receiver_State")
	private String receivingLocation;

	@SerializedName("Purpose")
	private String purpose;

	@SerializedName("TransactionId")
	private String transactionId;

	@SerializedName("ReceiverGender")
	private String receiverGender;

	public String getMsisdn() {
		return msisdn;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getReceiverMsisdn() {
		return receiverMsisdn;
	}

	public String getAmount() {
		return amount;
	}

	public String getSendingCharge() {
		return sendingCharge;
	}

	public String getSenderMsisdn() {
		return senderMsisdn;
	}

	public String getControlNo() {
		return controlNo;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public String getReceivingLocation() {
		return receivingLocation;
	}

	/**
	 * Replaces the value read from Receiver_State; nothing here checks the new value.
	 */
	public void setReceivingLocation(String receivingLocation) {
		this.receivingLocation = receivingLocation;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getReceiverGender() {
		return receiverGender;
	}

	public void setReceiverGender(String receiverGender) {
		this.receiverGender = receiverGender;
	}

	/**
	 * Lists all twelve fields in declaration order, each between single quotes, so a null field
	 * prints as 'null'.
	 */
	@Override
	public String toString() {
		return "RemitTransaction{" +
				"msisdn='" + msisdn + '\'' +
				", senderName='" + senderName + '\'' +
				", receiverMsisdn='" + receiverMsisdn + '\'' +
				", amount='" + amount + '\'' +
				", sendingCharge='" + sendingCharge + '\'' +
				", senderMsisdn='" + senderMsisdn + '\'' +
				", controlNo='" + controlNo + '\'' +
				", receiverName='" + receiverName + '\'' +
				", receivingLocation='" + receivingLocation + '\'' +
				", purpose='" + purpose + '\'' +
				", transactionId='" + transactionId + '\'' +
				", receiverGender='" + receiverGender + '\'' +
				'}';
	}
}
