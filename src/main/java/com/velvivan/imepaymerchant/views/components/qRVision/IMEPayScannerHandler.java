package com.velvivan.imepaymerchant.views.components.qRVision;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Opens the QR scanner: as a screen of its own (the text comes back in onActivityResult under
 * BarcodeCaptureActivity.BARCODE_TEXT) or as a fragment that reports to a callback.
 */
public class IMEPayScannerHandler {

    /**
     * Hears the text of each QR code read.
     */
    public interface IReceiveScanResult {
        void onScanResult(String content);
    }

    private final Context ctx;

    public IMEPayScannerHandler(Context ctx) {
        this.ctx = ctx;
    }

    public void openScannerActivity(int requestCode) {
        if (!(ctx instanceof Activity)) {
            throw new IllegalStateException("The scanner screen can only be opened from an Activity");
        }
        ((Activity) ctx).startActivityForResult(new Intent(ctx, BarcodeCaptureActivity.class), requestCode);
    }

    public Fragment getScannerFragment(IReceiveScanResult callback) {
        BarcodeCaptureFragment fragment = new BarcodeCaptureFragment();
        fragment.registerListner(callback);
        return fragment;
    }
}
