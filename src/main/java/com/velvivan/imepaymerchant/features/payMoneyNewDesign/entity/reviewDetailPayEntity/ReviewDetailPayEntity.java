/*
 * Plain mutable holder with no Gson annotations, so it is built in code rather than parsed from a
 * reply. Each field starts null until its setter is called, and each getter returns the value last
 * set. Callers fill it field by field.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.entity.reviewDetailPayEntity;

/**
 * The receiver's answers confirmed on the pay-money review screen. ControlNumberFragment sends them
 * with the pay-out once the PIN is entered.
 */
public class ReviewDetailPayEntity {
    private String purpose;
    private String occupation;
    private String relation;
    private String gender;
    /**
     * Stored as entered; nothing here checks its format or length.
     */
    private String idNumber;

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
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
}
