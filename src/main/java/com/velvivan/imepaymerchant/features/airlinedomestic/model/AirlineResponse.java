package com.velvivan.imepaymerchant.features.airlinedomestic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the flight schedule search: the outbound and inbound flights under "FlightList".
 * ResponseCode is text and "100" means success. The last search result is kept in a static field
 * (set by AirlineActivity) so the listing, booking and detail screens read the same flights.
 */
public class AirlineResponse implements Serializable {

    /**
     * Static, so Gson and Java serialization never write or read it.
     */
    private static AirlineResponse instance;

    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;
    @SerializedName("FlightList")
    @Expose
    private FlightLists flightList;

    /**
     * Returns null until setInstance is called.
     */
    public static AirlineResponse getInstance() {
        return instance;
    }

    public static void setInstance(AirlineResponse airlineResponse) {
        instance = airlineResponse;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public FlightLists getFlightList() {
        return flightList;
    }
}
