/*
 * Pays an FTTH account from the typed account and amount through the PIN and review, and checks
 * the debit. The second test then opens the receipt to check which rows it lists.
 */
package com.velvivan.imepaymerchant.features.internet.NTFiber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class NTFiberTest {

    @Test
    public void theAccountTypedIsToppedUp() {
        FragmentActivity a = BillsFlow.open("FTTH");
        // Taken after the screen opens and before any typing, so only this payment's 700 separates
        // it from the final balance.
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.internetAccNoEdTxt, "ftth.user01");
        BillsFlow.type(a, R.id.internetAmountEdTxt, "700");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.paidAfterReview(a, "ftth.user01", before);
        // assertEquals uses BigDecimal equals, which also compares scale, so the new balance must
        // match before minus 700 in value and scale.
        assertEquals(before.subtract(new BigDecimal("700")), BillsFlow.balance());
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("700"));
    }

    /** The stand-in's review gives no commission (0): the receipt lists no cashback. */
    @Test
    public void aReviewWithoutCommissionGivesNoCashbackOnTheReceipt() {
        FragmentActivity a = BillsFlow.open("FTTH");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.internetAccNoEdTxt, "ftth.user01");
        BillsFlow.type(a, R.id.internetAmountEdTxt, "700");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.paidAfterReview(a, "ftth.user01", before);
        BillsFlow.click(a, R.id.tv_see_receipt);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Date"));
        // The receipt must show a "Date" row but no "Cashback" row, since the commission on this
        // payment is zero.
        assertFalse(BillsFlow.joined(a), BillsFlow.texts(a).contains("Cashback"));
    }
}
