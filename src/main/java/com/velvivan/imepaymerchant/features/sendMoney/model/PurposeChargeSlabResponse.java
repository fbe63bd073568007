package com.velvivan.imepaymerchant.features.sendMoney.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The purpose part of the GetPurposeChargeSlab response: the "PurposeDetails" array that fills the
 * send-money purpose picker. The charge slab array of the same response is read separately.
 */
public class PurposeChargeSlabResponse implements Serializable {

    @Expose
    @SerializedName("PurposeDetails")
    private List<PurposeDetail> purposeDetails;

    public List<PurposeDetail> getPurposeDetails() {
        return purposeDetails;
    }

    public void setPurposeDetails(List<PurposeDetail> purposeDetails) {
        this.purposeDetails = purposeDetails;
    }
}
