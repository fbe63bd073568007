package com.velvivan.imepaymerchant.features.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;
import com.velvivan.imepaymerchant.features.onboarding.OnBoardingActivity;
import com.velvivan.imepaymerchant.features.onboarding.SplashScreenActivity;
import com.velvivan.imepaymerchant.features.security.resetWalletPINV2.RequestNewPinConfirmationV2;
import com.velvivan.imepaymerchant.features.security.resetWalletPINV2.ResetWalletPinFragmentV2;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The security menu (Profile tab, then Security): change PIN, the wallet PIN reset by date of birth, security
 * questions, log out. The reset by security answer is in ForcePINChangeTest, the app lock in LockScreenActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityMenuTest {

    @After
    public void restorePin() {
        AppTestSupport.backend().ledger.pin = Ledger.PIN;
    }

    @Test
    public void changePinWithTheOldOne() {
        Activity change = AppTestSupport.tapThrough(LoginSteps.securityScreen(), "Change PIN");
        // The old PIN first, on the PIN pad the screen opens with.
        ((TextView) change.findViewById(R.id.walletPinEditText)).setText(Ledger.PIN);
        AppTestSupport.settleUntil(() -> change.findViewById(R.id.input_pin) != null);
        ((CustomOuterInput) change.findViewById(R.id.input_pin)).getEditText().setText("2468");
        ((CustomOuterInput) change.findViewById(R.id.input_pin_confirm)).getEditText().setText("2468");
        LoginSteps.tap(change, "Save");
        AppTestSupport.settleUntil(change::isFinishing);
        assertEquals("2468", AppTestSupport.backend().ledger.pin);
        // The new PIN also locks the app from now on.
        assertTrue(IMEPAYApplication.getStorage().getBoolean("lock_enabled", false));
    }

    /** The phone turned once the old PIN is checked: the change still goes with the old PIN. */
    @Test
    public void changePinAfterThePhoneTurns() {
        Activity change = AppTestSupport.tapThrough(LoginSteps.securityScreen(), "Change PIN");
        ((TextView) change.findViewById(R.id.walletPinEditText)).setText(Ledger.PIN);
        AppTestSupport.settleUntil(() -> change.findViewById(R.id.input_pin) != null);
        Activity turned = AppTestSupport.turn(change);
        ((CustomOuterInput) turned.findViewById(R.id.input_pin)).getEditText().setText("2468");
        ((CustomOuterInput) turned.findViewById(R.id.input_pin_confirm)).getEditText().setText("2468");
        LoginSteps.tap(turned, "Save");
        AppTestSupport.settleUntil(() -> turned.isFinishing() || LoginSteps.shows(turned, "Incorrect PIN."));
        assertEquals("2468", AppTestSupport.backend().ledger.pin);
    }

    /** The phone turned on the PIN pad: the old PIN typed there still opens the change, under its title. */
    @Test
    public void changePinWhenThePhoneTurnsOnThePinPad() {
        Activity turned = AppTestSupport.turn(AppTestSupport.tapThrough(LoginSteps.securityScreen(), "Change PIN"));
        ((TextView) turned.findViewById(R.id.walletPinEditText)).setText(Ledger.PIN);
        AppTestSupport.settleUntil(() -> turned.findViewById(R.id.input_pin) != null);
        assertEquals("Change PIN", ((TextView) turned.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    /**
     * The agent's date of birth is on record (the menu names its format, stored at sign-in), so Reset PIN asks for
     * it: a wrong date is refused by the server, the right one sets the new wallet PIN.
     */
    @Test
    public void resetWalletPinByDateOfBirth() {
        Activity reset = AppTestSupport.tapThrough(LoginSteps.securityScreen(), "Reset PIN");
        resetWith(reset, 1991, 2, 2, "3690");
        AppTestSupport.settleUntil(() -> LoginSteps.shows(reset, "The date of birth does not match our records."));
        assertEquals(Ledger.PIN, AppTestSupport.backend().ledger.pin);

        reset.onBackPressed();
        AppTestSupport.settle();
        resetWith(reset, 1990, 1, 15, "3690");
        AppTestSupport.settleUntil(() -> LoginSteps.shows(reset, "Your wallet PIN has been reset."));
        assertEquals("3690", AppTestSupport.backend().ledger.pin);
        BackendStandIn.Request sent = last("JsonRx/ChangePin");
        assertEquals("1990-01-15", sent.get("Dob"));
        assertEquals("AD", sent.get("DobDateFormat"));
    }

    /** The date of birth picked on the picker's wheels, Continue, the new PIN twice, Proceed. */
    private static void resetWith(Activity reset, int year, int month, int day, String pin) {
        View dob = PaymentSteps.await(reset, ResetWalletPinFragmentV2.class).getView().findViewById(R.id.et_dob);
        assertTrue(dob.isEnabled());
        dob.performClick();
        AppTestSupport.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.npicker1)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.npicker2)).setValue(month);
        ((NumberPicker) picker.findViewById(R.id.npicker3)).setValue(day);
        LoginSteps.tap(reset, "OK");
        LoginSteps.tap(reset, "Continue");
        PaymentSteps.await(reset, RequestNewPinConfirmationV2.class);
        PaymentSteps.type(reset, R.id.newPinEdTxt, pin);
        PaymentSteps.type(reset, R.id.newPinConfirmEdTxt, pin);
        LoginSteps.tap(reset, "Proceed");
    }

    @Test
    public void setSecurityQuestionsWithTheWalletPin() {
        Activity questions = AppTestSupport.tapThrough(LoginSteps.securityScreen(), "Security questions");
        PaymentSteps.await(questions, SetSecurityQuestionFragment.class);
        // The layout shows a placeholder until the server's questions arrive.
        AppTestSupport.settleUntil(() -> PaymentSteps.text(questions, R.id.question5).endsWith("?"));
        assertEquals("What was the name of your first pet?", PaymentSteps.text(questions, R.id.question5));
        String[] answers = {"kathmandu", "school", "momo", "bestie", "kitty"};
        int[] fields = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4, R.id.answer5};
        for (int i = 0; i < fields.length; i++) ((EditText) PaymentSteps.view(questions, fields[i])).setText(answers[i]);
        LoginSteps.tap(questions, "Save");
        PaymentSteps.pin(questions);
        AppTestSupport.settleUntil(() -> IMEPAYApplication.getStorage().getBoolean("securityQuestionSet", false));
        assertTrue(last("JsonRx/SetSecurityAnswers").body.toString().contains("\"Answer\":\"bestie\""));
    }

    /** Log out: No keeps the session; Yes tells the server, then the session is cleared and the app starts over. */
    @Test
    public void logoutAsksFirstThenClearsTheSessionAndStartsOver() {
        Activity security = AppTestSupport.tapThrough(LoginSteps.securityScreen(), "Logout");
        LoginSteps.tap(security, "No");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, last("AgentApp/AgentAppLogout"));
        assertEquals(Ledger.AGENT_MSISDN, IMEPAYApplication.getStorage().getString("user_mobile_number", ""));

        AppTestSupport.tapThrough(security, "Logout");
        LoginSteps.tap(security, "Yes");
        Activity splash = AppTestSupport.next(security);
        assertEquals(SplashScreenActivity.class, splash.getClass());
        assertEquals("", IMEPAYApplication.getStorage().getString("user_mobile_number", ""));
        assertEquals(OnBoardingActivity.class, AppTestSupport.next(splash).getClass());
        // The server was told first: the session ends only once it accepts the logout.
        assertEquals(Ledger.AGENT_MSISDN, last("AgentApp/AgentAppLogout").get("Msisdn"));
    }

    private static BackendStandIn.Request last(String path) {
        BackendStandIn.Request found = null;
        for (BackendStandIn.Request r : AppTestSupport.backend().received()) if (r.path.equals(path)) found = r;
        return found;
    }
}
