/*
 * Pays the EPS Korea fee through menu 19. The amount field fills itself at 3240.00, and the
 * applicant's name, passport and mobile number are typed in. The balance is read before
 * submitting, and after the PIN and the review the debit must equal that amount exactly. The last
 * ledger entry must be recorded against the passport number, and its id must be on screen. A
 * nine-character passport is refused on the form itself.
 */
package com.velvivan.imepaymerchant.features.eps;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** EPS Korea (19): the fee at the day's rate from the EPS server, the applicant, PIN, review, recorded and paid. */
@RunWith(RobolectricTestRunner.class)
public class EPSPaymentTest {

    @Test
    public void payEpsFee() {
        BackendStandIn backend = AppTestSupport.backend();
        signedIn();
        Activity a = openMenu("19");
        // The fee arrives after the screen opens, so the test waits until the field shows it
        // before typing.
        AppTestSupport.settleUntil(() -> ((TextView) view(a, R.id.et_eps_amount)).getText().toString().contains("3240.00"));
        type(a, R.id.et_eps_username, "Ram Thapa");
        type(a, R.id.et_eps_passportnumber, "PA091234");
        type(a, R.id.et_eps_mobileno, "9812345678");
        // Reading the balance right before submitting means only this payment's debit is measured.
        BigDecimal before = backend.ledger.balance();
        tap(a, R.id.submitEPSData);
        pin(a);
        confirmReview(a);
        // Waiting for any drop first, then settling, lets the rest of the payment finish before
        // the exact check.
        AppTestSupport.settleUntil(() -> backend.ledger.balance().compareTo(before) < 0);
        AppTestSupport.settle();
        // For example, a balance of 10000.00 must end at 6760.00; BigDecimal equality also
        // compares scale, so the result must keep two decimals.
        assertEquals(before.subtract(new BigDecimal("3240.00")), backend.ledger.balance());
        // The newest ledger entry is taken as this payment.
        String txn = backend.ledger.list().get(backend.ledger.list().size() - 1).id;
        assertEquals("PA091234", backend.ledger.get(txn).account);
        String shown = String.join(" ", AppTestSupport.texts(a.getWindow().getDecorView()));
        assertTrue(shown, shown.contains(txn));
    }

    /** A passport number that is not 8 characters long: the form says so and asks for no PIN. */
    @Test
    public void passportMustHaveEightCharacters() {
        AppTestSupport.backend();
        signedIn();
        Activity a = openMenu("19");
        type(a, R.id.et_eps_username, "Ram Thapa");
        // Nine characters, one more than allowed.
        type(a, R.id.et_eps_passportnumber, "PA0912345");
        type(a, R.id.et_eps_mobileno, "9812345678");
        tap(a, R.id.submitEPSData);
        // The form is still on top, so no PIN screen was opened.
        assertTrue(String.valueOf(top(a)), top(a) instanceof EPSPaymentFragment);
        TextView error = (TextView) view(a, R.id.tv_eps_error_passport);
        assertEquals(android.view.View.VISIBLE, error.getVisibility());
        assertEquals(a.getString(R.string.eps_invalid_passportno), error.getText().toString());
    }
}
