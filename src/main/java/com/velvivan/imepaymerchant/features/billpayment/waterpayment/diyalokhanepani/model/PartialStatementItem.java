/*
 * Represents one statement line with a date, a description, a bill amount and a penalty-rebate
 * amount. It is used by both the Statement and the PartialStatement lists of
 * DiyaloKhanepaniResponse2. It parcels its four fields in a fixed order, and the Parcel
 * constructor reads them back in the same order.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PartialStatementItem implements Parcelable, Serializable {

	@SerializedName("date")
	private String date;

	@SerializedName("BillAmount")
	private double billAmount;

	@SerializedName("PenaltyRebateAmount")
	private double penaltyRebateAmount;

	@SerializedName("desc")
	private String desc;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	/**
	 * Takes an int that widens to the double field, so fractional amounts cannot be set through
	 * this setter. Gson writes the field directly, so fractions in parsed values are kept.
	 */
	public void setBillAmount(int billAmount){
		this.billAmount = billAmount;
	}

	public double getBillAmount(){
		return billAmount;
	}

	public void setPenaltyRebateAmount(double penaltyRebateAmount){
		this.penaltyRebateAmount = penaltyRebateAmount;
	}

	public double getPenaltyRebateAmount(){
		return penaltyRebateAmount;
	}

	public void setDesc(String desc){
		this.desc = desc;
	}

	public String getDesc(){
		return desc;
	}

	/**
	 * Wraps the numbers in quotes too, so a bill amount of 120.5 prints as '120.5'.
	 */
	@Override
 	public String toString(){
		return 
			"PartialStatementItem{" + 
			"date = '" + date + '\'' + 
			",billAmount = '" + billAmount + '\'' + 
			",penaltyRebateAmount = '" + penaltyRebateAmount + '\'' + 
			",desc = '" + desc + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes string, double, double, string, and the Parcel constructor must read that same
	 * sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.date);
		dest.writeDouble(this.billAmount);
		dest.writeDouble(this.penaltyRebateAmount);
		dest.writeString(this.desc);
	}

	public PartialStatementItem() {
	}

	protected PartialStatementItem(Parcel in) {
		this.date = in.readString();
		this.billAmount = in.readDouble();
		this.penaltyRebateAmount = in.readDouble();
		this.desc = in.readString();
	}

	/**
	 * Lets readList in DiyaloKhanepaniResponse2 rebuild each item from its parcel.
	 */
	public static final Parcelable.Creator<PartialStatementItem> CREATOR = new Parcelable.Creator<PartialStatementItem>() {
		@Override
		public PartialStatementItem createFromParcel(Parcel source) {
			return new PartialStatementItem(source);
		}

		@Override
		public PartialStatementItem[] newArray(int size) {
			return new PartialStatementItem[size];
		}
	};
}
