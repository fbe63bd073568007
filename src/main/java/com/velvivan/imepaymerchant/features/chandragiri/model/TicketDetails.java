/*
 * Holds one ticket line as four strings: trip type, passenger type, trip price and passenger
 * count, each mapped by Gson to the JSON key in its SerializedName. As a Parcelable, it writes and
 * reads those four strings in the same fixed order, so the two methods must change together. It is
 * also Serializable, and its toString lists all four values.
 */
package com.velvivan.imepaymerchant.features.chandragiri.model;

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
     * Stores the four values as given, with no parsing or checks; nulls are accepted and pass
     * through parcelling.
     */
    public TicketDetails(String enTripType, String enPassengerType, String enTripPrice, String enPassengerCount) {
        TripType = enTripType;
        PassengerType = enPassengerType;
        TripPrice = enTripPrice;
        PassengerCount = enPassengerCount;
    }

    public String getTripType() {
        return TripType;
    }

    public void setTripType(String enTripType) {
        TripType = enTripType;
    }

    public String getPassengerType() {
        return PassengerType;
    }

    public void setPassengerType(String enPassengerType) {
        PassengerType = enPassengerType;
    }

    public String getTripPrice() {
        return TripPrice;
    }

    public void setTripPrice(String enTripPrice) {
        TripPrice = enTripPrice;
    }

    public String getPassengerCount() {
        return PassengerCount;
    }

    public void setPassengerCount(String enPassengerCount) {
        PassengerCount = enPassengerCount;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as null.
        return "TicketDetails{"
                + "TripType='" + TripType + '\''
                + ", PassengerType='" + PassengerType + '\''
                + ", TripPrice='" + TripPrice + '\''
                + ", PassengerCount='" + PassengerCount + '\''
                + '}';
    }

    /**
     * Reads the four strings in the order writeToParcel writes them.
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
     * Parcelable requires this static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<TicketDetails> CREATOR = new Creator<TicketDetails>() {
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
