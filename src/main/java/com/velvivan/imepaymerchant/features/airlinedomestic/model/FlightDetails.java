/*
 * Holds one flight offer as Gson fills it from the schedule reply and carries it between screens
 * by Parcel or by Java serialization. There are getters only, so values come from JSON or from a
 * Parcel written by writeToParcel. The Parcel path is two mirrored lists: twelve strings, then the
 * two counts as ints, then the six amounts as nullable boxed values. A new field must go in at the
 * same place in both lists. compareTo is the only method that computes anything, and it reads
 * grandTotal alone.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One flight of the schedule search. Fares, tax, fuel surcharge and cashback are per passenger;
 * Adult and Child are the passenger counts searched for. Refundable is the airline's code ("T" for
 * refundable). Passed between the booking screens as a Parcelable; the Parcel constructor reads the
 * fields in the order writeToParcel writes them. The natural order is by grand total, cheapest
 * first (the flight list's "low to high" price sort).
 */
public class FlightDetails implements Parcelable, Serializable, Comparable<FlightDetails> {

    @SerializedName("FlightId")
    @Expose
    private String flightId;

    @SerializedName("Airline")
    @Expose
    private String airline;

    @SerializedName("FlightNo")
    @Expose
    private String flightNo;

    @SerializedName("FlightDate")
    @Expose
    private String flightDate;

    @SerializedName("Departure")
    @Expose
    private String departure;

    @SerializedName("DepartureTime")
    @Expose
    private String departureTime;

    @SerializedName("Arrival")
    @Expose
    private String arrival;

    @SerializedName("ArrivalTime")
    @Expose
    private String arrivalTime;

    @SerializedName("FlightClassCode")
    @Expose
    private String flightClassCode;

    @SerializedName("Currency")
    @Expose
    private String currency;

    @SerializedName("FreeBaggage")
    @Expose
    private String freeBaggage;

    /**
     * Kept as the airline's raw text code; nothing here turns it into a boolean.
     */
    @SerializedName("Refundable")
    @Expose
    private String refundable;

    /**
     * Primitive ints, so a missing "Adult" or "Child" key leaves 0 rather than null.
     */
    @SerializedName("Adult")
    @Expose
    private int adult;

    @SerializedName("Child")
    @Expose
    private int child;

    /**
     * Boxed Float, so an amount absent from the JSON stays null and every caller must allow for
     * that.
     */
    @SerializedName("AdultFare")
    @Expose
    private Float adultFare;

    @SerializedName("ChildFare")
    @Expose
    private Float childFare;

    @SerializedName("FuelSurcharge")
    @Expose
    private Float fuelSurcharge;

    @SerializedName("Tax")
    @Expose
    private Float tax;

    @SerializedName("Cashback")
    @Expose
    private Float cashback;

    /**
     * The only field compareTo reads.
     */
    @SerializedName("GrandTotal")
    @Expose
    private Float grandTotal;

    /**
     * Reads in exactly the order writeToParcel writes; a reordered or skipped read shifts every
     * later field and mixes up values of the same type.
     */
    protected FlightDetails(Parcel in) {
        flightId = in.readString();
        airline = in.readString();
        flightNo = in.readString();
        flightDate = in.readString();
        departure = in.readString();
        departureTime = in.readString();
        arrival = in.readString();
        arrivalTime = in.readString();
        flightClassCode = in.readString();
        currency = in.readString();
        freeBaggage = in.readString();
        refundable = in.readString();
        adult = in.readInt();
        child = in.readInt();
        // readValue returns null when null was written, which a plain readFloat could not carry.
        adultFare = (Float) in.readValue(Float.class.getClassLoader());
        childFare = (Float) in.readValue(Float.class.getClassLoader());
        fuelSurcharge = (Float) in.readValue(Float.class.getClassLoader());
        tax = (Float) in.readValue(Float.class.getClassLoader());
        cashback = (Float) in.readValue(Float.class.getClassLoader());
        grandTotal = (Float) in.readValue(Float.class.getClassLoader());
    }

    /**
     * Android's Parcelable machinery needs this static field to rebuild instances and arrays of
     * them.
     */
    public static final Creator<FlightDetails> CREATOR = new Creator<FlightDetails>() {
        @Override
        public FlightDetails createFromParcel(Parcel in) {
            return new FlightDetails(in);
        }

        @Override
        public FlightDetails[] newArray(int size) {
            return new FlightDetails[size];
        }
    };

    public String getFlightId() {
        return flightId;
    }

    public String getAirline() {
        return airline;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrival() {
        return arrival;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getFlightClassCode() {
        return flightClassCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFreeBaggage() {
        return freeBaggage;
    }

    public String getRefundable() {
        return refundable;
    }

    public int getAdult() {
        return adult;
    }

    public int getChild() {
        return child;
    }

    public Float getAdultFare() {
        return adultFare;
    }

    public Float getChildFare() {
        return childFare;
    }

    public Float getFuelSurcharge() {
        return fuelSurcharge;
    }

    public Float getTax() {
        return tax;
    }

    public Float getCashback() {
        return cashback;
    }

    public Float getGrandTotal() {
        return grandTotal;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flightId);
        dest.writeString(airline);
        dest.writeString(flightNo);
        dest.writeString(flightDate);
        dest.writeString(departure);
        dest.writeString(departureTime);
        dest.writeString(arrival);
        dest.writeString(arrivalTime);
        dest.writeString(flightClassCode);
        dest.writeString(currency);
        dest.writeString(freeBaggage);
        dest.writeString(refundable);
        dest.writeInt(adult);
        dest.writeInt(child);
        // writeValue writes a type tag before the value, so a null amount comes back as null
        // rather than 0.
        dest.writeValue(adultFare);
        dest.writeValue(childFare);
        dest.writeValue(fuelSurcharge);
        dest.writeValue(tax);
        dest.writeValue(cashback);
        dest.writeValue(grandTotal);
    }

    @Override
    public int compareTo(FlightDetails other) {
        // A missing total counts as 0, so such a flight sorts before every priced one; for
        // example, a total of 4500 against null gives mine 4500, theirs 0 and a positive result.
        float mine = grandTotal == null ? 0f : grandTotal;
        float theirs = other.grandTotal == null ? 0f : other.grandTotal;
        // Float.compare gives a total order even for NaN, which it ranks above every other value.
        return Float.compare(mine, theirs);
    }
}
