/*
 * Describes one trip line by trip type, passenger type, trip price and passenger count. All four
 * are kept as strings, so any arithmetic on price or count needs parsing by the caller. Gson keys
 * match the capitalised field names. The class is both Parcelable and Serializable. Its Parcel
 * form is four strings, written and read in the same fixed order.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TicketDetails implements Parcelable, Serializable {

    @SerializedName("TripType")
    private String TripType;
    @SerializedName("PassengerType")
    private String PassengerType;
    @SerializedName("TripPrice")
    private String TripPrice;
    @SerializedName("PassengerCount")
    private String PassengerCount;

    /**
     * This is the only public constructor and it sets all four fields at once. The Parcel
     * constructor below is protected and used by CREATOR.
     */
    public TicketDetails(String tripType, String passengerType, String tripPrice, String passengerCount) {
        TripType = tripType;
        PassengerType = passengerType;
        TripPrice = tripPrice;
        PassengerCount = passengerCount;
    }

    public String getTripType() {
        return TripType;
    }

    public void setTripType(String tripType) {
        TripType = tripType;
    }

    public String getPassengerType() {
        return PassengerType;
    }

    public void setPassengerType(String passengerType) {
        PassengerType = passengerType;
    }

    public String getTripPrice() {
        return TripPrice;
    }

    public void setTripPrice(String tripPrice) {
        TripPrice = tripPrice;
    }

    public String getPassengerCount() {
        return PassengerCount;
    }

    public void setPassengerCount(String passengerCount) {
        PassengerCount = passengerCount;
    }

    @Override
    public String toString() {
        return "TicketDetails{" +
                "TripType='" + TripType + '\'' +
                ", PassengerType='" + PassengerType + '\'' +
                ", TripPrice='" + TripPrice + '\'' +
                ", PassengerCount='" + PassengerCount + '\'' +
                '}';
    }

    /**
     * The fields are read in the same order writeToParcel writes them: TripType, PassengerType,
     * TripPrice, PassengerCount.
     */
    protected TicketDetails(Parcel in) {
        TripType = in.readString();
        PassengerType = in.readString();
        TripPrice = in.readString();
        PassengerCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TripType);
        dest.writeString(PassengerType);
        dest.writeString(TripPrice);
        dest.writeString(PassengerCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild TicketDetails from a Parcel and to size typed
     * arrays.
     */
    public static final Parcelable.Creator<TicketDetails> CREATOR = new Parcelable.Creator<TicketDetails>() {
        @Override
        public TicketDetails createFromParcel(Parcel in) {
            return new TicketDetails(in);
        }

        @Override
        public TicketDetails[] newArray(int size) {
            return new TicketDetails[size];
        }
    };
}
