/*
 * Holds the two legs of a flight search result as lists of FlightDetails, which Gson binds to the
 * "Outbound" and "Inbound" keys. Either list stays null when its key is absent.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlightLists implements Serializable {

    @SerializedName("Outbound")
    @Expose
    private List<FlightDetails> outbound = null;
    @SerializedName("Inbound")
    @Expose
    private List<FlightDetails> inbound = null;

    public List<FlightDetails> getOutbound() {
        return outbound;
    }

    public void setOutbound(List<FlightDetails> outbound) {
        this.outbound = outbound;
    }

    public List<FlightDetails> getInbound() {
        return inbound;
    }

    public void setInbound(List<FlightDetails> inbound) {
        this.inbound = inbound;
    }
}
