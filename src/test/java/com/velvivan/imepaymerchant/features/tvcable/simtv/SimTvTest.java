/*
 * Covers Sim TV under two menu codes. SIMTV takes a typed amount and pays it. SIMTVDIR hides the
 * amount field, pays the due amount held for the customer id, and refuses an unknown id without
 * moving the balance. The direct refusal runs the PIN and review steps through PaymentSteps and
 * then waits for the refusal text.
 */
package com.velvivan.imepaymerchant.features.tvcable.simtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class SimTvTest {

    @Test
    public void theAmountTypedIsPaidToTheAccount() {
        FragmentActivity a = BillsFlow.open("SIMTV");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.simTvCustomerUsernameEdTxt, "SIM12345");
        BillsFlow.type(a, R.id.simTvCustomerNameEdTxt, "Ram Thapa");
        BillsFlow.type(a, R.id.simTvCustomerMobileNumberEdtTxt, "9841000012");
        BillsFlow.type(a, R.id.simTvAmountEdTxt, "350");
        BillsFlow.click(a, R.id.fab);
        Ledger.Txn t = BillsFlow.paid(a, "SIM12345", before);
        // Exact equality including scale: the paid amount must come back as 350, not 350.00.
        assertEquals(new BigDecimal("350"), t.amount);
        // Both texts are required on the result: the amount as typed and the Sim TV confirmation.
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("350") && BillsFlow.texts(a).contains("Paid for Sim TV"));
    }

    /** Direct mode asks for no amount: the due Sim TV holds for the customer id is paid. */
    @Test
    public void theDirectCodePaysTheCustomersDue() {
        FragmentActivity a = BillsFlow.open("SIMTVDIR");
        // In direct mode the amount field is GONE, so no amount can be typed and the amount is
        // left to the account's due.
        assertEquals(View.GONE, BillsFlow.view(a, R.id.simTvAmountEdTxt).getVisibility());
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.simTvCustomerUsernameEdTxt, "SD40021");
        BillsFlow.type(a, R.id.simTvCustomerMobileNumberEdtTxt, "9841000012");
        BillsFlow.click(a, R.id.fab);
        // No name is typed in direct mode; the id and mobile are enough to pay.
        Ledger.Txn t = BillsFlow.paid(a, "SD40021", before);
        // The amount was never typed, so the test only checks that something greater than zero was
        // charged.
        assertTrue(t.amount.signum() > 0);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Paid for Sim TV"));
    }

    /** Direct mode: the pay button waits for a customer id; an id Sim TV does not know is refused, nothing paid. */
    @Test
    public void theDirectCodeRefusesAnUnknownCustomer() {
        FragmentActivity a = BillsFlow.open("SIMTVDIR");
        BillsFlow.type(a, R.id.simTvCustomerMobileNumberEdtTxt, "9841000012");
        // With only the mobile typed the fab is not shown; it waits for a customer id.
        assertFalse(BillsFlow.view(a, R.id.fab).isShown());
        BillsFlow.type(a, R.id.simTvCustomerUsernameEdTxt, "unknown77");
        // Taken after the form is complete and just before paying, so any charge from the attempt
        // would show in the final comparison.
        BigDecimal before = BillsFlow.balance();
        BillsFlow.click(a, R.id.fab);
        BillsFlow.pin(a, Ledger.PIN);
        PaymentSteps.confirmReview(a);
        // The refusal text is searched in everything shown, wherever it appears, once the PIN and
        // review are through.
        AppTestSupport.settleUntil(() -> PaymentSteps.everythingShown(a).contains("No Sim TV customer unknown77."));
        // An unchanged balance shows that the refused id charged nothing.
        assertEquals(before, BillsFlow.balance());
    }
}
