/*
 * Message-only Throwable subclass; callers must catch or declare it.
 */
package com.velvivan.imepaymerchant.views.utils;

public class CustomHTTPException extends Throwable {

    public CustomHTTPException(String message) {
        super(message);
    }

}
