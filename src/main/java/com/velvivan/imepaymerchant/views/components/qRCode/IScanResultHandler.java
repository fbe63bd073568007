package com.velvivan.imepaymerchant.views.components.qRCode;

/**
 * A screen hosting the QR scanner (BarcodeCaptureFragment) that hears each code it reads.
 */
public interface IScanResultHandler {
    void scanResult(ScanResult result);
}
