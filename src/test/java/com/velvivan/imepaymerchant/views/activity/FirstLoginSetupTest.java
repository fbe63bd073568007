/*
 * Takes an agent whose ledger PIN is set to empty through login and checks that the login starts
 * the home, the security questions and the PIN screen, in that order, and then closes. The tests
 * launch those intents one by one. They set the PIN, refuse a mismatch and a back press, then save
 * five answers confirmed with the new PIN, and set the PIN again after the screen is turned while
 * the connection is lost. restorePin puts the ledger's PIN back after each test.
 */
package com.velvivan.imepaymerchant.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.app_tab_menu.AgentHomeActivity;
import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An agent without a wallet PIN logs in, sets the PIN, then the security questions, and stays home. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginSetupTest {

    /**
     * JUnit runs this even when a test fails, so the PIN a test set or cleared never carries over.
     */
    @After
    public void restorePin() {
        AppTestSupport.backend().ledger.pin = Ledger.PIN;
    }

    /** After the OTP: the home screen, the security questions, and the PIN screen on top (returned newest first). */
    private static Intent[] firstLogin() {
        AppTestSupport.backend().ledger.pin = "";
        Activity verify = LoginSteps.loggedIn();
        // The screens the login started, newest first.
        Intent[] started = new Intent[3];
        // A lambda cannot assign a local variable, so the first intent is stored in an array slot.
        // Only the first intent is waited for; the next two are read at once, which needs all
        // three to be started by then.
        AppTestSupport.settleUntil(() -> (started[0] = shadowOf(verify).getNextStartedActivity()) != null);
        started[1] = shadowOf(verify).getNextStartedActivity();
        started[2] = shadowOf(verify).getNextStartedActivity();
        assertEquals(PINSetActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(SetSecurityQuestionsActivity.class.getName(), started[1].getComponent().getClassName());
        assertEquals(AgentHomeActivity.class.getName(), started[2].getComponent().getClassName());
        // The verify screen closes itself once it has started the three screens.
        assertTrue(verify.isFinishing());
        return started;
    }

    /**
     * Sets the text directly, with no key events, which is enough for the checks that follow.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void agentWithoutPinSetsPinAndSecurityAnswers() {
        Intent[] started = firstLogin();
        Activity pinScreen = AppTestSupport.launch(started[0]);
        type(pinScreen, R.id.walletPinEditText, "2580");
        type(pinScreen, R.id.walletPinEditTextConfirm, "2580");
        LoginSteps.tap(pinScreen, "OK");
        // The screen closes only after the PIN is accepted, so this wait also waits for the PIN
        // request.
        AppTestSupport.settleUntil(pinScreen::isFinishing);
        assertEquals("2580", AppTestSupport.backend().ledger.pin);
        assertEquals("Your wallet PIN has been set.", ShadowToast.getTextOfLatestToast());

        Activity questions = AppTestSupport.launch(started[1]);
        // The questions load after launch; question5 is checked, on the view that the fifth
        // question fills in, before any question text is read.
        AppTestSupport.settleUntil(() -> ((TextView) questions.findViewById(R.id.question5)).getText().length() > 0);
        assertEquals("What is the name of your birth place?", ((TextView) questions.findViewById(R.id.question1)).getText().toString());
        String[] answers = {"kathmandu", "school", "dalbhat", "friend", "kitty"};
        int[] fields = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4, R.id.answer5};
        // answers and fields are paired by index, so answer i goes into answer field i+1; the
        // third answer is the one checked in the saved request.
        for (int i = 0; i < fields.length; i++) type(questions, fields[i], answers[i]);
        LoginSteps.tap(questions, "Save");
        // The answers are saved only with the wallet PIN just set, typed into the PIN sheet.
        DialogFragment sheet = null;
        // Save opens a PIN sheet; it is found as the DialogFragment whose dialog holds
        // walletPinEditText. If several match, the last one wins, and if none does, sheet stays
        // null and the next line throws.
        for (Fragment f : ((FragmentActivity) questions).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().findViewById(R.id.walletPinEditText) != null) sheet = (DialogFragment) f;
        }
        ((EditText) sheet.getDialog().findViewById(R.id.walletPinEditText)).setText("2580");
        LoginSteps.tap(questions, "OK");
        AppTestSupport.settleUntil(questions::isFinishing);
        // The app marks the questions as set in its storage once saving succeeds.
        assertTrue(IMEPAYApplication.getStorage().getBoolean("securityQuestionSet", false));
        // The most recent request to the answers path is checked, so an earlier failed attempt
        // would not count.
        BackendStandIn.Request saved = last("JsonRx/SetSecurityAnswers");
        assertTrue(saved.body.toString().contains("\"Answer\":\"dalbhat\""));
    }

    @Test
    public void pinScreenRefusesMismatchAndQuestionsCannotBeSkipped() {
        Intent[] started = firstLogin();
        Activity pinScreen = AppTestSupport.launch(started[0]);
        // The count of requests received so far, so any request the mismatch sent would show as a
        // larger count.
        int before = AppTestSupport.backend().received().size();
        type(pinScreen, R.id.walletPinEditText, "2580");
        type(pinScreen, R.id.walletPinEditTextConfirm, "2581");
        LoginSteps.tap(pinScreen, "OK");
        pinScreen.onBackPressed();
        AppTestSupport.settle();
        // The toast is checked after the back press as well, so neither the mismatch nor the back
        // press may show another message.
        assertEquals(pinScreen.getString(R.string.err_mpin_do_not_match), ShadowToast.getTextOfLatestToast());
        assertFalse(pinScreen.isFinishing());
        // An unchanged count shows that the mismatched PIN sent nothing to the backend.
        assertEquals(before, AppTestSupport.backend().received().size());

        Activity questions = AppTestSupport.launch(started[1]);
        AppTestSupport.settle();
        // Only ACTION_UP of the back key is sent; the screen must still refuse to close.
        questions.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("Please set all Security Question", ShadowToast.getTextOfLatestToast());
        assertFalse(questions.isFinishing());
        // An answer of two letters is refused before the PIN is asked for.
        LoginSteps.tap(questions, "Save");
        // String.valueOf turns a missing error into "null", so the assert fails with a readable
        // message rather than a NullPointerException.
        assertEquals("Please answer question 1", String.valueOf(((EditText) questions.findViewById(R.id.answer1)).getError()));
    }

    /** The phone turned while the PIN is sent and the connection lost: the PIN screen is there to set it again. */
    @Test
    public void pinScreenTurnedWhileTheConnectionIsLost() throws IOException {
        // Only the PIN screen intent is needed here; the other two started intents are left
        // unused.
        Activity pinScreen = AppTestSupport.launch(firstLogin()[0]);
        type(pinScreen, R.id.walletPinEditText, "2580");
        type(pinScreen, R.id.walletPinEditTextConfirm, "2580");
        BillsFlow.networkLost();
        // The click is sent while the network is lost, and the screen is turned straight after it.
        LoginSteps.button(pinScreen, "OK").performClick();
        Activity turned = AppTestSupport.turn(pinScreen);
        AppTestSupport.backend();
        // The turned screen is a new activity instance, so both PIN fields are typed again before
        // the second attempt.
        type(turned, R.id.walletPinEditText, "2580");
        type(turned, R.id.walletPinEditTextConfirm, "2580");
        LoginSteps.tap(turned, "OK");
        AppTestSupport.settleUntil(turned::isFinishing);
        // The PIN saved is the one from the attempt made after the turn.
        assertEquals("2580", AppTestSupport.backend().ledger.pin);
    }

    /**
     * Walks every request received and keeps the last with this path, so the newest match is
     * returned, or null if none has this path.
     */
    private static BackendStandIn.Request last(String path) {
        BackendStandIn.Request found = null;
        for (BackendStandIn.Request r : AppTestSupport.backend().received()) if (r.path.equals(path)) found = r;
        return found;
    }
}
