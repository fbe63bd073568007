/*
 * Gson fills each private field from the JSON key named in its @SerializedName and leaves it null
 * when that key is missing. Every field also has a setter, so callers can fill or change the
 * detail after parsing. Being Serializable, it can travel inside the Serializable lookup response
 * in a Bundle or Intent extra.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The receiver's identity on record for an ICN ("PayMoneyReceiverDetail" of the lookup). Every
 * field is null when the receiver has not been paid before; callers test the receiver name for
 * that.
 */
public class PayMoneyReceiverDetail implements Serializable {

    @SerializedName("ReceiverName")
    @Expose
    private String receiverName;

    @SerializedName("ReceiverIdType")
    @Expose
    private String receiverIdType;

    /**
     * A separate key from ReceiverIdType; both are stored as sent and not checked against each
     * other.
     */
    @SerializedName("ReceiverIdDescription")
    @Expose
    private String receiverIdDescription;

    @SerializedName("IdNumber")
    @Expose
    private String idNumber;

    @SerializedName("IdIssuePlace")
    @Expose
    private String idIssuePlace;

    @SerializedName("AdIdExpiryDate")
    @Expose
    private String adIdExpiryDate;

    /**
     * Kept as raw text from "IDTypeFormat"; nothing in this class applies it to idNumber.
     */
    @SerializedName("IDTypeFormat")
    @Expose
    private String iDTypeFormat;

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverIdType() {
        return receiverIdType;
    }

    public void setReceiverIdType(String receiverIdType) {
        this.receiverIdType = receiverIdType;
    }

    public String getReceiverIdDescription() {
        return receiverIdDescription;
    }

    public void setReceiverIdDescription(String receiverIdDescription) {
        this.receiverIdDescription = receiverIdDescription;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdIssuePlace() {
        return idIssuePlace;
    }

    public void setIdIssuePlace(String idIssuePlace) {
        this.idIssuePlace = idIssuePlace;
    }

    public String getAdIdExpiryDate() {
        return adIdExpiryDate;
    }

    public void setAdIdExpiryDate(String adIdExpiryDate) {
        this.adIdExpiryDate = adIdExpiryDate;
    }

    public String getIDTypeFormat() {
        return iDTypeFormat;
    }

    public void setIDTypeFormat(String iDTypeFormat) {
        this.iDTypeFormat = iDTypeFormat;
    }
}
