/*
 * Stores the document data of an agent sign-up: the panVATNumber, registration and citizen
 * numbers, and the issue date and place of the citizen document. It also holds URL strings for the
 * panvat document, both sides of the citizen document and the company registration document. Every
 * value is a string bound to a JSON key by Gson, and the getters and setters pass it through
 * unchanged.
 */
package com.velvivan.imepaymerchant.data.model.agentsignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentOnBoardDocumentEntity {

    /**
     * These fields default to "" instead of null, so Gson writes them as empty strings rather than
     * dropping them, unless a setter has stored null.
     */
    @Expose
    @SerializedName("panVATNumber")
    private String panVATNumber = "";
    @Expose
    @SerializedName("registrationNumber")
    private String registrationNumber = "";
    @Expose
    @SerializedName("citizenNumber")
    private String citizenNumber = "";
    /**
     * citizenIssuedDate is kept as free text. Nothing here parses or validates its format, so
     * callers decide the date form that is sent.
     */
    @Expose
    @SerializedName("citizenIssuedDate")
    private String citizenIssuedDate = "";
    @Expose
    @SerializedName("citizenIssuedPlace")
    private String citizenIssuedPlace = "";
    /**
     * The URL fields only hold strings; the class neither uploads nor checks them. A getter
     * returns "" for a URL that has not been set.
     */
    @Expose
    @SerializedName("panvatUrl")
    private String panvatUrl = "";
    @Expose
    @SerializedName("citizenFrontUrl")
    private String citizenFrontUrl = "";
    @Expose
    @SerializedName("citizenBackUrl")
    private String citizenBackUrl = "";
    @Expose
    @SerializedName("companyRegisterDocumentUrl")
    private String companyRegisterDocumentUrl = "";

    public String getCompanyRegisterDocumentUrl() {
        return companyRegisterDocumentUrl;
    }

    public void setCompanyRegisterDocumentUrl(String companyRegisterDocumentUrl) {
        this.companyRegisterDocumentUrl = companyRegisterDocumentUrl;
    }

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
}
