/*
 * Represents one contact: a name, number, gender, photo URL, an id number and a registration flag,
 * mapped by Gson to the keys given in @SerializedName. It also holds a checked flag that exists
 * only on the object. The two constructors differ only in whether the registration flag is passed.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactModel {
    @Expose
    @SerializedName("contactName")
    String contactName;

    @Expose
    @SerializedName("contactNumber")
    String contactNumber;

    @SerializedName("contactGender")
    String gender;

    @Expose
    @SerializedName("contactPhotoUrl")
    String contactPhotoUrl;


    @Expose
    @SerializedName("isIMEPayRegister")
    boolean isIMEPayRegister;


    @Expose
    @SerializedName("idNumber")
    String idNumber;
    /**
     * checked carries no annotations, so it is not exposed, and a default Gson would write it
     * under its own name "checked". Neither constructor sets it, so it starts as Java's default,
     * false.
     */
    private boolean checked;

    public boolean isIMEPayRegister() {
        return isIMEPayRegister;
    }

    public void setIMEPayRegister(boolean IMEPayRegister) {
        isIMEPayRegister = IMEPayRegister;
    }



    public ContactModel(String contactName, String contactNumber, String gender, String contactPhotoUrl, String idNumber, boolean isIMEPayRegister) {
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.contactPhotoUrl = contactPhotoUrl;
        this.gender = gender;
        this.idNumber = idNumber;
        this.isIMEPayRegister = isIMEPayRegister;
    }

    /**
     * Works like the six-argument form, but isIMEPayRegister is not set, so it keeps Java's
     * default of false.
     */
    public ContactModel(String contactName, String contactNumber, String gender, String contactPhotoUrl, String idNumber) {
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.contactPhotoUrl = contactPhotoUrl;
        this.gender = gender;
        this.idNumber = idNumber;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getContactPhotoUrl() {
        return contactPhotoUrl;
    }

    public void setContactPhotoUrl(String contactPhotoUrl) {
        this.contactPhotoUrl = contactPhotoUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
