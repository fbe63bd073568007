package com.velvivan.imepaymerchant.features.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;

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

    /** A returning agent (AppTestSupport.signedInHome) opens the security settings, as the profile tab does. */
    public static Activity securityScreen() {
        online();
        AgentHomeActivity home = (AgentHomeActivity) AppTestSupport.signedInHome();
        home.showFragmentInActivityOnly(R.layout.fragment_security, FragmentTitleMapper.getFragmentName(R.layout.fragment_security), null);
        return AppTestSupport.next(home);
    }

    /** Whether the text shows on the screen, in its latest dialog or as the latest toast. */
    public static boolean shows(Activity a, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return AppTestSupport.texts(a.getWindow().getDecorView()).contains(text)
                || d != null && d.isShowing() && AppTestSupport.texts(d.getWindow().getDecorView()).contains(text)
                || text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** A first run: the splash shows onboarding, whose button opens the login screen. */
    public static Activity loginScreen() {
        online();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Activity onBoarding = AppTestSupport.next(splash);
        onBoarding.findViewById(R.id.btn_continue).performClick();
        return AppTestSupport.next(onBoarding);
    }

    /** Types the mobile number into the login screen and asks for the OTP. */
    public static void requestOtp(Activity login, String msisdn) {
        ((EditText) login.findViewById(R.id.et_msisdn)).setText(msisdn);
        login.findViewById(R.id.fab).performClick();
    }

    /** Types the OTP into the verification screen and sends it. */
    public static void enterOtp(Activity verify, String otp) {
        ((EditText) verify.findViewById(R.id.otp_pin_entry)).setText(otp);
        verify.findViewById(R.id.fab).performClick();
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
