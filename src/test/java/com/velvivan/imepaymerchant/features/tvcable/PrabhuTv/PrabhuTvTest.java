/*
 * Tests Prabhu TV payment. fetch opens the bill screen, types the CAS id and a customer number,
 * and submits. One test then picks the Gold package and pays; the other expects a not-found
 * message. The paying test checks the ledger transaction and the last InsertPrabhuTvDetail request
 * the backend received.
 */
package com.velvivan.imepaymerchant.features.tvcable.PrabhuTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.tvcable.simtv.SimTvDetails;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrabhuTvTest {

    private static FragmentActivity fetch(String casId) {
        FragmentActivity a = BillsFlow.open("PRABHUTV");
        BillsFlow.type(a, R.id.input_customer_id, casId);
        BillsFlow.type(a, R.id.input_customer_number, "9841000008");
        BillsFlow.click(a, R.id.fab);
        return a;
    }

    @Test
    public void thePackagePickedIsBoughtForTheCasId() {
        FragmentActivity a = fetch("cas01");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.waitFor(a, SimTvDetails.class);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Customer cas01"));
        BillsFlow.click(a, R.id.tv_see_package);
        BillsFlow.pickOption(a, "Gold");
        BillsFlow.click(a, R.id.tvCableProceedBtn);
        Ledger.Txn t = BillsFlow.paid(a, "cas01", before);
        List<BackendStandIn.Request> sent = AppTestSupport.backend().received();
        BackendStandIn.Request insert = null;
        // The loop keeps overwriting insert, so it ends as the most recent InsertPrabhuTvDetail
        // request; if none matched it stays null and the next line throws.
        for (BackendStandIn.Request r : sent) if (r.path.endsWith("InsertPrabhuTvDetail")) insert = r;
        assertEquals("PTV1", insert.get("ProductId"));
        assertEquals("ST1-cas01", insert.get("StockId"));
        // Amount arrives as a string; parsing it to BigDecimal lets it be compared with the ledger
        // transaction's amount, where equals also requires the same scale.
        assertEquals(new BigDecimal(insert.get("Amount")), t.amount);
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains("Paid for Prabhu TV"));
    }

    @Test
    public void anUnknownCasIdIsTold() {
        FragmentActivity a = fetch("unknown5");
        AppTestSupport.settleUntil(() -> BillsFlow.joined(a).contains("CAS id unknown5 not found."));
    }
}
