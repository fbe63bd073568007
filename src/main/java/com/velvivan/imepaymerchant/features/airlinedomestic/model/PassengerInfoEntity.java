/*
 * Holds one traveller's details in plain settable fields that Gson writes under the capitalised
 * keys shown. Nothing here checks or defaults a value, so a field that was never set stays null,
 * and Gson leaves null fields out of its JSON unless configured otherwise.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One traveller of a booking, filled row by row in the passenger form. Type is "ADULT" or "CHILD",
 * Gender "M", "F" or "O".
 */
public class PassengerInfoEntity implements Serializable {

    @SerializedName("Type")
    private String type;

    @SerializedName("Title")
    private String title;

    /**
     * Only setGender writes this; Gson reads the field directly when serialising.
     */
    @SerializedName("Gender")
    private String gender;

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    /**
     * Stored as given; no code list is checked here.
     */
    @SerializedName("Nationality")
    private String nationality;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}
