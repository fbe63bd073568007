/*
 * Receives one GmeIcnInfo object from a JSON response: Gson fills its 27 fields by their
 * @SerializedName keys, and callers read them through getters. Every field except receiverGender
 * is a String, so amounts, commissions, dates and flags arrive as text and any parsing is left to
 * the caller. Only receiverPhone has a setter, which lets a caller overwrite the phone after
 * parsing; every other value stays as it was deserialized. toString lists every field for logging
 * or debugging.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GmeIcnInfo implements Serializable{

	@SerializedName("ProviderId")
	private String providerId;

	@SerializedName("SenderAddress")
	private String senderAddress;

	@SerializedName("SenderName")
	private String senderName;

	/**
	 * PayOutAmount, PCommission and PCommissionTds are Strings. Gson's String adapter also accepts
	 * a JSON number and keeps its literal text, so 1500.50 in the response is stored as "1500.50".
	 */
	@SerializedName("PayOutAmount")
	private String payOutAmount;

	@SerializedName("PartnerId")
	private String partnerId;

	@SerializedName("PCommissionTds")
	private String pCommissionTds;

	@SerializedName("ReferenceId")
	private String referenceId;

	@SerializedName("ReceiverPhone")
	private String receiverPhone;

	@SerializedName("ReceiverCity")
	private String receiverCity;

	@SerializedName("AgentId")
	private String agentId;

	@SerializedName("TokenId")
	private String tokenId;

	@SerializedName("SenderCountry")
	private String senderCountry;

	@SerializedName("SenderCity")
	private String senderCity;

	@SerializedName("PCommission")
	private String pCommission;

	/**
	 * Gson's String adapter turns a JSON boolean here into "true" or "false", so callers compare
	 * text instead of testing a boolean.
	 */
	@SerializedName("IsBankDetailRequired")
	private String isBankDetailRequired;

	@SerializedName("ReceiverAddress")
	private String receiverAddress;

	@SerializedName("SecurityNo")
	private String securityNo;

	@SerializedName("RefNo")
	private String refNo;

	@SerializedName("TxnDate")
	private String txnDate;

	/**
	 * Typed Object, so Gson picks the runtime type from the JSON: "M" becomes a String, 1 becomes
	 * a Double 1.0, and a nested object becomes a map. Callers must check the type before casting.
	 */
	@SerializedName("ReceiverGender")
	private Object receiverGender;

	@SerializedName("PartnerName")
	private String partnerName;

	@SerializedName("SenderAgent")
	private String senderAgent;

	@SerializedName("SecurityId")
	private String securityId;

	@SerializedName("AgentSessionId")
	private String agentSessionId;

	@SerializedName("ControlNo")
	private String controlNo;

	@SerializedName("ReceiverName")
	private String receiverName;

	@SerializedName("SenderMobile")
	private String senderMobile;

	public String getProviderId(){
		return providerId;
	}

	public String getSenderAddress(){
		return senderAddress;
	}

	public String getSenderName(){
		return senderName;
	}

	public String getPayOutAmount(){
		return payOutAmount;
	}

	public String getPartnerId(){
		return partnerId;
	}

	public String getPCommissionTds(){
		return pCommissionTds;
	}

	public String getReferenceId(){
		return referenceId;
	}

	public String getReceiverPhone(){
		return receiverPhone;
	}

	public String getReceiverCity(){
		return receiverCity;
	}

	public String getAgentId(){
		return agentId;
	}

	public String getTokenId(){
		return tokenId;
	}

	public String getSenderCountry(){
		return senderCountry;
	}

	public String getSenderCity(){
		return senderCity;
	}

	public String getPCommission(){
		return pCommission;
	}

	public String getIsBankDetailRequired(){
		return isBankDetailRequired;
	}

	public String getReceiverAddress(){
		return receiverAddress;
	}

	public String getSecurityNo(){
		return securityNo;
	}

	public String getRefNo(){
		return refNo;
	}

	public String getTxnDate(){
		return txnDate;
	}

	public Object getReceiverGender(){
		return receiverGender;
	}

	public String getPartnerName(){
		return partnerName;
	}

	public String getSenderAgent(){
		return senderAgent;
	}

	public String getSecurityId(){
		return securityId;
	}

	public String getAgentSessionId(){
		return agentSessionId;
	}

	public String getControlNo(){
		return controlNo;
	}

	public String getReceiverName(){
		return receiverName;
	}

	public String getSenderMobile(){
		return senderMobile;
	}

	/**
	 * This is the only mutator; the value it sets replaces the parsed phone in later
	 * getReceiverPhone and toString calls.
	 */
	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	@Override
	public String toString() {
		// Wraps most values in single quotes, but prints isBankDetailRequired and receiverGender
		// bare. A null String prints as the text null, for example providerId='null'.
		return "GmeIcnInfo{" +
				"providerId='" + providerId + '\'' +
				", senderAddress='" + senderAddress + '\'' +
				", senderName='" + senderName + '\'' +
				", payOutAmount='" + payOutAmount + '\'' +
				", partnerId='" + partnerId + '\'' +
				", pCommissionTds='" + pCommissionTds + '\'' +
				", referenceId='" + referenceId + '\'' +
				", receiverPhone='" + receiverPhone + '\'' +
				", receiverCity='" + receiverCity + '\'' +
				", agentId='" + agentId + '\'' +
				", tokenId='" + tokenId + '\'' +
				", senderCountry='" + senderCountry + '\'' +
				", senderCity='" + senderCity + '\'' +
				", pCommission='" + pCommission + '\'' +
				", isBankDetailRequired=" + isBankDetailRequired +
				", receiverAddress='" + receiverAddress + '\'' +
				", securityNo='" + securityNo + '\'' +
				", refNo='" + refNo + '\'' +
				", txnDate='" + txnDate + '\'' +
				", receiverGender=" + receiverGender +
				", partnerName='" + partnerName + '\'' +
				", senderAgent='" + senderAgent + '\'' +
				", securityId='" + securityId + '\'' +
				", agentSessionId='" + agentSessionId + '\'' +
				", controlNo='" + controlNo + '\'' +
				", receiverName='" + receiverName + '\'' +
				", senderMobile='" + senderMobile + '\'' +
				'}';
	}
}
