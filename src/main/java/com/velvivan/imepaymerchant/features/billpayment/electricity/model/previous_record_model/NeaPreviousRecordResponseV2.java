package com.velvivan.imepaymerchant.features.billpayment.electricity.model.previous_record_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the NEA bill (previous record) reply. The raw JSON of this reply is what the
 * confirm screen and the bill detail dialog parse again; "ResponseCode" "0" means the bill was found.
 */
public class NeaPreviousRecordResponseV2 {

    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("ResponseDescription")
    @Expose
    private String responseDescription;
    @SerializedName("ReferenceId")
    @Expose
    private String referenceId;
    @SerializedName("ResponseData")
    @Expose
    private NeaRecordData neaRecordData;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public NeaRecordData getNeaRecordData() {
        return neaRecordData;
    }
}
