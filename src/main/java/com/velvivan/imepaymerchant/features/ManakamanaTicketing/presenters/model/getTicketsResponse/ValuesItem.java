/*
 * Models one ticket value line: passenger type and its description, price, trip type, passenger
 * count and trip price, all as strings. Gson maps them by the SerializedName keys.
 * BookTicketsRequestEntity holds a list of these and writes them through Parcel.writeList, so this
 * class must stay Parcelable for that list to parcel. Its Parcel form is six strings in a fixed
 * order that the Parcel constructor must mirror.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValuesItem implements Parcelable, Serializable {

    @SerializedName("PassengerType")
    private String passengerType;

    @SerializedName("Price")
    private String price;

    @SerializedName("TripType")
    private String tripType;

    /**
     * This key is lower camel case while the neighbouring keys are capitalised, so the JSON must
     * use "passengerCount" exactly.
     */
    @SerializedName("passengerCount")
    private String passengerCount;

    @SerializedName("TripPrice")
    private String tripPrice;

    @SerializedName("PassengerTypeDesc")
    private String passengerTypeDesc;

    /**
     * Gives Gson and callers an instance whose fields are all null until set.
     */
    public ValuesItem() {
    }

    /**
     * This sets five of the six fields; passengerTypeDesc stays null unless setPassengerTypeDesc
     * is called later.
     */
    public ValuesItem(String passengerType, String price, String tripType, String passengerCount, String tripPrice) {
        this.passengerType = passengerType;
        this.price = price;
        this.tripType = tripType;
        this.passengerCount = passengerCount;
        this.tripPrice = tripPrice;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getPassengerCount() {
        return passengerCount;
    }

    public void setPassengerCount(String passengerCount) {
        this.passengerCount = passengerCount;
    }

    public String getTripPrice() {
        return tripPrice;
    }

    public void setTripPrice(String tripPrice) {
        this.tripPrice = tripPrice;
    }

    public String getPassengerTypeDesc() {
        return passengerTypeDesc;
    }

    public void setPassengerTypeDesc(String passengerTypeDesc) {
        this.passengerTypeDesc = passengerTypeDesc;
    }

    /**
     * The six strings are read in the order writeToParcel writes them, ending with
     * passengerTypeDesc.
     */
    protected ValuesItem(Parcel in) {
        passengerType = in.readString();
        price = in.readString();
        tripType = in.readString();
        passengerCount = in.readString();
        tripPrice = in.readString();
        passengerTypeDesc = in.readString();
    }

    /**
     * passengerTypeDesc is written last, even when null, so the reader always finds six strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(passengerType);
        dest.writeString(price);
        dest.writeString(tripType);
        dest.writeString(passengerCount);
        dest.writeString(tripPrice);
        dest.writeString(passengerTypeDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR when rebuilding ValuesItem objects, including the entries
     * of a ticket list read back with Parcel.readList.
     */
    public static final Parcelable.Creator<ValuesItem> CREATOR = new Parcelable.Creator<ValuesItem>() {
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
