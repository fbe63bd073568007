package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.newSenderReceiver;

/**
 * A sender or receiver picked or typed in the send-money flow, passed to SendMoneyNewFragment
 * through the shared view model. The type is "sender" or "receiver"; a sender carries its ID number
 * and a receiver its gender.
 */
public class NewSenderReceiver {
    private String name;
    private String number;
    private String type;
    private String gender;
    private String idNumber;
    /**
     * True when the sender's documents are already on record, so no upload is asked after the
     * transfer.
     */
    private boolean documentUpload;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public boolean isDocumentUpload() {
        return documentUpload;
    }

    public void setDocumentUpload(boolean documentUpload) {
        this.documentUpload = documentUpload;
    }
}
