/*
 * Carries the parameters of a flight search as a request object that Gson writes, with each field
 * under the key given by its @SerializedName. Every value, dates and passenger counts included, is
 * held as a String, so the JSON carries them as strings, for example "AdultCount":"2" rather than
 * a number. Fields left unset stay null, and Gson omits null fields by default unless
 * serializeNulls is enabled.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlightSearchRequestEntity implements Serializable {

    /**
     * The fields start with a capital letter, so each setter can assign without this. only because
     * its parameter is lowercase. Renaming a parameter to match its field would turn the
     * assignment into a self-assignment that drops the value.
     */
    @SerializedName("Msisdn")
    private String Msisdn;

    @SerializedName("SectorFrom")
    private String SectorFrom;

    @SerializedName("SectorTo")
    private String SectorTo;

    @SerializedName("FlightDate")
    private String FlightDate;

    @SerializedName("ReturnDate")
    private String ReturnDate;

    /**
     * TripType is free text here, and nothing in this class ties it to whether ReturnDate is set.
     */
    @SerializedName("TripType")
    private String TripType;

    @SerializedName("Nationality")
    private String Nationality;

    /**
     * The counts are Strings, so callers must convert numbers, for example String.valueOf(2),
     * before setting them.
     */
    @SerializedName("AdultCount")
    private String AdultCount;

    @SerializedName("ChildCount")
    private String ChildCount;

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public String getSectorFrom() {
        return SectorFrom;
    }

    public void setSectorFrom(String sectorFrom) {
        SectorFrom = sectorFrom;
    }

    public String getSectorTo() {
        return SectorTo;
    }

    public void setSectorTo(String sectorTo) {
        SectorTo = sectorTo;
    }

    public String getFlightDate() {
        return FlightDate;
    }

    public void setFlightDate(String flightDate) {
        FlightDate = flightDate;
    }

    public String getReturnDate() {
        return ReturnDate;
    }

    public void setReturnDate(String returnDate) {
        ReturnDate = returnDate;
    }

    public String getTripType() {
        return TripType;
    }

    public void setTripType(String tripType) {
        TripType = tripType;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getAdultCount() {
        return AdultCount;
    }

    public void setAdultCount(String adultCount) {
        AdultCount = adultCount;
    }

    public String getChildCount() {
        return ChildCount;
    }

    public void setChildCount(String childCount) {
        ChildCount = childCount;
    }

    @Override
    public String toString() {
        // This toString uses comma-space separators and no spaces around =, giving for example
        // FlightSearchRequestEntity{Msisdn='null', SectorFrom='...', ...}.
        return "FlightSearchRequestEntity{" +
                "Msisdn='" + Msisdn + '\'' +
                ", SectorFrom='" + SectorFrom + '\'' +
                ", SectorTo='" + SectorTo + '\'' +
                ", FlightDate='" + FlightDate + '\'' +
                ", ReturnDate='" + ReturnDate + '\'' +
                ", TripType='" + TripType + '\'' +
                ", Nationality='" + Nationality + '\'' +
                ", AdultCount='" + AdultCount + '\'' +
                ", ChildCount='" + ChildCount + '\'' +
                '}';
    }
}
