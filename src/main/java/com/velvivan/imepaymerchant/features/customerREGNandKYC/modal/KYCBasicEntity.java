/*
 * Holds the personal part of a customer KYC record as plain strings that Gson maps to and from the
 * capitalized JSON keys. It marks itself as section 1 through the inherited section field. Callers
 * fill it through the setters and read it back through the getters. No setter checks, trims or
 * formats its input, so passing null replaces the "" default.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.modal;

import com.google.gson.annotations.SerializedName;

/**
 * Basic (personal) section of the KYC payload, serialized by Gson under the keys shown. Every text
 * field starts as "", the value that means "not set" to the form that restores it.
 */
public class KYCBasicEntity extends KYCParentEntity {
    @SerializedName("FirstName")
    private String firstName = "";
    @SerializedName("MiddleName")
    private String middleName = "";
    @SerializedName("LastName")
    private String lastName = "";
    @SerializedName("Gender")
    private String gender = "";
    /**
     * Sent alongside BirthDate as its own string; nothing here parses BirthDate or checks that it
     * matches this format.
     */
    @SerializedName("BirthDateFormat")
    private String birthDateFormat = "";
    @SerializedName("BirthDate")
    private String birthDate = "";
    @SerializedName("MaritalStatus")
    private String maritalStatus = "";
    @SerializedName("FatherName")
    private String fatherName = "";
    @SerializedName("GrandFatherName")
    private String grandFatherName = "";
    @SerializedName("Occupation")
    private String occupation = "";
    @SerializedName("Nationality")
    private String nationality = "";

    /**
     * Gson uses this no-argument constructor when it builds the object from JSON, so keys missing
     * from the input keep their "" defaults and the section stays 1 unless the JSON sets it.
     */
    public KYCBasicEntity() {
        super();
        // Set after super() so it replaces the base default of 0, and sent as "Section".
        section = 1;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Each setter stores its argument as given; pass "" rather than null to keep a field in its
     * not-set state.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDateFormat() {
        return birthDateFormat;
    }

    public void setBirthDateFormat(String birthDateFormat) {
        this.birthDateFormat = birthDateFormat;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getGrandFatherName() {
        return grandFatherName;
    }

    public void setGrandFatherName(String grandFatherName) {
        this.grandFatherName = grandFatherName;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}
