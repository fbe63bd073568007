package com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel;

/**
 * What InsurancePremiumPaymentActivity keeps of the payment in progress, whichever insurer it is
 * for: the key that picks the insert call, the amount and merchant code sent for cashback, the
 * number shown on the review, the customer details and the PIN once it is entered.
 */
public class GenenericPaymentEntity {
    private String key;
    private String amount;
    private String merchantCode;
    private String number;
    private String pin;
    private String customerName;
    private String customerMobileNumber;
    private String dob;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerMobileNumber(String customerMobileNumber) {
        this.customerMobileNumber = customerMobileNumber;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }
}
