/*
 * Stand-in for thealeksandr's PFLockScreen-Android (com.beautycoder.pflockscreen, JitPack only), in
 * the variant the app was built with, which no registry serves. Only the members the app calls.
 */
package com.beautycoder.pflockscreen.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beautycoder.pflockscreen.PFFLockScreenConfiguration;
import com.beautycoder.pflockscreen.security.FingerPrintHandler;
import com.beautycoder.pflockscreen.security.PFFingerprintPinCodeHelper;
import com.beautycoder.pflockscreen.security.PFSecurityException;

/**
 * The lock screen: a title, one dot per code digit and a number pad (with a fingerprint key when
 * the configuration asks for it). In MODE_AUTH a full code is checked against the encoded PIN
 * code, and the listener hears whether it matched; a recognised fingerprint also unlocks. In
 * MODE_CREATE a full code is encoded, which creates the PIN key.
 */
public class PFLockScreenFragment extends Fragment {

    public interface OnPFLockScreenLoginListener {
        void onCodeInputSuccessful();

        void onFingerprintSuccessful();

        void onPinLoginFailed();

        void onFingerprintLoginFailed(String errorCause);
    }

    private static final String KEY_DELETE = "\u232B";
    private static final String KEY_FINGERPRINT = "FP";

    private PFFLockScreenConfiguration configuration =
            new PFFLockScreenConfiguration.Builder(null).build();
    private String encodedPinCode = "";
    private OnPFLockScreenLoginListener loginListener;
    private final StringBuilder code = new StringBuilder();
    private LinearLayout dots;
    private View fingerprintKey;
    private FingerPrintHandler fingerPrintHandler;
    private boolean fingerprintHidden;

    public void setConfiguration(PFFLockScreenConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setEncodedPinCode(String encodedPinCode) {
        this.encodedPinCode = encodedPinCode;
    }

    public void setLoginListener(OnPFLockScreenLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Removes the fingerprint key and stops listening for a fingerprint.
     */
    public void hideFingerPrintLayout() {
        fingerprintHidden = true;
        if (fingerprintKey != null) fingerprintKey.setVisibility(View.INVISIBLE);
        if (fingerPrintHandler != null) fingerPrintHandler.stop();
    }

    private boolean fingerprintUsable() {
        return !fingerprintHidden && configuration.isUseFingerprint()
                && configuration.getMode() == PFFLockScreenConfiguration.MODE_AUTH
                && fingerPrintHandler != null && fingerPrintHandler.isFingerprintsExists();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fingerPrintHandler = new FingerPrintHandler(getContext(), new FingerPrintHandler.OnPFLockScreenFingerprintListener() {
            @Override
            public void onFingerprintSuccessful() {
                if (loginListener != null) loginListener.onFingerprintSuccessful();
            }

            @Override
            public void onFingerprintLoginFailed(String message) {
                if (loginListener != null) loginListener.onFingerprintLoginFailed(message);
            }
        });
        float density = inflater.getContext().getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(inflater.getContext());
        title.setText(configuration.getTitle());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        root.addView(title);

        dots = new LinearLayout(inflater.getContext());
        dots.setGravity(Gravity.CENTER);
        dots.setPadding(0, padding, 0, padding);
        for (int i = 0; i < configuration.getCodeLength(); i++) {
            TextView dot = new TextView(inflater.getContext());
            dot.setTextSize(24);
            dot.setPadding(padding / 2, 0, padding / 2, 0);
            dots.addView(dot);
        }
        root.addView(dots);

        GridLayout keys = new GridLayout(inflater.getContext());
        keys.setColumnCount(3);
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", KEY_FINGERPRINT, "0", KEY_DELETE};
        for (String label : labels) {
            TextView key = new TextView(inflater.getContext());
            key.setText(label);
            key.setTag(label);
            key.setTextSize(24);
            key.setGravity(Gravity.CENTER);
            key.setPadding(padding, padding, padding, padding);
            key.setOnClickListener(this::onKey);
            if (KEY_FINGERPRINT.equals(label)) {
                fingerprintKey = key;
                key.setVisibility(fingerprintUsable() ? View.VISIBLE : View.INVISIBLE);
            }
            keys.addView(key);
        }
        root.addView(keys);
        showDots();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fingerprintUsable()) fingerPrintHandler.init();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fingerPrintHandler != null) fingerPrintHandler.stop();
    }

    private void onKey(View key) {
        String label = (String) key.getTag();
        if (KEY_FINGERPRINT.equals(label)) {
            if (fingerprintUsable()) fingerPrintHandler.init();
            return;
        }
        if (KEY_DELETE.equals(label)) {
            if (code.length() > 0) code.deleteCharAt(code.length() - 1);
        } else if (code.length() < configuration.getCodeLength()) {
            code.append(label);
        }
        showDots();
        if (code.length() == configuration.getCodeLength()) {
            onCodeComplete(code.toString());
            code.setLength(0);
            showDots();
        }
    }

    private void onCodeComplete(String enteredCode) {
        try {
            if (configuration.getMode() == PFFLockScreenConfiguration.MODE_CREATE) {
                // This stub throws away the encoded code and tells no listener. The library
                // instead hands the encoded code to its code-create listener.
                PFFingerprintPinCodeHelper.getInstance().encodePin(getContext(), enteredCode);
                return;
            }
            String pin = PFFingerprintPinCodeHelper.getInstance().decodePin(encodedPinCode);
            if (enteredCode.equals(pin)) {
                if (loginListener != null) loginListener.onCodeInputSuccessful();
                return;
            }
        } catch (PFSecurityException e) {
            // an unreadable stored code counts as a wrong code
        }
        if (loginListener != null) loginListener.onPinLoginFailed();
    }

    private void showDots() {
        if (dots == null) return;
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((TextView) dots.getChildAt(i)).setText(i < code.length() ? "\u25CF" : "\u25CB");
        }
    }
}
