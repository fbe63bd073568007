package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the bank link requests (direct-link OTP, direct link, delete pending request). The code
 * comes as text: "100" is success.
 */
public class PendingSuccessResponse {

    @Expose
    @SerializedName("ResponseCode")
    private String responseCode;

    @Expose
    @SerializedName("ResponseDescription")
    private String responseDescription;

    @Expose
    @SerializedName("ReferenceId")
    private String referenceId;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public String getReferenceId() {
        return referenceId;
    }
}
