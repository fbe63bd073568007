package com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel;

import com.velvivan.imepaymerchant.views.utils.Constants;

/**
 * An error published on the deals screens' GenericViewModel; NO_ERROR means nothing to show.
 */
public class ErrorType {

    private Constants.ERROR_TYPE errorType;

    private String message;

    public Constants.ERROR_TYPE getErrorType() {
        return errorType;
    }

    public void setErrorType(Constants.ERROR_TYPE errorType) {
        this.errorType = errorType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
