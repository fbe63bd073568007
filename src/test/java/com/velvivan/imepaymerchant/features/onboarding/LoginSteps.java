package com.velvivan.imepaymerchant.features.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The steps of a login as a user takes them, shared by the start, login and security tests. */
public final class LoginSteps {

    private LoginSteps() {
    }

    /** The device online (the screens check the network before a request) and the phone permission granted. */
    public static void online() {
        AppTestSupport.backend();
        AppTestSupport.online();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** A returning agent (AppTestSupport.signedInHome) opens the security settings: Profile tab, then Security. */
    public static Activity securityScreen() {
        online();
        return AppTestSupport.tapFromHome("Profile", "Security");
    }

    /** Whether the text shows on the screen, in its latest dialog or as the latest toast. */
    public static boolean shows(Activity a, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return AppTestSupport.texts(a.getWindow().getDecorView()).contains(text)
                || d != null && d.isShowing() && AppTestSupport.texts(d.getWindow().getDecorView()).contains(text)
                || text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The view a user taps for the label on the screen (or the dialog over it): the button the label names
     * (android:labelFor), else the label's nearest ancestor that listens.
     */
    public static View button(Activity a, String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
        View v = root == null ? null : HomeTestSupport.find(root, label);
        if (v == null) v = HomeTestSupport.find(root = a.getWindow().getDecorView(), label);
        if (v == null) throw new AssertionError("no \"" + label + "\" shown: " + AppTestSupport.texts(root));
        if (v.getLabelFor() != View.NO_ID) return root.findViewById(v.getLabelFor());
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /**
     * Taps the button of the label, which must be shown and enabled, and lets its work land; what it starts (after a
     * server's reply) is left to AppTestSupport.next.
     */
    public static void tap(Activity a, String label) {
        View v = button(a, label);
        if (!v.isShown() || !v.isEnabled()) throw new AssertionError("\"" + label + "\" is not enabled");
        v.performClick();
        AppTestSupport.settle();
    }

    /** A first run: the splash shows onboarding, whose Continue opens the login screen. */
    public static Activity loginScreen() {
        online();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return AppTestSupport.tapThrough(AppTestSupport.next(splash), "Continue");
    }

    /** Types the mobile number into the login screen and asks for the OTP. */
    public static void requestOtp(Activity login, String msisdn) {
        ((EditText) login.findViewById(R.id.et_msisdn)).setText(msisdn);
        tap(login, "Next");
    }

    /** Types the OTP into the verification screen and sends it. */
    public static void enterOtp(Activity verify, String otp) {
        ((EditText) verify.findViewById(R.id.otp_pin_entry)).setText(otp);
        tap(verify, "Verify");
    }

    /** From the first run to the OTP sent for the number: returns the verification screen. */
    public static Activity otpScreen(String msisdn) {
        Activity login = loginScreen();
        requestOtp(login, msisdn);
        return AppTestSupport.next(login);
    }

    /** The whole login of the stand-in's agent: returns the verification screen after the right OTP was sent. */
    public static Activity loggedIn() {
        Activity verify = otpScreen(Ledger.AGENT_MSISDN);
        enterOtp(verify, Ledger.OTP);
        return verify;
    }
}
