/*
 * Holds an error message and an integer icon type as a plain mutable pair.
 */
package com.velvivan.imepaymerchant.features.commons;

public class GenericError {

    private String errorMessage;
    private int iconType;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }
}
