/*
 * Carries the fields of a send-money edit, each tagged with the key Gson uses for it, with a
 * getter and a setter for every one of its thirteen string fields. Callers fill it field by field,
 * and nothing here checks formats, required values or whether the amount is numeric.
 */
package com.velvivan.imepaymerchant.features.editSendMoney.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendMoneyEditModel implements Serializable {

	@SerializedName("Msisdn")
	private String msisdn;

	/**
	 * Goes under ImePayNo, a key separate from Msisdn.
	 */
	@SerializedName("ImePayNo")
	private String imePayNo;

	/**
	 * Stored and mapped under the Pin key as a plain string, like the other fields.
	 */
	@SerializedName("Pin")
	private String pin;

	@SerializedName("SenderName")
	private String senderName;

	@SerializedName("ReceiverMsisdn")
	private String receiverMsisdn;

	@SerializedName("Remarks")
	private String remarks;

	/**
	 * Amount is a string, so no parsing or rounding happens here, and whatever text is set is what
	 * Gson writes under Amount.
	 */
	@SerializedName("Amount")
	private String amount;

	/**
	 * PreviousSenderMobile and PreviousReceiverMobile are separate keys from SenderMsisdn and
	 * ReceiverMsisdn, and setting one pair does not change the other.
	 */
	@SerializedName("PreviousSenderMobile")
	private String previousSenderMobile;

	@SerializedName("SenderMsisdn")
	private String senderMsisdn;

	@SerializedName("PreviousReceiverMobile")
	private String previousReceiverMobile;

	@SerializedName("ReceiverName")
	private String receiverName;

	@SerializedName("ReceiverGender")
	private String receiverGender;

	@SerializedName("TransactionId")
	private String transactionId;

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getImePayNo() {
		return imePayNo;
	}

	public void setImePayNo(String imePayNo) {
		this.imePayNo = imePayNo;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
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

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPreviousSenderMobile() {
		return previousSenderMobile;
	}

	public void setPreviousSenderMobile(String previousSenderMobile) {
		this.previousSenderMobile = previousSenderMobile;
	}

	public String getSenderMsisdn() {
		return senderMsisdn;
	}

	public void setSenderMsisdn(String senderMsisdn) {
		this.senderMsisdn = senderMsisdn;
	}

	public String getPreviousReceiverMobile() {
		return previousReceiverMobile;
	}

	public void setPreviousReceiverMobile(String previousReceiverMobile) {
		this.previousReceiverMobile = previousReceiverMobile;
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

	public String getReceiverGender() {
		return receiverGender;
	}

	public void setReceiverGender(String receiverGender) {
		this.receiverGender = receiverGender;
	}

	/**
	 * Sets the value for the TransactionId key; its getter appears earlier, before the
	 * receiverGender accessors.
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * Prints all thirteen fields in declaration order, each between single quotes, so a null field
	 * appears as 'null'; the pin value is printed like the others.
	 */
	@Override
	public String toString() {
		return "SendMoneyEditModel{" +
				"msisdn='" + msisdn + '\'' +
				", imePayNo='" + imePayNo + '\'' +
				", pin='" + pin + '\'' +
				", senderName='" + senderName + '\'' +
				", receiverMsisdn='" + receiverMsisdn + '\'' +
				", remarks='" + remarks + '\'' +
				", amount='" + amount + '\'' +
				", previousSenderMobile='" + previousSenderMobile + '\'' +
				", senderMsisdn='" + senderMsisdn + '\'' +
				", previousReceiverMobile='" + previousReceiverMobile + '\'' +
				", receiverName='" + receiverName + '\'' +
				", receiverGender='" + receiverGender + '\'' +
				", transactionId='" + transactionId + '\'' +
				'}';
	}
}
