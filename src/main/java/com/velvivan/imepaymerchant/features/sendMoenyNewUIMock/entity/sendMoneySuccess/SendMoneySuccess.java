/*
 * Plain holder with no Gson annotations, filled through its setters by the code that finishes the
 * transfer. Each field starts null, and each getter returns the value last set. Values are kept as
 * text, so the amount stays in whatever form it was set.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.sendMoneySuccess;

/**
 * Result of a completed send-money transaction, emitted to the screen that shows the result.
 */
public class SendMoneySuccess {
    private String transactionID;
    private String pin;
    private String message;
    private String amount;

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
