package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3;

/**
 * One label/value row of the transaction receipt shown by GenericReceiptFragment.
 */
public class ReceiptData {

    private String key;
    private String value;

    public ReceiptData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
