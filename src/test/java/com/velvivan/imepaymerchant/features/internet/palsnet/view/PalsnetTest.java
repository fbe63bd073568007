/*
 * Pays two Palsnet users whose dues come from the backend, each through the shared pay step, and
 * checks that the two amounts differ.
 */
package com.velvivan.imepaymerchant.features.internet.palsnet.view;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class PalsnetTest {

    private static Ledger.Txn pay(String user) {
        FragmentActivity a = BillsFlow.open("PALSNET");
        // Read inside pay, so each call measures only its own debit.
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_user_name, user);
        BillsFlow.type(a, R.id.input_full_name, "Maya Gurung");
        BillsFlow.type(a, R.id.input_mobile_number, "9841000013");
        BillsFlow.click(a, R.id.fab);
        Ledger.Txn t = BillsFlow.paid(a, user, before);
        // %,d groups thousands, so a due of 1250 is looked for as "1,250"; intValue drops any
        // fraction.
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains(String.format("%,d", t.amount.intValue())));
        return t;
    }

    @Test
    public void eachUsersDueIsFetchedAndPaid() {
        // Different amounts show that each due was fetched for its own user rather than fixed.
        assertNotEquals(pay("pals.one").amount, pay("pals.two").amount);
    }
}
