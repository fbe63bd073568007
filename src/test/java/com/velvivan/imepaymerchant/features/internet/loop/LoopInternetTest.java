/*
 * Looks up a Loop user, checks that the bill details screen names the user, then pays the 1500
 * typed there.
 */
package com.velvivan.imepaymerchant.features.internet.loop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class LoopInternetTest {

    @Test
    public void theUserFetchedIsPaidTheAmountTyped() {
        FragmentActivity a = BillsFlow.open("LOOP");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_user_name, "loop.sunita");
        BillsFlow.type(a, R.id.input_customer_number, "9841000015");
        BillsFlow.type(a, R.id.input_customer_name, "Sunita KC");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.waitFor(a, LoopInternetBillDetailsFragment.class);
        // Confirms that the lookup reached the detail screen for this user before the amount is
        // typed on it.
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("loop.sunita"));
        BillsFlow.type(a, R.id.input_amount, "1500");
        BillsFlow.click(a, R.id.fab_proceed);
        // compareTo is used because BigDecimal equals also compares scale, so 1500.00 would not
        // equal 1500.
        assertEquals(0, BillsFlow.paid(a, "loop.sunita", before).amount.compareTo(new BigDecimal("1500")));
    }
}
