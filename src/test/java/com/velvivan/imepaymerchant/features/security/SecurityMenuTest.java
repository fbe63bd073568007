package com.velvivan.imepaymerchant.features.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.onboarding.LoginSteps;
import com.velvivan.imepaymerchant.features.security.resetWalletPINV2.RequestNewPinConfirmationV2;
import com.velvivan.imepaymerchant.features.security.resetWalletPINV2.ResetWalletPinFragmentV2;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: the security menu's change PIN, reset of the wallet PIN by date of birth, and security questions. */
@RunWith(RobolectricTestRunner.class)
public class SecurityMenuTest {

    @After
    public void restorePin() {
        AppTestSupport.backend().ledger.pin = Ledger.PIN;
    }

    @Test
    public void changePinWithTheOldOne() {
        Activity security = LoginSteps.securityScreen();
        security.findViewById(R.id.changePinView).performClick();
        Activity change = AppTestSupport.next(security);
        // The old PIN first, on the PIN pad the screen opens with.
        ((TextView) change.findViewById(R.id.walletPinEditText)).setText(Ledger.PIN);
        AppTestSupport.settleUntil(() -> change.findViewById(R.id.input_pin) != null);
        ((CustomOuterInput) change.findViewById(R.id.input_pin)).getEditText().setText("2468");
        ((CustomOuterInput) change.findViewById(R.id.input_pin_confirm)).getEditText().setText("2468");
        change.findViewById(R.id.changePinProceedBtn).performClick();
        AppTestSupport.settleUntil(change::isFinishing);
        assertEquals("2468", AppTestSupport.backend().ledger.pin);
        // The new PIN also locks the app from now on.
        assertTrue(IMEPAYApplication.getStorage().getBoolean("lock_enabled", false));
    }

    @Test
    public void resetWalletPinByDateOfBirth() {
        IMEPAYApplication.getStorage().edit().putString("DobDateFormat", "AD").apply();
        Activity security = LoginSteps.securityScreen();
        security.findViewById(R.id.resetPinView).performClick();
        Activity reset = AppTestSupport.next(security);
        // A wrong date of birth: the server's refusal shows, the PIN stays.
        resetWith(reset, "1991-02-02", "3690");
        AppTestSupport.settleUntil(() -> LoginSteps.shows(reset, "The date of birth does not match our records."));
        assertEquals(Ledger.PIN, AppTestSupport.backend().ledger.pin);

        reset.onBackPressed();
        AppTestSupport.settle();
        resetWith(reset, "1990-01-15", "3690");
        AppTestSupport.settleUntil(() -> LoginSteps.shows(reset, "Your wallet PIN has been reset."));
        assertEquals("3690", AppTestSupport.backend().ledger.pin);
    }

    private static void resetWith(Activity reset, String dob, String pin) {
        PaymentSteps.await(reset, ResetWalletPinFragmentV2.class);
        PaymentSteps.type(reset, R.id.et_dob, dob);
        PaymentSteps.view(reset, R.id.btn_continue).performClick();
        PaymentSteps.await(reset, RequestNewPinConfirmationV2.class);
        PaymentSteps.type(reset, R.id.newPinEdTxt, pin);
        PaymentSteps.type(reset, R.id.newPinConfirmEdTxt, pin);
        PaymentSteps.view(reset, R.id.changePinProceedBtn).performClick();
    }

    @Test
    public void setSecurityQuestionsWithTheWalletPin() {
        Activity security = LoginSteps.securityScreen();
        security.findViewById(R.id.setSecurityQuestionView).performClick();
        Activity questions = AppTestSupport.next(security);
        PaymentSteps.await(questions, SetSecurityQuestionFragment.class);
        // The layout shows a placeholder until the server's questions arrive.
        AppTestSupport.settleUntil(() -> PaymentSteps.text(questions, R.id.question5).endsWith("?"));
        assertEquals("What was the name of your first pet?", PaymentSteps.text(questions, R.id.question5));
        String[] answers = {"kathmandu", "school", "momo", "bestie", "kitty"};
        int[] fields = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4, R.id.answer5};
        for (int i = 0; i < fields.length; i++) ((EditText) PaymentSteps.view(questions, fields[i])).setText(answers[i]);
        PaymentSteps.view(questions, R.id.saveQuestionAndAnswerButton).performClick();
        PaymentSteps.pin(questions);
        AppTestSupport.settleUntil(() -> IMEPAYApplication.getStorage().getBoolean("securityQuestionSet", false));
        BackendStandIn.Request saved = null;
        for (BackendStandIn.Request r : AppTestSupport.backend().received()) if (r.path.equals("JsonRx/SetSecurityAnswers")) saved = r;
        assertTrue(saved.body.toString().contains("\"Answer\":\"bestie\""));
    }
}
