/*
 * Holds an agent's identity and registration document details: PAN/VAT, registration and citizen
 * numbers, the citizen issue date and place, and URLs for uploaded document images. Gson maps each
 * field to a JSON key of the same name. It is one section of AgentREGNSignUpEntity.
 */
package com.velvivan.imepaymerchant.data.model.agent_registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentREGNDocumentEntity {

    /**
     * Like every field here, it defaults to an empty string. A Gson-built object missing this key
     * keeps "", and an untouched object serializes "" instead of omitting the key.
     */
    @SerializedName("panVATNumber")
    @Expose
    private String panVATNumber = "";

    @SerializedName("registrationNumber")
    @Expose
    private String registrationNumber = "";

    @SerializedName("citizenNumber")
    @Expose
    private String citizenNumber = "";
    /**
     * A plain string with no format check, so the date is sent exactly as a caller sets it.
     */
    @SerializedName("citizenIssuedDate")
    @Expose
    private String citizenIssuedDate = "";
    @SerializedName("citizenIssuedPlace")
    @Expose
    private String citizenIssuedPlace = "";
    /**
     * The URL fields only store link text. Nothing here uploads files or checks that a URL is set
     * when its matching number field is.
     */
    @SerializedName("panvatUrl")
    @Expose
    private String panvatUrl = "";
    @SerializedName("citizenFrontUrl")
    @Expose
    private String citizenFrontUrl = "";
    @SerializedName("citizenBackUrl")
    @Expose
    private String citizenBackUrl = "";


    /**
     * Like the other URLs, it defaults to "". It pairs with registrationNumber in the same way
     * panvatUrl pairs with panVATNumber.
     */
    @SerializedName("companyRegistrationUrl")
    @Expose
    private String companyRegistrationUrl = "";

    public String getPanVATNumber() {
        return panVATNumber;
    }

    public void setPanVATNumber(String panVATNumber) {
        this.panVATNumber = panVATNumber;
    }

    public String getCitizenNumber() {
        return citizenNumber;
    }

    public void setCitizenNumber(String citizenNumber) {
        this.citizenNumber = citizenNumber;
    }

    public String getCitizenIssuedDate() {
        return citizenIssuedDate;
    }

    public void setCitizenIssuedDate(String citizenIssuedDate) {
        this.citizenIssuedDate = citizenIssuedDate;
    }

    public String getCitizenIssuedPlace() {
        return citizenIssuedPlace;
    }

    public void setCitizenIssuedPlace(String citizenIssuedPlace) {
        this.citizenIssuedPlace = citizenIssuedPlace;
    }

    public String getPanvatUrl() {
        return panvatUrl;
    }

    public void setPanvatUrl(String panvatUrl) {
        this.panvatUrl = panvatUrl;
    }

    public String getCitizenFrontUrl() {
        return citizenFrontUrl;
    }

    public void setCitizenFrontUrl(String citizenFrontUrl) {
        this.citizenFrontUrl = citizenFrontUrl;
    }

    public String getCitizenBackUrl() {
        return citizenBackUrl;
    }

    public void setCitizenBackUrl(String citizenBackUrl) {
        this.citizenBackUrl = citizenBackUrl;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getCompanyRegistrationUrl() {
        return companyRegistrationUrl;
    }

    public void setCompanyRegistrationUrl(String companyRegistrationUrl) {
        this.companyRegistrationUrl = companyRegistrationUrl;
    }
}
