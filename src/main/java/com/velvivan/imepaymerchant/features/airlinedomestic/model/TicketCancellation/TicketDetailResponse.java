/*
 * Holds one ticket's details as a flat Gson model. It puts segment fields also found in
 * FlightDetailsItem (airline, sectors, date, refundability) beside record fields found in
 * FlightHistoryEntity (expiry, tickertURL, transaction ID). Nothing is nested and there is no
 * list, so one instance describes exactly one segment. Getters and setters read and write the
 * fields directly, and toString prints all nine.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TicketDetailResponse implements Serializable {

    @SerializedName("AirlineCode")
    private String airlineCode;

    /**
     * isExpired and isRefundable are primitives, so a reply without those keys yields false for
     * both, the same as an explicit false.
     */
    @SerializedName("IsExpired")
    private boolean isExpired;

    @SerializedName("FlightDate")
    private String flightDate;

    @SerializedName("IsRefundable")
    private boolean isRefundable;

    @SerializedName("Airline")
    private String airline;

    @SerializedName("ToSector")
    private String toSector;

    @SerializedName("FromSector")
    private String fromSector;

    /**
     * Keeps the key spelling "TickertURL" used by the history models; Gson matches on this
     * annotation value exactly.
     */
    @SerializedName("TickertURL")
    private String tickertURL;

    @SerializedName("TransactionID")
    private String transactionID;

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    /**
     * The boolean getters double the prefix (isIsExpired, isIsRefundable) because they are built
     * from the field names.
     */
    public boolean isIsExpired() {
        return isExpired;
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
        // Every field appears, each in quotes, so a reply without "IsExpired" prints isExpired =
        // 'false' and an absent string prints as 'null'.
        return
                "TicketDetailResponse{" +
                        "airlineCode = '" + airlineCode + '\'' +
                        ",isExpired = '" + isExpired + '\'' +
                        ",flightDate = '" + flightDate + '\'' +
                        ",isRefundable = '" + isRefundable + '\'' +
                        ",airline = '" + airline + '\'' +
                        ",toSector = '" + toSector + '\'' +
                        ",fromSector = '" + fromSector + '\'' +
                        ",tickertURL = '" + tickertURL + '\'' +
                        ",transactionID = '" + transactionID + '\'' +
                        "}";
    }
}
