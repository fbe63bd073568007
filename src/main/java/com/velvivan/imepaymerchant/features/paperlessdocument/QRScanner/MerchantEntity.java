/*
 * Holds the six fields of one scanned merchant code, five as text and the amount as a float parsed
 * once in the constructor. Serializable lets an instance be carried in an Intent or Bundle extra.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.QRScanner;

import java.io.Serializable;

public class MerchantEntity implements Serializable {
    private String ticketID;
    private String merchantCode;
    private String eventCode;
    private String ticketType;
    private String transactionID;
    private float amount;

    public MerchantEntity(String ticketID, String merchantCode, String eventCode, String ticketType, String transactionID, String amount) {
        this.ticketID = ticketID;
        this.merchantCode = merchantCode;
        this.eventCode = eventCode;
        this.ticketType = ticketType;
        this.transactionID = transactionID;
        // Text such as "abc" throws NumberFormatException, which stops construction;
        // toMerchantEntity relies on this to reject the code.
        this.amount = Float.parseFloat(amount);
    }

    public String getTicketID() {
        return ticketID;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public float getAmount() {
        return amount;
    }
}
