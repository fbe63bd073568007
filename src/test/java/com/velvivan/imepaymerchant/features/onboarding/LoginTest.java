/*
 * Walks the first run through the splash, onboarding and login screens with LoginSteps and checks
 * where each OTP answer leads. The known agent reaches home, with the password held by
 * EncryptionManager and not in the preferences. A pending registration reaches the review screen,
 * and an unknown number goes on to agent sign-up. The tests also check that a short number never
 * reaches the server and that an invalid ten-digit number costs exactly one request. A wrong OTP
 * must clear the entry and keep the screen open.
 */
package com.velvivan.imepaymerchant.features.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.AgentSignUpConfirmActivity;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** First run and login: the number, the OTP, and where the OTP's answer leads. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void agentLogsInWithNumberAndOtpAndLandsHome() {
        Activity login = LoginSteps.loginScreen();
        assertEquals(SignUpActivity.class, login.getClass());

        Activity verify = LoginSteps.otpScreen(Ledger.AGENT_MSISDN);
        assertEquals(VerifyOTPActivity.class, verify.getClass());
        // The number typed without a prefix is shown back after +977.
        assertTrue(AppTestSupport.texts(verify.getWindow().getDecorView()).contains("A six digit code was sent to +977 " + Ledger.AGENT_MSISDN));

        LoginSteps.enterOtp(verify, Ledger.OTP);
        Activity home = AppTestSupport.next(verify);
        assertEquals(AgentHomeActivity.class, home.getClass());
        // The password the OTP handed out signs the next requests; the menu came with it.
        assertEquals(Ledger.AGENT_PASSWORD, EncryptionManager.getInstance().getPassword());
        // The agent's name and the menu-fetched flag are stored in the shared preferences during
        // login.
        assertEquals(Ledger.AGENT_NAME, IMEPAYApplication.getStorage().getString("userFullName", ""));
        assertTrue(IMEPAYApplication.getStorage().getBoolean("PREF_HAS_MENU_BEEN_FETCHED", false));
    }

    @Test
    public void passwordFromTheOtpIsKeptOnlyEncrypted() {
        Activity verify = LoginSteps.loggedIn();
        assertEquals(AgentHomeActivity.class, AppTestSupport.next(verify).getClass());
        // The password signs the next requests from the encrypted store; no plain copy is left in the preferences.
        assertEquals(Ledger.AGENT_PASSWORD, EncryptionManager.getInstance().getPassword());
        assertFalse(IMEPAYApplication.getStorage().contains("userPassword"));
        // Scans every stored value, so a plain copy under any key fails, not only one under
        // userPassword.
        assertFalse(IMEPAYApplication.getStorage().getAll().containsValue(Ledger.AGENT_PASSWORD));
    }

    @Test
    public void badNumberIsRefusedAndWrongOtpShowsTheServersError() {
        Activity login = LoginSteps.loginScreen();
        // The request count is noted first, so the check below counts only requests made by this
        // test.
        int before = AppTestSupport.backend().received().size();
        EditText number = login.findViewById(R.id.et_msisdn);
        number.setText("98000");
        // Short of ten digits the Next button is hidden and disabled: nothing can be asked of the server.
        assertFalse(LoginSteps.button(login, "Next").isShown());
        assertFalse(LoginSteps.button(login, "Next").isEnabled());
        // Ten digits that are no mobile number: the server's refusal is shown, the screen stays.
        LoginSteps.requestOtp(login, "1234567890");
        // String.valueOf turns a missing toast into "null", so the comparison fails instead of
        // throwing.
        AppTestSupport.settleUntil(() -> "1234567890 is not a valid mobile number.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity());
        // Exactly one request was sent for the invalid number.
        assertEquals(1, AppTestSupport.backend().received().size() - before);

        Activity verify = LoginSteps.otpScreen(Ledger.AGENT_MSISDN);
        LoginSteps.enterOtp(verify, "654321");
        AppTestSupport.settleUntil(() -> "The OTP you entered is incorrect.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A wrong OTP empties the entry so the user types it again.
        assertEquals("", ((EditText) verify.findViewById(R.id.otp_pin_entry)).getText().toString());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void pendingRegistrationShowsTheReviewScreenWhoseBackLeadsToLogin() {
        Activity verify = LoginSteps.otpScreen("9800000009");
        LoginSteps.enterOtp(verify, Ledger.OTP);
        Activity review = AppTestSupport.next(verify);
        assertEquals(UserStatusReviewActivity.class, review.getClass());
        assertTrue(AppTestSupport.texts(review.getWindow().getDecorView()).contains(review.getString(R.string.registration_pending)));
        // Back from the review screen leads to the login screen, not to verification.
        review.onBackPressed();
        assertEquals(SignUpActivity.class, AppTestSupport.next(review).getClass());
    }

    @Test
    public void newNumberGoesOnToSignUp() {
        Activity verify = LoginSteps.otpScreen("9811111111");
        LoginSteps.enterOtp(verify, Ledger.OTP);
        // The lambda cannot assign a local, so a one-element array holds the intent;
        // getNextStartedActivity consumes it, so it is kept for the checks below.
        Intent[] started = new Intent[1];
        AppTestSupport.settleUntil(() -> (started[0] = shadowOf(verify).getNextStartedActivity()) != null);
        assertEquals(AgentSignUpConfirmActivity.class.getName(), started[0].getComponent().getClassName());
        // The verification screen finishes itself on the way to sign-up.
        assertTrue(verify.isFinishing());
    }
}
