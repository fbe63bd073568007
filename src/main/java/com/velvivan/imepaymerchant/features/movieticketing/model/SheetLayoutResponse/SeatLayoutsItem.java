/*
 * Describes one seat cell in a show's seating layout as returned by the server: its place in the
 * logical grid, the labels shown for its row, seat and section, its current status for the show,
 * and its seat id. Gson fills each field from the key named in its @SerializedName, and the plain
 * getters and setters expose the values unchanged.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model.SheetLayoutResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeatLayoutsItem implements Serializable {
    /**
     * Grid positions arrive as strings, so callers that place the seat must parse them to numbers
     * themselves. A non-numeric value fails only at that point.
     */
    @SerializedName("LogicalColumn")
    private String logicalColumn;

    public void setLogicalColumn(String logicalColumn) {
        this.logicalColumn = logicalColumn;
    }

    public String getLogicalColumn() {
        return logicalColumn;
    }

    @SerializedName("SectionLabel")
    private String sectionLabel;

    public void setSectionLabel(String sectionLabel) {
        this.sectionLabel = sectionLabel;
    }

    public String getSectionLabel() {
        return sectionLabel;
    }

    /**
     * Typed as Object, so Gson keeps whatever JSON value appears here in its generic form: a
     * String, a Double for numbers, a Boolean, a map for an object or a list for an array.
     */
    @SerializedName("Message")
    private Object message;

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getMessage() {
        return message;
    }

    @SerializedName("ShowID")
    private String showID;

    public void setShowID(String showID) {
        this.showID = showID;
    }

    public String getShowID() {
        return showID;
    }

    @SerializedName("RowLabel")
    private String rowLabel;

    public void setRowLabel(String rowLabel) {
        this.rowLabel = rowLabel;
    }

    public String getRowLabel() {
        return rowLabel;
    }

    @SerializedName("LogicalRow")
    private String logicalRow;

    public void setLogicalRow(String logicalRow) {
        this.logicalRow = logicalRow;
    }

    public String getLogicalRow() {
        return logicalRow;
    }

    /**
     * Status is kept as the raw string from the server, and no set of allowed values is enforced
     * here.
     */
    @SerializedName("ShowSeatStatus")
    private String showSeatStatus;

    public void setShowSeatStatus(String showSeatStatus) {
        this.showSeatStatus = showSeatStatus;
    }

    public String getShowSeatStatus() {
        return showSeatStatus;
    }

    @SerializedName("SeatLabel")
    private String seatLabel;

    public void setSeatLabel(String seatLabel) {
        this.seatLabel = seatLabel;
    }

    public String getSeatLabel() {
        return seatLabel;
    }

    @SerializedName("SeatID")
    private String seatID;

    public void setSeatID(String seatID) {
        this.seatID = seatID;
    }

    public String getSeatID() {
        return seatID;
    }

    @Override
    public String toString() {
        return
                "SeatLayoutsItem{" +
                        "logicalColumn = '" + logicalColumn + '\'' +
                        ",sectionLabel = '" + sectionLabel + '\'' +
                        ",message = '" + message + '\'' +
                        ",showID = '" + showID + '\'' +
                        ",rowLabel = '" + rowLabel + '\'' +
                        ",logicalRow = '" + logicalRow + '\'' +
                        ",showSeatStatus = '" + showSeatStatus + '\'' +
                        ",seatLabel = '" + seatLabel + '\'' +
                        ",seatID = '" + seatID + '\'' +
                        "}";
    }
}
