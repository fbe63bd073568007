/*
 * Models one ticket history entry that Gson fills from JSON with keys IsExpired, PurchasedDate and
 * TicketUrl. The date and URL stay plain strings with no parsing. The class is Serializable, so
 * entries can be passed as a whole.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.TickeHistoryResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TicketHistoryResponse implements Serializable {

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    /**
     * The doubled "Is" comes from the field name isExpired; the JSON key it reads is IsExpired.
     */
    public boolean isIsExpired() {
        return isExpired;
    }

    public void setPurchasedDate(String purchasedDate) {
        this.purchasedDate = purchasedDate;
    }

    public String getPurchasedDate() {
        return purchasedDate;
    }

    public void setTicketUrl(String ticketUrl) {
        this.ticketUrl = ticketUrl;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    @SerializedName("IsExpired")
    private boolean isExpired;

    @SerializedName("PurchasedDate")
    private String purchasedDate;

    @SerializedName("TicketUrl")
    private String ticketUrl;

    /**
     * Each value is wrapped in single quotes, so a null date reads as 'null'; for example:
     * TicketHistoryResponse{isExpired = 'false',purchasedDate = 'null',ticketUrl = 'null'}.
     */
    @Override
    public String toString() {
        return
                "TicketHistoryResponse{" +
                        "isExpired = '" + isExpired + '\'' +
                        ",purchasedDate = '" + purchasedDate + '\'' +
                        ",ticketUrl = '" + ticketUrl + '\'' +
                        "}";
    }
}
