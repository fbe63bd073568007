/*
 * Looks up a Reliant user, types 1100 on the bill details and passes the PIN and review. It then
 * waits for the transaction to be confirmed before checking the account, amount and balance.
 */
package com.velvivan.imepaymerchant.features.internet.reliant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ReliantTest {

    @Test
    public void theUserFetchedIsPaidTheAmountTyped() {
        FragmentActivity a = BillsFlow.open("RELIANT");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.reliantCustomerUsernameEdTxt, "rel.user3");
        BillsFlow.type(a, R.id.reliantCustomerNameEdTxt, "Binod Thapa");
        BillsFlow.type(a, R.id.reliantCustomerMobileEdTxt, "9841000011");
        // The first tap looks the user up; the second, after the amount is typed, goes on to the
        // PIN.
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.waitFor(a, ReliantInternetBillDetailsFragment.class);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Customer rel.user3"));
        BillsFlow.type(a, R.id.input_amount, "1100");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.pin(a, Ledger.PIN);
        PaymentSteps.confirmReview(a);
        // The switch takes it in process; its confirmation pays it and the result shows the transaction id.
        AppTestSupport.settleUntil(() -> BillsFlow.lastTxn().confirmed && PaymentSteps.everythingShown(a).contains(BillsFlow.lastTxn().id));
        Ledger.Txn t = BillsFlow.lastTxn();
        assertEquals("rel.user3", t.account);
        // compareTo ignores scale, so 1100 and 1100.00 both pass.
        assertEquals(0, t.amount.compareTo(new BigDecimal("1100")));
        // Uses the transaction's own amount, so the debit must match what the ledger recorded.
        assertEquals(before.subtract(t.amount), BillsFlow.balance());
    }
}
