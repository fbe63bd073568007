/*
 * Gson fills the username and the nested details block from the subscriber reply, and the getters
 * only read them back.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The NetTV subscriber: username and personal details.
 */
public class UserInfo implements Serializable {

    @SerializedName("username")
    private String username;

    @SerializedName("details")
    private Details details;

    public String getUsername() {
        return username;
    }

    public Details getDetails() {
        return details;
    }
}
