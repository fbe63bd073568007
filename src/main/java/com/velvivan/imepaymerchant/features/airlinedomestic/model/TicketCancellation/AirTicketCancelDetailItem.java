/*
 * Describes one ticket in a cancellation result, parsed by Gson from keys such as "TicketNo",
 * "PnrNo" and "Status". It also has an isSelected flag with no @SerializedName, toggled through
 * setSelected. Instances are what the list in TicketCancellationDetailResponse holds. The money
 * values amount and ticketValue are Strings, so any arithmetic on them needs parsing first.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AirTicketCancelDetailItem implements Serializable {

    @SerializedName("AirlineCode")
    private String airlineCode;

    /**
     * Held as text, so parse the value before comparing or summing: as strings, "90" sorts after
     * "100".
     */
    @SerializedName("Amount")
    private String amount;

    /**
     * Gson still handles this non-transient field under its Java name "isSelected". It is boxed
     * and starts as false, so getSelected returns false until it is set. After setSelected(null),
     * getSelected returns null, and unboxing that result throws NullPointerException.
     */
    private Boolean isSelected = false;

    @SerializedName("PassangerName")
    private String passangerName;

    /**
     * A primitive int, so a missing "Status" key reads as 0, which cannot be told apart from a
     * status sent as 0.
     */
    @SerializedName("Status")
    private int status;

    @SerializedName("Destination")
    private String destination;

    @SerializedName("FlightDate")
    private String flightDate;

    /**
     * A String here, while FlightDetailsItem and TicketDetailResponse read "IsRefundable" as a
     * boolean, so compare this value as text.
     */
    @SerializedName("Refundable")
    private String refundable;

    @SerializedName("TicketNo")
    private String ticketNo;

    @SerializedName("TicketValue")
    private String ticketValue;

    @SerializedName("PnrNo")
    private String pnrNo;

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The getter and setter drop the "is" prefix, so the pair is named getSelected and
     * setSelected.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setPassangerName(String passangerName) {
        this.passangerName = passangerName;
    }

    public String getPassangerName() {
        return passangerName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setRefundable(String refundable) {
        this.refundable = refundable;
    }

    public String getRefundable() {
        return refundable;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketValue(String ticketValue) {
        this.ticketValue = ticketValue;
    }

    public String getTicketValue() {
        return ticketValue;
    }

    public void setPnrNo(String pnrNo) {
        this.pnrNo = pnrNo;
    }

    public String getPnrNo() {
        return pnrNo;
    }

    @Override
    public String toString() {
        // The string covers passangerName, status, destination, flightDate, refundable, ticketNo,
        // ticketValue and pnrNo. airlineCode, amount and the selection flag are left out.
        return
                "AirTicketCancelDetailItem{" +
                        "passangerName = '" + passangerName + '\'' +
                        ",status = '" + status + '\'' +
                        ",destination = '" + destination + '\'' +
                        ",flightDate = '" + flightDate + '\'' +
                        ",refundable = '" + refundable + '\'' +
                        ",ticketNo = '" + ticketNo + '\'' +
                        ",ticketValue = '" + ticketValue + '\'' +
                        ",pnrNo = '" + pnrNo + '\'' +
                        "}";
    }
}
