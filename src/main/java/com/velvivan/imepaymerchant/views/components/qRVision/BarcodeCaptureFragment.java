/*
 * On every resume the fragment starts the camera and arms one decode, and onScanned hands the read
 * text to deliver. deliver picks the first receiver that applies: the listener given to
 * registerListner, then the parent fragment, then the host activity when they implement
 * IScanResultHandler. After each read, a re-arm is posted two seconds later and runs only if the
 * fragment is still resumed. So scanning stops while paused and starts again on the next onResume,
 * and text with no receiver is dropped.
 */
package com.velvivan.imepaymerchant.views.components.qRVision;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.velvivan.imepaymerchant.views.components.qRCode.IScanResultHandler;
import com.velvivan.imepaymerchant.views.components.qRCode.ScanResult;

import java.util.Collections;
import java.util.List;

/**
 * The camera QR scanner as a fragment. It reads one code at a time and hands the text to the
 * registered listener, or else to the parent fragment or activity when it is an
 * IScanResultHandler; scanning goes on while the fragment is shown.
 */
public class BarcodeCaptureFragment extends Fragment {

    /**
     * Gap between a delivered read and the next decode, so a code held in front of the camera is
     * delivered at most once every 2000 ms.
     */
    private static final long RESCAN_DELAY_MS = 2000;

    private DecoratedBarcodeView barcodeView;
    private final BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            onScanned(result);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Set before the fragment is shown, as IMEPayScannerHandler.getScannerFragment does. When set
     * it takes priority over any parent or activity handler.
     */
    private IMEPayScannerHandler.IReceiveScanResult listener;

    public void registerListner(IMEPayScannerHandler.IReceiveScanResult listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        barcodeView = new DecoratedBarcodeView(inflater.getContext());
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE)));
        barcodeView.setStatusText("");
        return barcodeView;
    }

    @Override
    public void onResume() {
        super.onResume();
        barcodeView.resume();
        // Armed again on each resume because decodeSingle reports only one code.
        barcodeView.decodeSingle(scanCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    /**
     * Delivers one read code, then listens for the next one after a short pause.
     */
    void onScanned(BarcodeResult result) {
        deliver(result.getText());
        // The re-arm is posted on the view itself, so it needs the view that onCreateView built.
        if (barcodeView != null) {
            barcodeView.postDelayed(() -> {
                // isResumed is checked when the delay ends, not when it is posted. If the fragment
                // was paused meanwhile, the camera is stopped and onResume will arm the decode
                // instead.
                if (isResumed()) barcodeView.decodeSingle(scanCallback);
            }, RESCAN_DELAY_MS);
        }
    }

    void deliver(String content) {
        // Only null is dropped; an empty string is still delivered.
        if (content == null) return;
        if (listener != null) {
            // The listener gets the bare String, while the IScanResultHandler fallbacks get it
            // wrapped in a ScanResult.
            listener.onScanResult(content);
        } else if (getParentFragment() instanceof IScanResultHandler) {
            ((IScanResultHandler) getParentFragment()).scanResult(new ScanResult(content));
        } else if (getActivity() instanceof IScanResultHandler) {
            ((IScanResultHandler) getActivity()).scanResult(new ScanResult(content));
        }
    }
}
