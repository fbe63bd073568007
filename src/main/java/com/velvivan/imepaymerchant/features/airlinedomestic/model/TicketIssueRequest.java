/*
 * Collects the ticket issue body through setters only, and Gson turns it into JSON with the keys
 * shown. Every field starts as null and stays null until its setter runs. With Gson's default
 * settings a null field is left out, so a field that was never set sends no key at all, rather
 * than an empty value. The two flight fields hold the same FlightDetails objects used elsewhere,
 * serialised with their own key names.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the ticket issue request, sent after the flights were reserved: the wallet PIN, the
 * contact person, the travellers and the chosen flights (the inbound one is null for a one-way
 * trip).
 */
public class TicketIssueRequest {

    @SerializedName("Msisdn")
    private String msisdn;

    /**
     * Sent as the plain text passed to setPin.
     */
    @SerializedName("PIN")
    private String pin;

    @SerializedName("ContactPersonName")
    private String contactPerson;

    @SerializedName("ContactPersonMobileNo")
    private String contactNumber;

    @SerializedName("ContactPersonEmail")
    private String contactEmail;

    /**
     * The key is spelled as the server expects it; renaming it changes the JSON.
     */
    @SerializedName("PassangerList")
    private List<PassengerInfoEntity> passengerList;

    @SerializedName("OutboundFlightDetail")
    private FlightDetails outboundFlightDetail;

    /**
     * Left null for a one-way trip, so under Gson's defaults the key is omitted from the body.
     */
    @SerializedName("InboundFlightDetail")
    private FlightDetails inboundFlightDetail;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setPassengerList(List<PassengerInfoEntity> passengerList) {
        this.passengerList = passengerList;
    }

    public void setOutboundFlightDetail(FlightDetails outboundFlightDetail) {
        this.outboundFlightDetail = outboundFlightDetail;
    }

    public void setInboundFlightDetail(FlightDetails inboundFlightDetail) {
        this.inboundFlightDetail = inboundFlightDetail;
    }
}
