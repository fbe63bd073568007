/*
 * Holds two contact slots for agent registration, each a contact name, mobile number, contact
 * value and email, mapped by Gson to keys ending in 1 and 2. It is one section of
 * AgentREGNSignUpEntity. Each getter and setter reads or replaces one field independently, and
 * nothing here validates numbers or email format.
 */
package com.velvivan.imepaymerchant.data.model.agent_registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentREGNContactEntity {

    /**
     * All eight fields default to an empty string, so an unfilled second slot is still sent as
     * empty values rather than omitted. Passing null to a setter changes that, since Gson skips
     * null fields when serializing by default.
     */
    @SerializedName("contactName1")
    @Expose
    private String contactName1 = "";
    @SerializedName("mobileNumber1")
    @Expose
    private String mobileNumber1 = "";
    @SerializedName("contact1")
    @Expose
    private String contact1 = "";
    @SerializedName("email1")
    @Expose
    private String email1 = "";
    @SerializedName("contactName2")
    @Expose
    private String contactName2 = "";
    @SerializedName("mobileNumber2")
    @Expose
    private String mobileNumber2 = "";
    /**
     * Distinct from mobileNumber2: both are free-form strings, and neither is checked against the
     * other.
     */
    @SerializedName("contact2")
    @Expose
    private String contact2 = "";
    @SerializedName("email2")
    @Expose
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
