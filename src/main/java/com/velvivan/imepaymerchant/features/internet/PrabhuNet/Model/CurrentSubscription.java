package com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The customer's current subscription; "package" holds the current package name.
 */
public class CurrentSubscription implements Serializable {

    @SerializedName("package")
    private String jsonMemberPackage;

    public String getJsonMemberPackage() {
        return jsonMemberPackage;
    }
}
