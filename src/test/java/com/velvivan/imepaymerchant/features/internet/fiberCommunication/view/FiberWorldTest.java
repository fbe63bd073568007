/*
 * Pays a Fiber World user the amount typed: the user, name, mobile and 1300 are typed and the
 * button is tapped once, then the debit and the shown amount are checked.
 */
package com.velvivan.imepaymerchant.features.internet.fiberCommunication.view;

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
public class FiberWorldTest {

    @Test
    public void theUserTypedIsPaidTheAmountTyped() {
        FragmentActivity a = BillsFlow.open("FWCOM");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_user_name, "fw.anil");
        BillsFlow.type(a, R.id.input_full_name, "Anil Rai");
        BillsFlow.type(a, R.id.input_mobile_number, "9841000014");
        BillsFlow.type(a, R.id.input_amount, "1300");
        BillsFlow.click(a, R.id.fab);
        // paid returns the transaction, which is not used here; the balance check below covers the
        // amount.
        BillsFlow.paid(a, "fw.anil", before);
        assertEquals(before.subtract(new BigDecimal("1300")), BillsFlow.balance());
        // The amount is looked for with a thousands separator, 1300 shown as "1,300".
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains("1,300"));
    }
}
