/*
 * Holds the two fields that Gson reads from the change-PIN reply.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to JsonRx/ChangePin. The code comes as text.
 */
public class ChangePinResponseV2 {

    /**
     * This is a String rather than an int, so callers compare it as text. It stays null when the
     * key is missing.
     */
    @Expose
    @SerializedName("ResponseCode")
    private String responseCode;

    @Expose
    @SerializedName("ResponseDescription")
    private String responseDescription;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }
}
