/*
 * Holds one selectable application entry, an id and a display name, read by Gson;
 * CITUserInputFragment turns each one into a bottom-sheet option.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListItem implements Serializable {

    @SerializedName("AppId")
    private String appId;

    @SerializedName("AppName")
    private String appName;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }
}
