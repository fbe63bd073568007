/*
 * Holds the lookup lists that Gson reads from the "Sectors" and "Carriers" keys, stored in fields
 * named areaList and airlineList.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlightRelatedDataResponse implements Serializable {

    @SerializedName("Sectors")
    private List<SectorsEntity> areaList;

    @SerializedName("Carriers")
    private List<CarriersEntity> airlineList;

    public List<SectorsEntity> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<SectorsEntity> areaList) {
        this.areaList = areaList;
    }

    public List<CarriersEntity> getAirlineList() {
        return airlineList;
    }

    public void setAirlineList(List<CarriersEntity> airlineList) {
        this.airlineList = airlineList;
    }



}
