/*
 * Fills every field of the Metrolink TV form, which are username, full name, number, address,
 * amount and a reference id, pays with the fab, and checks that BillsFlow.paid finds the payment
 * under the username and that the balance fell by exactly 600.
 */
package com.velvivan.imepaymerchant.features.tvcable.metrolink;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class MetrolinkTvTest {

    @Test
    public void theSubscriberTypedIsPaidThroughTheProvidersRecord() {
        FragmentActivity a = BillsFlow.open("METTV");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_username, "mtv.dipak");
        BillsFlow.type(a, R.id.input_full_name, "Dipak Jha");
        BillsFlow.type(a, R.id.input_number, "9841000016");
        BillsFlow.type(a, R.id.input_address, "Birgunj");
        BillsFlow.type(a, R.id.input_amount, "600");
        // The reference field gets a short text; the form is sent with all six fields filled.
        BillsFlow.type(a, R.id.input_refrence_id, "Dec");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.paid(a, "mtv.dipak", before);
        // equals compares scale too, so the balance must keep the same scale as before.
        assertEquals(before.subtract(new BigDecimal("600")), BillsFlow.balance());
    }
}
