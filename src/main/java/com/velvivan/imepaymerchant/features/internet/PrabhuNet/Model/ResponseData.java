package com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * "ResponseData" of the Prabhu Net bill reply; it is also serialized whole into the insert
 * entity's Json.
 */
public class ResponseData implements Serializable {

    @SerializedName("details")
    private Details details;

    public Details getDetails() {
        return details;
    }
}
