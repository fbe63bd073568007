/*
 * Maps a sender's details from JSON with Gson: the service's response code and description,
 * identity data, registration and verification flags, the district and several URLs. Each field
 * binds to an exact capitalized key. The @Expose marks only matter when Gson is built to exclude
 * fields without that annotation. The class only holds values: getters and setters read and write
 * each field directly, with no checks or conversion.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.models.senderInformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SenderDetails implements Serializable {
    /**
     * Boxed Integer, so an absent key gives null, and unboxing it, for example in a comparison
     * with an int, throws NullPointerException.
     */
    @SerializedName("ResponseCode")
    @Expose
    private Integer responseCode;
    /**
     * Typed Object so Gson accepts any JSON value here: a string becomes a String, a number a
     * Double, an object a map, and a JSON null stays null. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("ResponseDescription")
    @Expose
    private Object responseDescription;
    @SerializedName("Msisdn")
    @Expose
    private String msisdn;
    @SerializedName("FullName")
    @Expose
    private String fullName;
    /**
     * The raw ID type value; its readable text arrives separately under IdTypeDescription.
     */
    @SerializedName("IdType")
    @Expose
    private String idType;
    @SerializedName("IdTypeDescription")
    @Expose
    private String idTypeDescription;
    @SerializedName("IdNumber")
    @Expose
    private String idNumber;
    @SerializedName("IdIssuePlace")
    @Expose
    private String idIssuePlace;
    /**
     * This and IsVerified are boxed Booleans, so a reply without the key leaves null, which is
     * distinct from false.
     */
    @SerializedName("IsIMEPayRegister")
    @Expose
    private Boolean isIMEPayRegister;
    @SerializedName("IDPicture")
    @Expose
    private String iDPicture;
    @SerializedName("DocumentFrontUrl")
    @Expose
    private String documentFrontUrl;
    /**
     * Kept as a String, so Gson reads a numeric JSON value here as its text; 27 becomes "27".
     */
    @SerializedName("DistrictId")
    @Expose
    private String districtId;
    @SerializedName("IsVerified")
    @Expose
    private Boolean isVerified;
    @SerializedName("EncryptUrl")
    @Expose
    private String encryptUrl;

    /**
     * 
     * @return
     *     The responseCode
     */
    public Integer getResponseCode() {
        return responseCode;
    }

    /**
     * 
     * @param responseCode
     *     The ResponseCode
     */
    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * 
     * @return
     *     The responseDescription
     */
    public Object getResponseDescription() {
        return responseDescription;
    }

    /**
     * 
     * @param responseDescription
     *     The ResponseDescription
     */
    public void setResponseDescription(Object responseDescription) {
        this.responseDescription = responseDescription;
    }

    /**
     * 
     * @return
     *     The msisdn
     */
    public String getMsisdn() {
        return msisdn;
    }

    /**
     * 
     * @param msisdn
     *     The Msisdn
     */
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     * 
     * @return
     *     The fullName
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * 
     * @param fullName
     *     The FullName
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * 
     * @return
     *     The idType
     */
    public String getIdType() {
        return idType;
    }

    /**
     * 
     * @param idType
     *     The IdType
     */
    public void setIdType(String idType) {
        this.idType = idType;
    }

    /**
     * 
     * @return
     *     The idTypeDescription
     */
    public String getIdTypeDescription() {
        return idTypeDescription;
    }

    /**
     * 
     * @param idTypeDescription
     *     The IdTypeDescription
     */
    public void setIdTypeDescription(String idTypeDescription) {
        this.idTypeDescription = idTypeDescription;
    }

    /**
     * 
     * @return
     *     The idNumber
     */
    public String getIdNumber() {
        return idNumber;
    }

    /**
     * 
     * @param idNumber
     *     The IdNumber
     */
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * 
     * @return
     *     The idIssuePlace
     */
    public String getIdIssuePlace() {
        return idIssuePlace;
    }

    /**
     * 
     * @param idIssuePlace
     *     The IdIssuePlace
     */
    public void setIdIssuePlace(String idIssuePlace) {
        this.idIssuePlace = idIssuePlace;
    }

    /**
     * 
     * @return
     *     The isIMEPayRegister
     */
    public Boolean getIsIMEPayRegister() {
        return isIMEPayRegister;
    }

    /**
     * 
     * @param isIMEPayRegister
     *     The IsIMEPayRegister
     */
    public void setIsIMEPayRegister(Boolean isIMEPayRegister) {
        this.isIMEPayRegister = isIMEPayRegister;
    }

    /**
     * 
     * @return
     *     The iDPicture
     */
    public String getIDPicture() {
        return iDPicture;
    }

    /**
     * 
     * @param iDPicture
     *     The IDPicture
     */
    public void setIDPicture(String iDPicture) {
        this.iDPicture = iDPicture;
    }

    /**
     * 
     * @return
     *     The documentFrontUrl
     */
    public String getDocumentFrontUrl() {
        return documentFrontUrl;
    }

    /**
     * 
     * @param documentFrontUrl
     *     The DocumentFrontUrl
     */
    public void setDocumentFrontUrl(String documentFrontUrl) {
        this.documentFrontUrl = documentFrontUrl;
    }

    /**
     * 
     * @return
     *     The districtId
     */
    public String getDistrictId() {
        return districtId;
    }

    /**
     * 
     * @param districtId
     *     The DistrictId
     */
    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    /**
     * 
     * @return
     *     The isVerified
     */
    public Boolean getIsVerified() {
        return isVerified;
    }

    /**
     * 
     * @param isVerified
     *     The IsVerified
     */
    public void setIsVerified(Boolean isVerified) {
        this.isVerified = isVerified;
    }

    /**
     *
     * @return
     *     The EncryptURl
     */
    public String getEncryptUrl() {
        return encryptUrl;
    }

    /**
     *
     * @param encryptUrl
     *     The EncryptUrl
     */
    public void setEncryptUrl(String encryptUrl) {
        this.encryptUrl = encryptUrl;
    }

}
