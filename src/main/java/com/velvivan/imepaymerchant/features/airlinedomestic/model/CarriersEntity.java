package com.velvivan.imepaymerchant.features.airlinedomestic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One airline of the flight related data ("Carriers"): its code and name.
 */
public class CarriersEntity implements Serializable {

    @SerializedName("AirlineCode")
    private String airlineCode;

    @SerializedName("AirlineName")
    private String airlineName;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }
}
