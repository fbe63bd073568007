package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.senderDetailEntity;

/**
 * The sender's mobile number or customer card typed in SenderDetailsFragment; SendMoneyNewFragment
 * loads the sender information for it.
 */
public class SenderDetail {
    private String sender;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
