/*
 * Maps the lodge reply envelope, a response code and description plus a nested Data object, all
 * filled by Gson from the JSON keys named in the annotations.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GovernmentLodgeResponse implements Serializable {

    @SerializedName("Data")
    private Data data;

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public Data getData() {
        return data;
    }
}
