/*
 * Read-only Gson model of a Prabhu Net customer. It has no setters, so "name" and "username" come
 * only from JSON and stay null when those keys are absent.
 */
package com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Prabhu Net customer of the bill details.
 */
public class Customer implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("username")
    private String username;

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }
}
