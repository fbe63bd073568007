package com.velvivan.imepaymerchant.features.forcepinchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.features.forcepinchange.fragment.ChangePINAndPasswordFragment;
import com.velvivan.imepaymerchant.features.forcepinchange.fragment.CheckOldPINFragment;
import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Reset PIN by security answer, then the next login makes the agent change the temporary PIN and the wallet
 * password before the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcePINChangeTest {

    /** The temporary PIN the stand-in gives on a reset by security answer. */
    private static final String TEMP_PIN = "4321";

    private final String dob = AppTestSupport.backend().ledger.dob;

    @After
    public void restorePin() {
        AppTestSupport.backend().ledger.pin = Ledger.PIN;
        AppTestSupport.backend().ledger.dob = dob;
    }

    private static void type(Activity a, int id, String text) {
        ((CustomOuterInput) a.findViewById(id)).getEditText().setText(text);
    }

    /** Logged in with the temporary PIN on record, so the PIN change is forced: the old PIN typed, then 1357 twice. */
    private static Activity pinsTyped(String oldPin) {
        AppTestSupport.backend().ledger.pin = TEMP_PIN;
        IMEPAYApplication.clearSharedPrefData();
        Activity force = AppTestSupport.next(LoginSteps.loggedIn());
        type(force, R.id.coi_oldPin, oldPin);
        type(force, R.id.coi_newPin, "1357");
        type(force, R.id.coi_confirm, "1357");
        return force;
    }

    /**
     * The security menu's reset for an agent whose date of birth is not on record (the menu names no date format):
     * the question from the server, the answer typed.
     */
    private static Activity resetPin(String answer) {
        AppTestSupport.backend().ledger.dob = "";
        Activity reset = AppTestSupport.tapThrough(LoginSteps.securityScreen(), "Reset PIN");
        AppTestSupport.settleUntil(() -> "What is the name of your birth place?".equals(
                ((EditText) reset.findViewById(R.id.questionEdTxt)).getText().toString()));
        ((EditText) reset.findViewById(R.id.answerEdTxt)).setText(answer);
        LoginSteps.tap(reset, "Proceed");
        return reset;
    }

    @Test
    public void resetPinThenNextLoginForcesNewPinAndPassword() {
        Activity reset = resetPin("Kathmandu");
        AppTestSupport.settleUntil(reset::isFinishing);
        assertEquals(TEMP_PIN, AppTestSupport.backend().ledger.pin);

        // Signed out (the session cleared as logging out clears it), the agent logs in again.
        IMEPAYApplication.clearSharedPrefData();
        Activity verify = LoginSteps.loggedIn();
        Activity force = AppTestSupport.next(verify);
        assertEquals(ForcePINChangeActivity.class, force.getClass());
        type(force, R.id.coi_oldPin, TEMP_PIN);
        type(force, R.id.coi_newPin, "1357");
        type(force, R.id.coi_confirm, "1357");
        LoginSteps.tap(force, "Next");
        AppTestSupport.settleUntil(() -> ((FragmentActivity) force).getSupportFragmentManager()
                .findFragmentById(R.id.imePay_container) instanceof ChangePINAndPasswordFragment);
        type(force, R.id.coi_oldPin, Ledger.AGENT_PASSWORD);
        type(force, R.id.coi_newPin, "newpass1");
        type(force, R.id.coi_confirm, "newpass1");
        LoginSteps.tap(force, "Change");
        assertEquals(AgentHomeActivity.class, AppTestSupport.next(force).getClass());
        assertEquals("1357", AppTestSupport.backend().ledger.pin);
    }

    @Test
    public void wrongAnswerAndWrongOldPinShowTheServersError() {
        Activity reset = resetPin("pokhara");
        AppTestSupport.settleUntil(() -> AppTestSupport.texts(reset.getWindow().getDecorView())
                .contains("The answer to your security question is incorrect."));
        assertFalse(reset.isFinishing());
        assertEquals(Ledger.PIN, AppTestSupport.backend().ledger.pin);

        Activity force = pinsTyped("9999");
        LoginSteps.tap(force, "Next");
        AppTestSupport.settleUntil(() -> "Incorrect PIN.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(((FragmentActivity) force).getSupportFragmentManager()
                .findFragmentById(R.id.imePay_container) instanceof CheckOldPINFragment);
    }

    /** The phone turned while the old PIN is being checked: the app goes on, on the same step, for Next again. */
    @Test
    public void turningThePhoneWhileTheOldPinIsChecked() {
        Activity force = pinsTyped(TEMP_PIN);
        LoginSteps.button(force, "Next").performClick();
        FragmentActivity turned = (FragmentActivity) AppTestSupport.turn(force);
        AppTestSupport.settle();
        assertTrue(turned.getSupportFragmentManager().findFragmentById(R.id.imePay_container) instanceof CheckOldPINFragment);
    }

    @Test
    public void changingTheNewPinAfterConfirmingItTakesTheNextButtonAway() {
        Activity force = pinsTyped(TEMP_PIN);
        assertTrue(force.findViewById(R.id.fab).isEnabled());
        type(force, R.id.coi_newPin, "2468");
        AppTestSupport.settle();
        // The button that "Next" labels is taken away until the confirm PIN matches again.
        assertFalse(force.findViewById(R.id.fab).isEnabled());
    }
}
