package com.velvivan.imepaymerchant.views.components.qRCode;

/**
 * The text a QR scan read.
 */
public class ScanResult {

    private final String rawResult;

    public ScanResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public String getRawResult() {
        return rawResult;
    }
}
