package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.customerProfileEntity;

/**
 * Asks SendMoneyNewFragment to load a registered customer's profile: the agent's msisdn, the
 * customer's number as user id, and whether the customer holds an IME Pay wallet.
 */
public class CustomerData {
    private String msisdn;
    private String userId;
    private boolean IMEPayRegister;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isIMEPayRegister() {
        return IMEPayRegister;
    }

    public void setIMEPayRegister(boolean IMEPayRegister) {
        this.IMEPayRegister = IMEPayRegister;
    }
}
