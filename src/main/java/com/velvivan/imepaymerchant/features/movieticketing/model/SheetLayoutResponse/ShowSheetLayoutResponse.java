/*
 * Wraps a seat-layout reply: Gson reads the array under SeatLayouts into MovieSeatEntity objects
 * and the SelectedSeatIds array into strings.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model.SheetLayoutResponse;

import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieSeatEntity;

import java.io.Serializable;
import java.util.List;

public class ShowSheetLayoutResponse implements Serializable {

    /**
     * Elements are built as MovieSeatEntity rather than SeatLayoutsItem, so that type's
     * annotations decide which JSON keys each seat maps to.
     */
    @SerializedName("SeatLayouts")
    private List<MovieSeatEntity> seatLayouts;


    public void setSelectedSeatIds(List<String> selectedSeatIds) {
        this.selectedSeatIds = selectedSeatIds;
    }

    public List<String> getSelectedSeatIds() {
        return selectedSeatIds;
    }

    @SerializedName("SelectedSeatIds")
    private List<String> selectedSeatIds;

    public void setSeatLayouts(List<MovieSeatEntity> seatLayouts) {
        this.seatLayouts = seatLayouts;
    }

    public List<MovieSeatEntity> getSeatLayouts() {
        return seatLayouts;
    }
}
