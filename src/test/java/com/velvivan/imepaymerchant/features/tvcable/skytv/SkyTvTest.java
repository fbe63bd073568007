/*
 * Covers Sky TV: a customer id, a smart card or CAS id and a mobile are sent with the fab, the
 * confirm screen shows the customer and plan, and a second fab press renews that plan. The bill
 * text is captured before paying so its amount can be checked against the payment that follows.
 */
package com.velvivan.imepaymerchant.features.tvcable.skytv;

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
public class SkyTvTest {

    @Test
    public void theCurrentPlanFetchedForTheSubscriberIsRenewed() {
        FragmentActivity a = BillsFlow.open("SKYTV");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.tvCableCustomerIdEdTxt, "5550001");
        BillsFlow.type(a, R.id.tvSmartCardOrCasId, "8800123");
        BillsFlow.type(a, R.id.tvCableCustomerMobileNumberEdtTxt, "9841000007");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.waitFor(a, SkyTvPaymentConfirmFragment.class);
        // Captured while the confirm screen is current, before the second press moves on.
        String bill = BillsFlow.joined(a);
        assertTrue(bill, bill.contains("Customer 5550001") && bill.contains("Plan 5550001"));
        BillsFlow.click(a, R.id.fab);
        Ledger.Txn t = BillsFlow.paid(a, "5550001", before);
        // The bill shows one decimal: 1200 becomes "Rs. 1200.0". setScale(1) without rounding
        // throws if the amount has a non-zero second decimal, so amounts like 1200.55 end the test
        // with an exception.
        assertTrue(bill, bill.contains("Rs. " + t.amount.setScale(1).toPlainString()));
    }
}
