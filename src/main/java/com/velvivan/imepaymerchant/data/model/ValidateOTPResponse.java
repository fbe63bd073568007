package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the login OTP check. On ResponseCode 100 it carries the password and account code to
 * store, UserExist as "status|wallet type", and UserStatus, which is true when the user must
 * change the PIN first.
 */
public class ValidateOTPResponse {

    @Expose
    @SerializedName("ResponseCode")
    private int responseCode;

    @Expose
    @SerializedName("ResponseDescription")
    private String responseDescription;

    @Expose
    @SerializedName("Password")
    private String password;

    @Expose
    @SerializedName("AccountCode")
    private String accountCode;

    @Expose
    @SerializedName("UserExist")
    private String userExist;

    @Expose
    @SerializedName("UserStatus")
    private boolean userStatus;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public String getPassword() {
        return password;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public String getUserExist() {
        return userExist;
    }

    public boolean getUserStatus() {
        return userStatus;
    }
}
