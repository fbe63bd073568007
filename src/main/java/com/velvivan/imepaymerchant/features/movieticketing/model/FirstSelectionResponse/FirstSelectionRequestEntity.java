/*
 * Carries the request body for the first seat-selection call: the seats already chosen, the seat
 * being targeted, and the show, layout section, transaction, price map and ticket category they
 * belong to. The single constructor fills every field at once. Gson turns the object into JSON
 * using the key named in each @SerializedName. Every field carries @Expose, so all of them are
 * still written if the Gson instance is built to skip fields lacking that annotation.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model.FirstSelectionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field is a String or an ArrayList of String, and both are serializable, so Java
 * serialization of the whole object works without custom code.
 */
public class FirstSelectionRequestEntity implements Serializable {
    /**
     * JSON keys are case-sensitive and mix styles here. The first four start lowercase and the
     * last four start uppercase, so renaming any one changes the key the server receives.
     */
    @SerializedName("selectedSeatsId")
    @Expose
    private ArrayList<String> selectedSeatsId;
    @SerializedName("theatreApi")
    @Expose
    private String theatreApi;
    @SerializedName("targetSeatId")
    @Expose
    private String targetSeatId;
    @SerializedName("layoutSectionID")
    @Expose
    private String layoutSectionID;
    @SerializedName("ShowID")
    @Expose
    private String ShowID;
    @SerializedName("TransactionID")
    @Expose
    private String TransactionID;
    @SerializedName("PriceMapID")
    @Expose
    private String PriceMapID;
    @SerializedName("TicketCategoryID")
    @Expose
    private String TicketCategoryID;

    public ArrayList<String> getSelectedSeatsId() {
        return selectedSeatsId;
    }

    /**
     * Stores the caller's list itself rather than a copy, so adding or removing seats in that list
     * afterwards changes what gets serialized.
     */
    public void setSelectedSeatsId(ArrayList<String> selectedSeatsId) {
        this.selectedSeatsId = selectedSeatsId;
    }

    public String getTheatreApi() {
        return theatreApi;
    }

    public void setTheatreApi(String theatreApi) {
        this.theatreApi = theatreApi;
    }

    public String getTargetSeatId() {
        return targetSeatId;
    }

    public void setTargetSeatId(String targetSeatId) {
        this.targetSeatId = targetSeatId;
    }

    public String getLayoutSectionID() {
        return layoutSectionID;
    }

    public void setLayoutSectionID(String layoutSectionID) {
        this.layoutSectionID = layoutSectionID;
    }

    public String getShowID() {
        return ShowID;
    }

    public void setShowID(String showID) {
        ShowID = showID;
    }

    public String getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(String transactionID) {
        TransactionID = transactionID;
    }

    public String getPriceMapID() {
        return PriceMapID;
    }

    public void setPriceMapID(String priceMapID) {
        PriceMapID = priceMapID;
    }

    public String getTicketCategoryID() {
        return TicketCategoryID;
    }

    public void setTicketCategoryID(String ticketCategoryID) {
        TicketCategoryID = ticketCategoryID;
    }

    /**
     * There is no no-argument constructor, so callers must pass all eight values. Any value left
     * null is dropped from the JSON under Gson's default settings, which skip nulls.
     */
    public FirstSelectionRequestEntity(ArrayList<String> selectedSeatsId, String theatreApi, String targetSeatId, String layoutSectionID, String showId, String transactionId, String priceMapId, String ticketCategoryId) {
        this.selectedSeatsId = selectedSeatsId;
        this.theatreApi = theatreApi;
        this.targetSeatId = targetSeatId;
        this.layoutSectionID = layoutSectionID;
        ShowID = showId;
        TransactionID = transactionId;
        PriceMapID = priceMapId;
        TicketCategoryID = ticketCategoryId;
    }
}
