/*
 * Holds one flight segment that Gson reads from or writes to JSON, with each private field bound
 * to a capitalized key through @SerializedName and exposed by a plain setter and getter. The class
 * is Serializable, so whole instances can also go through Java object serialization, and its
 * toString gives a one-line dump of every field.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlightDetailsItem implements Serializable {

    @SerializedName("AirlineCode")
    private String airlineCode;

    @SerializedName("FlightDate")
    private String flightDate;


    /**
     * A primitive boolean, so when the JSON has no "IsRefundable" key Gson leaves it at false
     * rather than null.
     */
    @SerializedName("IsRefundable")
    private boolean isRefundable;

    @SerializedName("Airline")
    private String airline;

    @SerializedName("ToSector")
    private String toSector;

    @SerializedName("FromSector")
    private String fromSector;

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setIsRefundable(boolean isRefundable) {
        this.isRefundable = isRefundable;
    }

    /**
     * The accessor doubles the "is" prefix because it is built from the field name isRefundable.
     */
    public boolean isIsRefundable() {
        return isRefundable;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getAirline() {
        return airline;
    }

    public void setToSector(String toSector) {
        this.toSector = toSector;
    }

    public String getToSector() {
        return toSector;
    }

    public void setFromSector(String fromSector) {
        this.fromSector = fromSector;
    }

    public String getFromSector() {
        return fromSector;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, booleans included, and null fields print as the
        // text null; for airlineCode "XY" and no date the output starts
        // FlightDetailsItem{airlineCode = 'XY',flightDate = 'null',...
        return "FlightDetailsItem{" +
                        "airlineCode = '" + airlineCode + '\'' + 
                        ",flightDate = '" + flightDate + '\'' + 
                        ",isRefundable = '" + isRefundable + '\'' + 
                        ",airline = '" + airline + '\'' + 
                        ",toSector = '" + toSector + '\'' + 
                        ",fromSector = '" + fromSector + '\'' + 
                        "}";
    }
}
