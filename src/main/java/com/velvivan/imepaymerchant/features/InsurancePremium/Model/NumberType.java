package com.velvivan.imepaymerchant.features.InsurancePremium.Model;

/**
 * One choice of the number-type list (policy, debit note or bill number): the text shown and the
 * value used, which the insurance screens set to the same string.
 */
public class NumberType {
    private String text;
    private String value;

    public NumberType(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
