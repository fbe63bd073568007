/*
 * Carries the same fields and JSON keys as FlightHistoryEntity, with identical getters and setters
 * used by Gson. It adds a toString that prints the record together with its nested segments. The
 * two classes share no supertype besides Serializable, so code typed to one cannot accept the
 * other.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlightHistoryEntityV2 implements Serializable {

    @SerializedName("IsExpired")
    private boolean isExpired;

    @SerializedName("FlightDate")
    private String flightDate;

    /**
     * Null when the key is missing, possibly empty, and returned as stored by getFlightDetails, so
     * changes made through the returned list change this record.
     */
    @SerializedName("FlightDetails")
    private List<FlightDetailsItem> flightDetails;

    @SerializedName("IsTwoWay")
    private boolean isTwoWay;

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

    @Override
    public String toString() {
        // flightDetails is concatenated through the list's own toString, which calls
        // FlightDetailsItem.toString on each entry, so two segments print inside the quotes as
        // [FlightDetailsItem{...}, FlightDetailsItem{...}]. A null list prints as 'null'.
        return "FlightHistoryEntityV2{" +
                        "isExpired = '" + isExpired + '\'' + 
                        ",flightDate = '" + flightDate + '\'' + 
                        ",flightDetails = '" + flightDetails + '\'' +
                        ",isTwoWay = '" + isTwoWay + '\'' + 
                        ",tickertURL = '" + tickertURL + '\'' + 
                        ",transactionID = '" + transactionID + '\'' + 
                        "}";
    }
}
