/*
 * Gson model for a traffic detail result with eleven fields. It is both Parcelable, for passing
 * between Android components, and Serializable. The Parcel constructor and writeToParcel move the
 * fields in one fixed order, and CREATOR is how Android rebuilds an instance from a Parcel.
 * chargeAmount is untyped, so it goes through writeValue and readValue, which record its runtime
 * type.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficDetailsModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Parcelable, Serializable{

	@SerializedName("ReferenceId")
	private String referenceId;

	@SerializedName("Remarks")
	private String remarks;

	/**
	 * A primitive int, so a JSON reply without this key leaves it at 0 rather than null.
	 */
	@SerializedName("Amount")
	private int amount;

	@SerializedName("FullName")
	private String fullName;

	@SerializedName("ChitNumber")
	private String chitNumber;

	@SerializedName("VoucherNumber")
	private String voucherNumber;

	@SerializedName("Token")
	private String token;

	@SerializedName("BankCode")
	private String bankCode;

	@SerializedName("TracingId")
	private String tracingId;

	/**
	 * Declared as Object, so Gson fills it with whatever the JSON holds; a JSON number becomes a
	 * Double and a JSON string a String.
	 */
	@SerializedName("ChargeAmount")
	private Object chargeAmount;

	@SerializedName("VehicleCategory")
	private String vehicleCategory;

	public void setReferenceId(String referenceId){
		this.referenceId = referenceId;
	}

	public String getReferenceId(){
		return referenceId;
	}

	public void setRemarks(String remarks){
		this.remarks = remarks;
	}

	public String getRemarks(){
		return remarks;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	public int getAmount(){
		return amount;
	}

	public void setFullName(String fullName){
		this.fullName = fullName;
	}

	public String getFullName(){
		return fullName;
	}

	public void setChitNumber(String chitNumber){
		this.chitNumber = chitNumber;
	}

	public String getChitNumber(){
		return chitNumber;
	}

	public void setVoucherNumber(String voucherNumber){
		this.voucherNumber = voucherNumber;
	}

	public String getVoucherNumber(){
		return voucherNumber;
	}

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}

	public void setBankCode(String bankCode){
		this.bankCode = bankCode;
	}

	public String getBankCode(){
		return bankCode;
	}

	public void setTracingId(String tracingId){
		this.tracingId = tracingId;
	}

	public String getTracingId(){
		return tracingId;
	}

	public void setChargeAmount(Object chargeAmount){
		this.chargeAmount = chargeAmount;
	}

	public Object getChargeAmount(){
		return chargeAmount;
	}

	public void setVehicleCategory(String vehicleCategory){
		this.vehicleCategory = vehicleCategory;
	}

	public String getVehicleCategory(){
		return vehicleCategory;
	}

	/**
	 * String fields are wrapped in single quotes and a null one prints as 'null'; amount and
	 * chargeAmount are printed bare.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"referenceId='" + referenceId + '\'' + 
			", remarks='" + remarks + '\'' + 
			", amount=" + amount + 
			", fullName='" + fullName + '\'' + 
			", chitNumber='" + chitNumber + '\'' + 
			", voucherNumber='" + voucherNumber + '\'' + 
			", token='" + token + '\'' + 
			", bankCode='" + bankCode + '\'' + 
			", tracingId='" + tracingId + '\'' + 
			", chargeAmount=" + chargeAmount + 
			", vehicleCategory='" + vehicleCategory + '\'' + 
			"}";
		}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; a Parcel has no keys, so moving
	 * or adding a field in only one of the two methods shifts every later value.
	 */
	protected Data(Parcel in) {
		referenceId = in.readString();
		remarks = in.readString();
		amount = in.readInt();
		fullName = in.readString();
		chitNumber = in.readString();
		voucherNumber = in.readString();
		token = in.readString();
		bankCode = in.readString();
		tracingId = in.readString();
		// readValue uses the type tag that writeValue stored, so a Double written here comes back
		// as a Double, and a null comes back as null.
		chargeAmount = in.readValue(Object.class.getClassLoader());
		vehicleCategory = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(referenceId);
		dest.writeString(remarks);
		// The int is written with writeInt, matching the readInt in the constructor.
		dest.writeInt(amount);
		dest.writeString(fullName);
		dest.writeString(chitNumber);
		dest.writeString(voucherNumber);
		dest.writeString(token);
		dest.writeString(bankCode);
		dest.writeString(tracingId);
		// writeValue is used instead of writeString because the field's type is unknown at compile
		// time.
		dest.writeValue(chargeAmount);
		dest.writeString(vehicleCategory);
	}

	/**
	 * Returns 0, meaning the Parcel holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this public static field named CREATOR to rebuild Data objects; newArray
	 * returns an array of the requested size with all entries null.
	 */
	public static final Creator<Data> CREATOR = new Creator<Data>() {
		@Override
		public Data createFromParcel(Parcel in) {
			return new Data(in);
		}

		@Override
		public Data[] newArray(int size) {
			return new Data[size];
		}
	};
}
