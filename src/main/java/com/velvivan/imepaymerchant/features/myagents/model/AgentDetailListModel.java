package com.velvivan.imepaymerchant.features.myagents.model;

/**
 * One row of the agent detail screen: a label, its value and an optional second value shown
 * beside it (the time of a date row).
 */
public class AgentDetailListModel {
    private String keyName;
    private String keyValue;
    private String keyValue2;

    public AgentDetailListModel(String keyName, String keyValue, String keyValue2) {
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
