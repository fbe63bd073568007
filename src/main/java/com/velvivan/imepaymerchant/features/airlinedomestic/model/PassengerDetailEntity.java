/*
 * Carries the contact person and passenger list for a booking, mapped by Gson to keys such as
 * "ContactPersonMobileNo" and "PassangerList", with each list element parsed as a
 * PassengerInfoEntity.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PassengerDetailEntity implements Serializable {

    /**
     * The Java names are shorter than the keys, for example contactPerson for "ContactPersonName"
     * and contactNumber for "ContactPersonMobileNo". The annotations, not these names, fix the
     * JSON.
     */
    @SerializedName("ContactPersonName")
    private String contactPerson;

    @SerializedName("ContactPersonMobileNo")
    private String contactNumber;

    @SerializedName("ContactPersonEmail")
    private String contactEmail;

    /**
     * The key keeps the spelling "PassangerList", and changing the annotation would make Gson look
     * for a different key. The setter stores the caller's list itself.
     */
    @SerializedName("PassangerList")
    private List<PassengerInfoEntity> passengerList;


    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public List<PassengerInfoEntity> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(List<PassengerInfoEntity> passengerList) {
        this.passengerList = passengerList;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }
}
