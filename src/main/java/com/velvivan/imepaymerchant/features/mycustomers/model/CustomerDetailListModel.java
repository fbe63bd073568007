package com.velvivan.imepaymerchant.features.mycustomers.model;

/**
 * One row of the customer detail screen: a label, its value and an optional second value shown
 * beside it (the time of a date row).
 */
public class CustomerDetailListModel {
    private String keyName;
    private String keyValue;
    private String keyValue2;

    public CustomerDetailListModel(String keyName, String keyValue, String keyValue2) {
        this.keyName = keyName;
        this.keyValue = keyValue;
        this.keyValue2 = keyValue2;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public String getKeyValue2() {
        return keyValue2;
    }
}
