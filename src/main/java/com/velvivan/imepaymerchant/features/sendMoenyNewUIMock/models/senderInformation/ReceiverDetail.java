/*
 * Gson fills the three fields from "FullName", "Msisdn" and "Gender" and leaves any missing key
 * null. The setters let callers build or edit an entry in code. Being Serializable, a list of
 * these can travel inside the sender information.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.models.senderInformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One receiver the sender has sent to before, from "ReceiverDetails" of the sender information.
 */
public class ReceiverDetail implements Serializable {

    @SerializedName("FullName")
    @Expose
    private String fullName;
    /**
     * Kept as text, so leading zeros or a prefix stay exactly as sent.
     */
    @SerializedName("Msisdn")
    @Expose
    private String msisdn;
    @SerializedName("Gender")
    @Expose
    private String gender;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

}
