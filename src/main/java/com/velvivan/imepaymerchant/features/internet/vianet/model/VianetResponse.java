/*
 * Wraps one reply holding a status string, a message, a list of VianetBill entries and a Profile,
 * each filled by Gson from the key named in its @SerializedName.
 */
package com.velvivan.imepaymerchant.features.internet.vianet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VianetResponse implements Serializable{

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Msg")
    private String vianetMessage;
    @SerializedName("Billresponse")
    @Expose
    private List<VianetBill> vianetBills;
    @SerializedName("Profile")
    @Expose
    private Profile profile;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<VianetBill> getVianetBills() {
        return vianetBills;
    }

    public void setVianetBills(List<VianetBill> vianetBills) {
        this.vianetBills = vianetBills;
    }

    public String getVianetMessage() {
        return vianetMessage;
    }

    public void setVianetMessage(String vianetMessage) {
        this.vianetMessage = vianetMessage;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
