/*
 * Holds a customer profile that Gson maps from JSON, with each field bound to an exact,
 * case-sensitive key; several keys are capitalized, such as "IdNumber" and "IsIMEPayRegister". It
 * implements Serializable, and all its fields are strings or a boolean, so an instance can be
 * written whole through Java serialization.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.customerProfileEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerProfileEntity implements Serializable {
    @SerializedName("fullName")
    private String fullName;

    @SerializedName("csId")
    private String csId;

    @SerializedName("walletId")
    private String walletId;

    @SerializedName("profileImage")
    private String profileImage;

    @SerializedName("IdNumber")
    private String IdNumber;

    @SerializedName("FrontIdImage")
    private String FrontIdImage;

    /**
     * A primitive boolean, so a reply without this key leaves it false rather than null.
     */
    @SerializedName("IsIMEPayRegister")
    private boolean IsIMEPayRegister;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCsId() {
        return csId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getIdNumber() {
        return IdNumber;
    }

    /**
     * The setters of the capitalized fields assign without this., which works because the
     * lowercase parameter names do not shadow the fields.
     */
    public void setIdNumber(String idNumber) {
        IdNumber = idNumber;
    }

    public String getFrontIdImage() {
        return FrontIdImage;
    }

    public void setFrontIdImage(String frontIdImage) {
        FrontIdImage = frontIdImage;
    }

    public boolean isIMEPayRegister() {
        return IsIMEPayRegister;
    }

    public void setIMEPayRegister(boolean IMEPayRegister) {
        IsIMEPayRegister = IMEPayRegister;
    }
}
