/*
 * Holds the parsed JSON answer to the first seat-selection call: a response code and description,
 * plus the seat ids, theatre, show, layout section, price map, transaction and ticket category
 * returned with it. Gson fills the private fields by the key in each @SerializedName, and the
 * getters hand them to callers unchanged. No field here is checked or converted.
 */
package com.velvivan.imepaymerchant.features.movieticketing.model.FirstSelectionResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FirstSelectionResponse implements Serializable {
    /**
     * Keys are matched case-sensitively, and a key absent from the JSON leaves its field null
     * rather than raising an error.
     */
    @SerializedName("ResponseCode")
    private String responseCode;
    @SerializedName("ResponseDescription")
    private String responseDescription;


    @SerializedName("TicketCategoryID")
    private String ticketCategoryID;

    public void setTicketCategoryID(String ticketCategoryID) {
        this.ticketCategoryID = ticketCategoryID;
    }

    public String getTicketCategoryID() {
        return ticketCategoryID;
    }
    /**
     * The response key is SelectedSeatIds, which differs from the request's selectedSeatsId in
     * both case and spelling, so the request and response classes cannot share one field-name
     * mapping.
     */
    @SerializedName("SelectedSeatIds")
    private List<String> selectedSeatIds;

    public void setSelectedSeatIds(List<String> selectedSeatIds) {
        this.selectedSeatIds = selectedSeatIds;
    }

    public List<String> getSelectedSeatIds() {
        return selectedSeatIds;
    }

    @SerializedName("TheatreApi")
    private String theatreApi;

    public void setTheatreApi(String theatreApi) {
        this.theatreApi = theatreApi;
    }

    public String getTheatreApi() {
        return theatreApi;
    }

    @SerializedName("ShowID")
    private String showID;

    public void setShowID(String showID) {
        this.showID = showID;
    }

    public String getShowID() {
        return showID;
    }

    @SerializedName("LayoutSectionID")
    private String layoutSectionID;

    public void setLayoutSectionID(String layoutSectionID) {
        this.layoutSectionID = layoutSectionID;
    }

    public String getLayoutSectionID() {
        return layoutSectionID;
    }

    @SerializedName("PriceMapID")
    private String priceMapID;

    public void setPriceMapID(String priceMapID) {
        this.priceMapID = priceMapID;
    }

    public String getPriceMapID() {
        return priceMapID;
    }

    @SerializedName("TransactionID")
    private String transactionID;

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getTransactionID() {
        return transactionID;
    }

    /**
     * Prints seven fields but leaves out responseCode and responseDescription, so logs built from
     * it do not show whether the call succeeded. Each value is wrapped in single quotes, so a null
     * shows as 'null' and a list such as [A1, A2] shows as '[A1, A2]'.
     */
    @Override
    public String toString() {
        return
                "FirstSelectionResponse{" +
                        "ticketCategoryID = '" + ticketCategoryID + '\'' +
                        ",selectedSeatIds = '" + selectedSeatIds + '\'' +
                        ",theatreApi = '" + theatreApi + '\'' +
                        ",showID = '" + showID + '\'' +
                        ",layoutSectionID = '" + layoutSectionID + '\'' +
                        ",priceMapID = '" + priceMapID + '\'' +
                        ",transactionID = '" + transactionID + '\'' +
                        "}";
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }
}
