/*
 * Builds a full-screen camera preview that decodes QR codes only, arms a single decode in
 * onCreate, and turns the first text read into the activity result before finishing. The
 * callback's barcodeResult forwards to onScanned. onResume and onPause start and stop the camera
 * with the activity, and the decode armed at creation stays pending across those pauses until a
 * code is read.
 */
package com.velvivan.imepaymerchant.views.components.qRVision;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Collections;
import java.util.List;

/**
 * The camera QR scanner as a screen: the first code read is returned as RESULT_OK with its text
 * under the extra "IMEPayBarcode"; back returns RESULT_CANCELED.
 */
public class BarcodeCaptureActivity extends AppCompatActivity {

    /**
     * The caller reads the scanned text from the result Intent with this key in onActivityResult.
     */
    public static final String BARCODE_TEXT = "IMEPayBarcode";

    private DecoratedBarcodeView barcodeView;
    private final BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            onScanned(result);
        }

        // Left empty, so no candidate points are drawn while searching.
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = new DecoratedBarcodeView(this);
        // Limiting the decoder to QR_CODE means other barcode formats in view are ignored.
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE)));
        barcodeView.setStatusText("");
        setContentView(barcodeView);
        // decodeSingle reports one result only; since onScanned finishes the activity, no second
        // decode is ever needed.
        barcodeView.decodeSingle(scanCallback);
    }

    void onScanned(BarcodeResult result) {
        Intent data = new Intent();
        data.putExtra(BARCODE_TEXT, result.getText());
        // The result is set before finish so that it reaches the caller; a back press without a
        // read leaves the default RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }
}
