package com.velvivan.imepaymerchant.data.model;

/**
 * One label and value line (for example "Amount" and "Rs. 100") of a receipt or request summary.
 */
public class FieldModel {

    private String fieldName;

    private String fieldValue;

    public FieldModel(String fieldName, String fieldValue) {
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
    }
}
