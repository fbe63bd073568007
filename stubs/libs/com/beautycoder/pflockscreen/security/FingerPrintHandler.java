/*
 * Stand-in for thealeksandr's PFLockScreen-Android (com.beautycoder.pflockscreen, JitPack only), in
 * the variant the app was built with, which no registry serves. Only the members the app calls.
 */
package com.beautycoder.pflockscreen.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Listens for a fingerprint (between init and stop) and tells the listener whether it matched.
 */
public class FingerPrintHandler {

    public interface OnPFLockScreenFingerprintListener {
        void onFingerprintSuccessful();

        void onFingerprintLoginFailed(String message);
    }

    private final Context context;
    private final OnPFLockScreenFingerprintListener listener;
    private CancellationSignal cancellationSignal;

    public FingerPrintHandler(Context context, OnPFLockScreenFingerprintListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    private FingerprintManager manager() {
        return context == null ? null : (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    /**
     * True when the device has a fingerprint reader with at least one enrolled finger.
     */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public boolean isFingerprintsExists() {
        try {
            FingerprintManager manager = manager();
            return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Starts listening.
     */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public void init() {
        if (!isFingerprintsExists()) return;
        stop();
        cancellationSignal = new CancellationSignal();
        manager().authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (listener != null) listener.onFingerprintLoginFailed(errString == null ? "" : errString.toString());
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                if (listener != null) listener.onFingerprintLoginFailed(helpString == null ? "" : helpString.toString());
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (listener != null) listener.onFingerprintSuccessful();
            }

            @Override
            public void onAuthenticationFailed() {
                if (listener != null) listener.onFingerprintLoginFailed("Fingerprint not recognized");
            }
        }, null);
    }

    /**
     * Stops listening.
     */
    public void stop() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
