/*
 * Read-only holder for the receiver's identity, contact and bank details, filled by Gson from the
 * "ReceiverDocInfo" object inside ResponseData. It has 26 String fields and a getter for each but
 * no setters, so values come only from deserialization. Dates such as the date of birth, the ID
 * issue date and the ID validity are kept as text, and each is paired with a separate format
 * field, so any date parsing has to combine the two. Keys missing from the JSON leave their fields
 * null.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiverDocInfo implements Serializable {

	@SerializedName("ReceiverDob")
	private String receiverDob;

	/**
	 * Unlike GmeIcnInfo, where ReceiverGender is an Object, this field is a String, so a numeric
	 * value is stored as its text: 1 becomes "1".
	 */
	@SerializedName("ReceiverGender")
	private String receiverGender;

	@SerializedName("ReceiverBankName")
	private String receiverBankName;

	/**
	 * A JSON boolean here arrives as the text "true" or "false".
	 */
	@SerializedName("IsRegistered")
	private String isRegistered;

	@SerializedName("ReceiverMobile")
	private String receiverMobile;

	@SerializedName("ReceiverAddress")
	private String receiverAddress;

	@SerializedName("ReceiverCheque")
	private String receiverCheque;

	@SerializedName("ReceiverIdNumber")
	private String receiverIdNumber;

	@SerializedName("ReceiverIdType")
	private String receiverIdType;

	/**
	 * The place of issue is carried twice, as text here and as an identifier in
	 * ReceiverIdPlaceOfIssueId. The two are independent strings, and nothing here keeps them
	 * consistent.
	 */
	@SerializedName("ReceiverIdPlaceOfIssue")
	private String receiverIdPlaceOfIssue;

	/**
	 * Pairs with ReceiverIdExpDateFormat. ReceiverIdIssuedDate is split the same way with
	 * ReceiverIdIssueDateFormat, and ReceiverDob with ReceiverIdDobDateFormat.
	 */
	@SerializedName("ReceiverIdValidTill")
	private String receiverIdValidTill;

	@SerializedName("ReceiverIdExpDateFormat")
	private String receiverIdExpDateFormat;

	@SerializedName("ReceiverIdPlaceOfIssueId")
	private String receiverIdPlaceOfIssueId;

	@SerializedName("ReceiverOccupation")
	private String receiverOccupation;

	@SerializedName("ReceiverAccountNo")
	private String receiverAccountNo;

	@SerializedName("ReceiverIdIssuedDate")
	private String receiverIdIssuedDate;

	@SerializedName("ReceiverCity")
	private String receiverCity;

	@SerializedName("ReceiverIdIssueDateFormat")
	private String receiverIdIssueDateFormat;

	@SerializedName("ReceiverBankBranch")
	private String receiverBankBranch;

	@SerializedName("RelationType")
	private String relationType;

	@SerializedName("ReceiverState")
	private String receiverState;

	@SerializedName("Relationship")
	private String relationship;

	@SerializedName("ReceiverCountryName")
	private String receiverCountryName;

	@SerializedName("ReceiverName")
	private String receiverName;

	@SerializedName("ReceiverIdDobDateFormat")
	private String receiverIdDobDateFormat;

	/**
	 * The key is spelled "EcnryptedMsisdn" and must match that text exactly for Gson to fill this
	 * field. The value is stored as received, with no decoding here.
	 */
	@SerializedName("EcnryptedMsisdn")
	private String ecnryptedMsisdn;

	public String getReceiverIdPlaceOfIssueId() {
		return receiverIdPlaceOfIssueId;
	}

	public String getReceiverIdType() {
		return receiverIdType;
	}

	public String getReceiverBankName() {
		return receiverBankName;
	}

	public String getReceiverAccountNo() {
		return receiverAccountNo;
	}

	public String getReceiverIdDobDateFormat() {
		return receiverIdDobDateFormat;
	}

	public String getRelationType() {
		return relationType;
	}

	public String getReceiverIdIssueDateFormat() {
		return receiverIdIssueDateFormat;
	}

	public String getReceiverCity() {
		return receiverCity;
	}

	public String getReceiverBankBranch() {
		return receiverBankBranch;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public String getReceiverIdPlaceOfIssue() {
		return receiverIdPlaceOfIssue;
	}

	public String getReceiverOccupation() {
		return receiverOccupation;
	}

	public String getEcnryptedMsisdn() {
		return ecnryptedMsisdn;
	}

	public String getReceiverGender() {
		return receiverGender;
	}

	public String getIsRegistered() {
		return isRegistered;
	}

	public String getReceiverIdNumber() {
		return receiverIdNumber;
	}

	public String getReceiverMobile() {
		return receiverMobile;
	}

	public String getReceiverIdExpDateFormat() {
		return receiverIdExpDateFormat;
	}

	public String getReceiverIdIssuedDate() {
		return receiverIdIssuedDate;
	}

	public String getReceiverIdValidTill() {
		return receiverIdValidTill;
	}

	public String getRelationship() {
		return relationship;
	}

	public String getReceiverState() {
		return receiverState;
	}

	public String getReceiverCountryName() {
		return receiverCountryName;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public String getReceiverDob() {
		return receiverDob;
	}

	public String getReceiverCheque() {
		return receiverCheque;
	}
}
