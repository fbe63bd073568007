/*
 * Wraps a single public field, code, which Gson binds to the lowercase JSON key "code".
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SortedList implements Serializable {

    @SerializedName("code")
    public String code;


}
