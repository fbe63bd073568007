/*
 * Carries the details of a recorded water-bill transaction as flat text fields that Gson fills
 * from the JSON keys named in each annotation. The object can move between Android components
 * either as a Parcelable or through Java serialization. Every field is a String, so amounts and
 * dates arrive and leave unparsed, and the getter and setter pairs only store and return values.
 * writeToParcel writes the eighteen fields in one fixed order, and the Parcel constructor, which
 * CREATOR calls, reads them back in that same order, so the two sequences must be changed
 * together.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiyaloKhanepaniRecordTransactionResponse implements Parcelable, Serializable {

	/**
	 * Gson matches these keys exactly as written, case included. BillAmount and Amount are
	 * separate keys, and a response that sends billAmount in lower case leaves this field null.
	 */
	@SerializedName("BillAmount")
	private String billAmount;

	@SerializedName("MeterNo")
	private String meterNo;

	@SerializedName("MSISDN")
	private String mSISDN;

	@SerializedName("Address")
	private String address;

	@SerializedName("Amount")
	private String amount;

	/**
	 * Holds whatever arrives under the key JSON as text. A nested JSON object under that key does
	 * not fit a String field and fails the parse, so the payload has to arrive already encoded as
	 * a string.
	 */
	@SerializedName("JSON")
	private String jSON;

	@SerializedName("ward")
	private String ward;

	@SerializedName("type")
	private String type;

	@SerializedName("lastPaidMessage")
	private String lastPaidMessage;

	@SerializedName("CustomerMobileNo")
	private String customerMobileNo;

	@SerializedName("zone")
	private String zone;

	@SerializedName("organization")
	private String organization;

	@SerializedName("customerId")
	private String customerId;

	@SerializedName("PenaltyAmount")
	private String penaltyAmount;

	@SerializedName("FromDate")
	private String fromDate;

	@SerializedName("ToDate")
	private String toDate;

	@SerializedName("CustomerName")
	private String customerName;

	@SerializedName("user")
	private String user;

	public void setBillAmount(String billAmount){
		this.billAmount = billAmount;
	}

	public String getBillAmount(){
		return billAmount;
	}

	public void setMeterNo(String meterNo){
		this.meterNo = meterNo;
	}

	public String getMeterNo(){
		return meterNo;
	}

	public void setMSISDN(String mSISDN){
		this.mSISDN = mSISDN;
	}

	public String getMSISDN(){
		return mSISDN;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setJSON(String jSON){
		this.jSON = jSON;
	}

	public String getJSON(){
		return jSON;
	}

	public void setWard(String ward){
		this.ward = ward;
	}

	public String getWard(){
		return ward;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setLastPaidMessage(String lastPaidMessage){
		this.lastPaidMessage = lastPaidMessage;
	}

	public String getLastPaidMessage(){
		return lastPaidMessage;
	}

	public void setCustomerMobileNo(String customerMobileNo){
		this.customerMobileNo = customerMobileNo;
	}

	public String getCustomerMobileNo(){
		return customerMobileNo;
	}

	public void setZone(String zone){
		this.zone = zone;
	}

	public String getZone(){
		return zone;
	}

	public void setOrganization(String organization){
		this.organization = organization;
	}

	public String getOrganization(){
		return organization;
	}

	public void setCustomerId(String customerId){
		this.customerId = customerId;
	}

	public String getCustomerId(){
		return customerId;
	}

	public void setPenaltyAmount(String penaltyAmount){
		this.penaltyAmount = penaltyAmount;
	}

	public String getPenaltyAmount(){
		return penaltyAmount;
	}

	public void setFromDate(String fromDate){
		this.fromDate = fromDate;
	}

	public String getFromDate(){
		return fromDate;
	}

	public void setToDate(String toDate){
		this.toDate = toDate;
	}

	public String getToDate(){
		return toDate;
	}

	public void setCustomerName(String customerName){
		this.customerName = customerName;
	}

	public String getCustomerName(){
		return customerName;
	}

	public void setUser(String user){
		this.user = user;
	}

	public String getUser(){
		return user;
	}

	/**
	 * Quotes every value, so a missing field prints as 'null' in quotes, exactly like a field
	 * holding the text null.
	 */
	@Override
 	public String toString(){
		return 
			"DiyaloKhanepaniRecordTransactionResponse{" + 
			"billAmount = '" + billAmount + '\'' + 
			",meterNo = '" + meterNo + '\'' + 
			",mSISDN = '" + mSISDN + '\'' + 
			",address = '" + address + '\'' + 
			",amount = '" + amount + '\'' + 
			",jSON = '" + jSON + '\'' + 
			",ward = '" + ward + '\'' + 
			",type = '" + type + '\'' + 
			",lastPaidMessage = '" + lastPaidMessage + '\'' + 
			",customerMobileNo = '" + customerMobileNo + '\'' + 
			",zone = '" + zone + '\'' + 
			",organization = '" + organization + '\'' + 
			",customerId = '" + customerId + '\'' + 
			",penaltyAmount = '" + penaltyAmount + '\'' + 
			",fromDate = '" + fromDate + '\'' + 
			",toDate = '" + toDate + '\'' + 
			",customerName = '" + customerName + '\'' + 
			",user = '" + user + '\'' + 
			"}";
		}

	/**
	 * Zero means the parcel holds no file descriptors, since only strings are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes all eighteen fields as strings in a fixed order. writeString accepts null, so unset
	 * fields come back as null after the round trip. A new field must be added here and in the
	 * Parcel constructor at the same position, or every later field reads the wrong value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.billAmount);
		dest.writeString(this.meterNo);
		dest.writeString(this.mSISDN);
		dest.writeString(this.address);
		dest.writeString(this.amount);
		dest.writeString(this.jSON);
		dest.writeString(this.ward);
		dest.writeString(this.type);
		dest.writeString(this.lastPaidMessage);
		dest.writeString(this.customerMobileNo);
		dest.writeString(this.zone);
		dest.writeString(this.organization);
		dest.writeString(this.customerId);
		dest.writeString(this.penaltyAmount);
		dest.writeString(this.fromDate);
		dest.writeString(this.toDate);
		dest.writeString(this.customerName);
		dest.writeString(this.user);
	}

	/**
	 * Needed alongside the Parcel constructor so that Gson and other callers can create an empty
	 * instance and fill it.
	 */
	public DiyaloKhanepaniRecordTransactionResponse() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them; the Parcel carries no field
	 * names, only positions.
	 */
	protected DiyaloKhanepaniRecordTransactionResponse(Parcel in) {
		this.billAmount = in.readString();
		this.meterNo = in.readString();
		this.mSISDN = in.readString();
		this.address = in.readString();
		this.amount = in.readString();
		this.jSON = in.readString();
		this.ward = in.readString();
		this.type = in.readString();
		this.lastPaidMessage = in.readString();
		this.customerMobileNo = in.readString();
		this.zone = in.readString();
		this.organization = in.readString();
		this.customerId = in.readString();
		this.penaltyAmount = in.readString();
		this.fromDate = in.readString();
		this.toDate = in.readString();
		this.customerName = in.readString();
		this.user = in.readString();
	}

	/**
	 * Android looks up this public static field named CREATOR to rebuild the object from a Parcel,
	 * for example when it is passed as an Intent extra or in a Bundle.
	 */
	public static final Parcelable.Creator<DiyaloKhanepaniRecordTransactionResponse> CREATOR = new Parcelable.Creator<DiyaloKhanepaniRecordTransactionResponse>() {
		@Override
		public DiyaloKhanepaniRecordTransactionResponse createFromParcel(Parcel source) {
			return new DiyaloKhanepaniRecordTransactionResponse(source);
		}

		@Override
		public DiyaloKhanepaniRecordTransactionResponse[] newArray(int size) {
			return new DiyaloKhanepaniRecordTransactionResponse[size];
		}
	};
}
