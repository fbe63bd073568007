package com.velvivan.imepaymerchant.data.model.myInsurance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One name and value line of the user's insurance details ("InsuranceFields").
 */
public class InsuranceFieldsItem {

    @Expose
    @SerializedName("FieldName")
    private String fieldName;

    @Expose
    @SerializedName("FieldValue")
    private String fieldValue;

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }
}
