/*
 * Holds one receiver's birth date and identity document details as plain strings, with each date
 * kept beside a separate format string. Gson maps each field to the JSON key in its annotation,
 * and Serializable lets instances be written with Java serialization.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Nothing here checks or converts a value: a date that does not match its format string, or an
 * empty ID number, is stored and serialized as given.
 */
public class GmePayReceiverInputModel implements Serializable {

    /**
     * Gson reads and writes the field directly, so the annotation string, not the field or getter
     * name, fixes the JSON key; changing the key breaks matching with the other side.
     */
    @SerializedName("birthDateFormat")
    private String birthDateFormat;

    @SerializedName("birthDate")
    private String birthDate;

    @SerializedName("idType")
    private String idType;

    @SerializedName("idIssuePlace")
    private String idIssuePlace;

    @SerializedName("idNumber")
    private String idNumber;

    @SerializedName("idIssuedDateFormat")
    private String idIssuedDateFormat;

    /**
     * Issued and expiry dates, like the birth date, are kept apart from their format strings, so a
     * reader must pair each date with its own format field.
     */
    @SerializedName("idIssuedDate")
    private String idIssuedDate;

    @SerializedName("idExpiryDateFormat")
    private String idExpiryDateFormat;

    @SerializedName("idExpiryDate")
    private String idExpiryDate;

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

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdIssuePlace() {
        return idIssuePlace;
    }

    public void setIdIssuePlace(String idIssuePlace) {
        this.idIssuePlace = idIssuePlace;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdIssuedDateFormat() {
        return idIssuedDateFormat;
    }

    public void setIdIssuedDateFormat(String idIssuedDateFormat) {
        this.idIssuedDateFormat = idIssuedDateFormat;
    }

    public String getIdIssuedDate() {
        return idIssuedDate;
    }

    public void setIdIssuedDate(String idIssuedDate) {
        this.idIssuedDate = idIssuedDate;
    }

    public String getIdExpiryDateFormat() {
        return idExpiryDateFormat;
    }

    public void setIdExpiryDateFormat(String idExpiryDateFormat) {
        this.idExpiryDateFormat = idExpiryDateFormat;
    }

    public String getIdExpiryDate() {
        return idExpiryDate;
    }

    public void setIdExpiryDate(String idExpiryDate) {
        this.idExpiryDate = idExpiryDate;
    }

    /**
     * Prints every field in declaration order, with unset fields shown as the text null.
     */
    @Override
    public String toString() {
        return "GmePayReceiverInputModel{" +
                "birthDateFormat='" + birthDateFormat + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", idType='" + idType + '\'' +
                ", idIssuePlace='" + idIssuePlace + '\'' +
                ", idNumber='" + idNumber + '\'' +
                ", idIssuedDateFormat='" + idIssuedDateFormat + '\'' +
                ", idIssuedDate='" + idIssuedDate + '\'' +
                ", idExpiryDateFormat='" + idExpiryDateFormat + '\'' +
                ", idExpiryDate='" + idExpiryDate + '\'' +
                '}';
    }
}
