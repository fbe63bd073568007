/*
 * Gson model for one fare line of a ticket quote. It is keyed by passenger type and trip type, and
 * keeps price, passenger count and trip price all as strings. It can be passed as a Parcelable
 * through writeToParcel and CREATOR, or through Java serialization.
 */
package com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValuesItem implements  Parcelable, Serializable {

	@SerializedName("PassengerType")
	private String passengerType;

	@SerializedName("Price")
	private String price;

	@SerializedName("TripType")
	private String tripType;

	@SerializedName("PassengerCount")
	private String passengerCount;

	@SerializedName("TripPrice")
	private String tripPrice;

	/**
	 * Empty constructor for objects whose fields are filled later by setters or by Gson.
	 */
	public ValuesItem(){

	}

	public ValuesItem(String passengerType, String price, String tripType, String passengerCount, String tripPrice) {
		this.passengerType = passengerType;
		this.price = price;
		this.tripType = tripType;
		this.passengerCount = passengerCount;
		this.tripPrice = tripPrice;
	}

	public void setPassengerType(String passengerType){
		this.passengerType = passengerType;
	}

	public String getPassengerType(){
		return passengerType;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setTripType(String tripType){
		this.tripType = tripType;
	}

	public String getTripType(){
		return tripType;
	}

	public void setPassengerCount(String passengerCount){
		this.passengerCount = passengerCount;
	}

	public String getPassengerCount(){
		return passengerCount;
	}

	public void setTripPrice(String tripPrice){
		this.tripPrice = tripPrice;
	}

	public String getTripPrice(){
		return tripPrice;
	}


	/**
	 * Reads the five strings in exactly the order writeToParcel writes them. A change to one order
	 * must be mirrored in the other, or the fields come back swapped.
	 */
	protected ValuesItem(Parcel in) {
		passengerType = in.readString();
		price = in.readString();
		tripType = in.readString();
		passengerCount = in.readString();
		tripPrice = in.readString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(passengerType);
		dest.writeString(price);
		dest.writeString(tripType);
		dest.writeString(passengerCount);
		dest.writeString(tripPrice);
	}

	/**
	 * The platform looks up this factory by the name CREATOR to rebuild single items and arrays of
	 * them.
	 */
	public static final Creator<ValuesItem> CREATOR = new Creator<ValuesItem>() {
		@Override
		public ValuesItem createFromParcel(Parcel in) {
			return new ValuesItem(in);
		}

		@Override
		public ValuesItem[] newArray(int size) {
			return new ValuesItem[size];
		}
	};
}
