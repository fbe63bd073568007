/*
 * Holds one booking-history record that Gson maps from keys such as "TransactionID" and
 * "FlightDetails", parsing the nested array into FlightDetailsItem objects, one per entry. The
 * getters and setters only read and replace fields, with no checks or copies, so getFlightDetails
 * returns the same list instance that was set or parsed. There is no toString override, so logging
 * an instance prints only the class name and hash code.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlightHistoryEntity implements Serializable {

    /**
     * Both booleans in this class are primitives and read as false when their key is absent from
     * the JSON.
     */
    @SerializedName("IsExpired")
    private boolean isExpired;

    @SerializedName("FlightDate")
    private String flightDate;

    @SerializedName("FlightDetails")
    private List<FlightDetailsItem> flightDetails;

    @SerializedName("IsTwoWay")
    private boolean isTwoWay;

    /**
     * Gson uses the annotation value, not the field name, so the key string must keep the spelling
     * "TickertURL" for Gson to read and write that key.
     */
    @SerializedName("TickertURL")
    private String tickertURL;

    @SerializedName("TransactionID")
    private String transactionID;

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public boolean isIsExpired() {
        return isExpired;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDetails(List<FlightDetailsItem> flightDetails) {
        this.flightDetails = flightDetails;
    }

    public List<FlightDetailsItem> getFlightDetails() {
        return flightDetails;
    }

    public void setIsTwoWay(boolean isTwoWay) {
        this.isTwoWay = isTwoWay;
    }

    public boolean isIsTwoWay() {
        return isTwoWay;
    }

    public void setTickertURL(String tickertURL) {
        this.tickertURL = tickertURL;
    }


    public String getTickertURL() {
        return tickertURL;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getTransactionID() {
        return transactionID;
    }


}
