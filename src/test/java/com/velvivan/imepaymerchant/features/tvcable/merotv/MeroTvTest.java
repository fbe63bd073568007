/*
 * Covers Mero TV, where a smart card id and a mobile are sent with the fab and the payment confirm
 * screen follows. On that screen a package, a term and a description are picked from spinners, or
 * the Recharge package takes a typed amount, and Proceed pays. The fetch helper only presses the
 * fab and does not wait, so each test waits for the confirm fragment and the customer text itself.
 */
package com.velvivan.imepaymerchant.features.tvcable.merotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class MeroTvTest {

    /**
     * Returns the same activity straight after the click; the lookup may not have finished yet.
     */
    private static FragmentActivity fetch(String card) {
        FragmentActivity a = BillsFlow.open("MEROTV");
        BillsFlow.type(a, R.id.et_smartCardId, card);
        BillsFlow.type(a, R.id.tvCableCustomerMobileNumberEdtTxt, "9841000010");
        BillsFlow.click(a, R.id.fab);
        return a;
    }

    /** Opens the spinner, once it shows its options, and picks the row showing that text. */
    private static void select(FragmentActivity a, int spinner, String text) {
        // Picking from a spinner that has no adapter yet, or is not yet visible, would fail. This
        // waits for both, so a spinner filled only after an earlier choice is handled too.
        AppTestSupport.settleUntil(() -> ((Spinner) BillsFlow.view(a, spinner)).getAdapter() != null
                && BillsFlow.view(a, spinner).getVisibility() == View.VISIBLE);
        BillsFlow.pickFromSpinner(a, spinner, text);
    }

    @Test
    public void thePackageTypeOfAGroupTermIsPaid() {
        FragmentActivity a = fetch("MERO1001");
        // Taken after the lookup click, which is not expected to move the balance, and before the
        // payment.
        BigDecimal before = BillsFlow.balance();
        BillsFlow.waitFor(a, MeroTvPaymentConfirmFragment.class);
        AppTestSupport.settleUntil(() -> BillsFlow.texts(a).contains("Customer MERO1001"));
        select(a, R.id.meroTvPackage, "Family");
        select(a, R.id.meroTvSuscriptionTerm, "3 months");
        select(a, R.id.meroTvpackageDescription, "HD");
        // Read only after all three spinners are set, so it is the amount the screen derived from
        // those choices, and this is what the payment must match.
        String shown = ((CustomOuterInput) BillsFlow.view(a, R.id.et_amount)).getEditText().getText().toString();
        BillsFlow.click(a, R.id.meroTvTabProceedBtn);
        Ledger.Txn t = BillsFlow.paid(a, "MERO1001", before);
        // This is exact BigDecimal equality, scale included: "1200" from the field and an amount
        // of 1200.00 would not match.
        assertEquals(new BigDecimal(shown), t.amount);
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains("Paid for Mero TV"));
    }

    @Test
    public void theRechargeOptionPaysTheTypedAmount() {
        FragmentActivity a = fetch("MERO2002");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.waitFor(a, MeroTvPaymentConfirmFragment.class);
        AppTestSupport.settleUntil(() -> BillsFlow.texts(a).contains("Customer MERO2002"));
        select(a, R.id.meroTvPackage, "Recharge");
        BillsFlow.type(a, R.id.et_amount, "750");
        BillsFlow.click(a, R.id.meroTvTabProceedBtn);
        Ledger.Txn t = BillsFlow.paid(a, "MERO2002", before);
        // compareTo ignores scale, so an amount of 750.00 passes against the typed 750.
        assertEquals(0, new BigDecimal("750").compareTo(t.amount));
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("750"));
    }

    @Test
    public void anUnknownCardIsTold() {
        FragmentActivity a = fetch("unknown7");
        // The settleUntil condition is the only check in this test.
        AppTestSupport.settleUntil(() -> BillsFlow.joined(a).contains("Smart card unknown7 not found."));
    }
}
