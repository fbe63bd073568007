/*
 * Carries two sets of contact details for an agent sign-up, each made of a name, a mobile number,
 * a contact value and an email. All are strings bound one-to-one through Gson annotations to JSON
 * keys ending in 1 or 2. The getters and setters only read and write the fields, with no checks or
 * formatting.
 */
package com.velvivan.imepaymerchant.data.model.agentsignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentOnBoardContactEntity {

    /**
     * This is the first contact group. Every field begins as an empty string, so reading a group
     * that was never filled gives "" instead of null.
     */
    @Expose
    @SerializedName("contactName1")
    private String contactName1 = "";
    @Expose
    @SerializedName("mobileNumber1")
    private String mobileNumber1 = "";
    @Expose
    @SerializedName("contact1")
    private String contact1 = "";
    @Expose
    @SerializedName("email1")
    private String email1 = "";
    /**
     * The second group repeats the first group's keys with the suffix 2 and is filled
     * independently. Nothing in the class requires it to be set.
     */
    @Expose
    @SerializedName("contactName2")
    private String contactName2 = "";
    @Expose
    @SerializedName("mobileNumber2")
    private String mobileNumber2 = "";
    @Expose
    @SerializedName("contact2")
    private String contact2 = "";
    @Expose
    @SerializedName("email2")
    private String email2 = "";

    public String getContactName1() {
        return contactName1;
    }

    public void setContactName1(String contactName1) {
        this.contactName1 = contactName1;
    }

    public String getMobileNumber1() {
        return mobileNumber1;
    }

    public void setMobileNumber1(String mobileNumber1) {
        this.mobileNumber1 = mobileNumber1;
    }

    public String getContact1() {
        return contact1;
    }

    public void setContact1(String contact1) {
        this.contact1 = contact1;
    }

    public String getEmail1() {
        return email1;
    }

    public void setEmail1(String email1) {
        this.email1 = email1;
    }

    public String getContactName2() {
        return contactName2;
    }

    public void setContactName2(String contactName2) {
        this.contactName2 = contactName2;
    }

    public String getMobileNumber2() {
        return mobileNumber2;
    }

    public void setMobileNumber2(String mobileNumber2) {
        this.mobileNumber2 = mobileNumber2;
    }

    public String getContact2() {
        return contact2;
    }

    public void setContact2(String contact2) {
        this.contact2 = contact2;
    }

    public String getEmail2() {
        return email2;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }
}
