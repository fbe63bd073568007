/*
 * Models one seat of a show's seating plan as parsed by Gson, pairing the server's labels, logical
 * grid position and status string with a HallScheme.SeatStatus value that this class never derives
 * itself. Seats order by their row label joined to their seat label, ignoring case, so a list of
 * them can be sorted with Collections.sort.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model;

import com.google.gson.annotations.SerializedName;
import com.velvivan.imepaymerchant.features.movieticketing.movieinterface.HallScheme;

import java.io.Serializable;

public class MovieSeatEntity implements Comparable, Serializable {
    @SerializedName("SeatID")
    private String seatID;

    @SerializedName("SeatLabel")
    private String seatLabel;

    @SerializedName("SectionLabel")
    private String sectionLabel;

    @SerializedName("RowLabel")
    private String rowLabel;

    /**
     * LogicalRow and LogicalColumn are ints, so a missing key leaves them at 0 and a non-integer
     * value makes Gson fail the parse.
     */
    @SerializedName("LogicalRow")
    private int row;

    @SerializedName("LogicalColumn")
    private int column;

    @SerializedName("ShowID")
    private String showID;

    @SerializedName("ShowSeatStatus")
    private String seatStatus;

    @SerializedName("Message")
    private String message;

    public HallScheme.SeatStatus status;

    public String getSeatID() {
        return seatID;
    }

    public void setSeatID(String seatID) {
        this.seatID = seatID;
    }

    public String getSeatLabel() {
        return seatLabel;
    }

    public void setSeatLabel(String seatLabel) {
        this.seatLabel = seatLabel;
    }

    public String getSectionLabel() {
        return sectionLabel;
    }

    public void setSectionLabel(String sectionLabel) {
        this.sectionLabel = sectionLabel;
    }

    public String getRowLabel() {
        return rowLabel;
    }

    public void setRowLabel(String rowLabel) {
        this.rowLabel = rowLabel;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String getShowID() {
        return showID;
    }

    public void setShowID(String showID) {
        this.showID = showID;
    }

    public String getSeatStatus() {
        return seatStatus;
    }

    public void setSeatStatus(String seatStatus) {
        this.seatStatus = seatStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public HallScheme.SeatStatus getStatus() {
        return status;
    }

    public void setStatus(HallScheme.SeatStatus status) {
        this.status = status;
    }

    /**
     * Row A with seat 10 gives "A10" and row A with seat 9 gives "A9", and since '1' is less than
     * '9', A10 sorts before A9. A null label concatenates as "null", and an argument that is not a
     * MovieSeatEntity throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(Object o) {
        MovieSeatEntity seat = (MovieSeatEntity) o;
        return (getRowLabel() + getSeatLabel()).compareToIgnoreCase(seat.getRowLabel() + seat.getSeatLabel());
    }
}
