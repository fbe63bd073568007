/*
 * Response body with an int code, a description and a list of amounts held as strings. It has only
 * getters, so Gson fills the fields directly and callers read them as they are.
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrabhuDenoResponse implements Serializable {

    @SerializedName("ResponseCode")
    private int responseCode;

    @SerializedName("ResponseDescription")
    private String responseDescription;

    @SerializedName("DenoAmount")
    private List<String> denoAmount;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public List<String> getDenoAmount() {
        return denoAmount;
    }
}
