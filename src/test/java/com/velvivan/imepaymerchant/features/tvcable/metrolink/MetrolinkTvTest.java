package com.velvivan.imepaymerchant.features.tvcable.metrolink;

import static org.junit.Assert.assertEquals;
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
public class MetrolinkTvTest {

    @Test
    public void theSubscriberTypedIsPaidThroughTheProvidersRecord() {
        FragmentActivity a = BillsFlow.open("METTV", null);
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_username, "mtv.dipak");
        BillsFlow.type(a, R.id.input_full_name, "Dipak Jha");
        BillsFlow.type(a, R.id.input_number, "9841000016");
        BillsFlow.type(a, R.id.input_address, "Birgunj");
        BillsFlow.type(a, R.id.input_amount, "600");
        BillsFlow.type(a, R.id.input_refrence_id, "Dec");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.payWithPin(a);
        Ledger.Txn t = BillsFlow.lastTxn();
        assertEquals(BillsFlow.joined(a), "mtv.dipak", t.account);
        assertTrue(t.confirmed);
        assertEquals(before.subtract(new BigDecimal("600")), BillsFlow.balance());
    }
}
