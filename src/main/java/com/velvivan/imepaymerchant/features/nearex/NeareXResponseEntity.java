/*
 * Mutable holder for seven string fields, each with its own getter and setter. Nothing is parsed
 * or checked, so any field that was never set reads as null.
 */
package com.velvivan.imepaymerchant.features.nearex;

public class NeareXResponseEntity {
    private String statusCode;
    private String stausDesc;
    private String transactionID;
    private String transactionTime;

    private String cardID;
    private String cardStatus;
    /**
     * The balance is kept as text, so it must be parsed before any arithmetic.
     */
    private String cardBalance;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStausDesc() {
        return stausDesc;
    }

    public void setStausDesc(String stausDesc) {
        this.stausDesc = stausDesc;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }
}
