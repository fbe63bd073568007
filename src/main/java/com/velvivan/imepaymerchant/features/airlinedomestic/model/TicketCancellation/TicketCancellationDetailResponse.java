/*
 * Holds a ticket-cancellation reply as Gson maps it: a list of AirTicketCancelDetailItem entries
 * under "AirTicketCancelDetail", plus header fields such as "ResponseCode", "ResponseDescription"
 * and "TransactionId". Every header field is a String, so a response code is compared as text, not
 * as a number. The class only stores the values and does not interpret responseCode itself.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TicketCancellationDetailResponse implements Serializable {

    /**
     * Null when the key is missing. The getter returns the stored list itself, so changes made
     * through it, such as setSelected on an item, show up in this response.
     */
    @SerializedName("AirTicketCancelDetail")
    private List<AirTicketCancelDetailItem> airTicketCancelDetail;

    @SerializedName("Msisdn")
    private String msisdn;

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("Remarks")
    private String remarks;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    @SerializedName("TransactionId")
    private String transactionId;

    public void setAirTicketCancelDetail(List<AirTicketCancelDetailItem> airTicketCancelDetail) {
        this.airTicketCancelDetail = airTicketCancelDetail;
    }

    public List<AirTicketCancelDetailItem> getAirTicketCancelDetail() {
        return airTicketCancelDetail;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public String toString() {
        // Items print through AirTicketCancelDetailItem.toString, so their airlineCode and amount
        // do not appear here. A null list prints as 'null'.
        return
                "TicketCancellationDetailResponse{" +
                        "airTicketCancelDetail = '" + airTicketCancelDetail + '\'' +
                        ",msisdn = '" + msisdn + '\'' +
                        ",responseCode = '" + responseCode + '\'' +
                        ",remarks = '" + remarks + '\'' +
                        ",responseDescription = '" + responseDescription + '\'' +
                        ",transactionId = '" + transactionId + '\'' +
                        "}";
    }
}
