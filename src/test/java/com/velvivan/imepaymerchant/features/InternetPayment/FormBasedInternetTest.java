package com.velvivan.imepaymerchant.features.InternetPayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** The form-based internet providers (METINT RUDINT DOENNET SKYBAND PATVINT) share this screen and path. */
@RunWith(RobolectricTestRunner.class)
public class FormBasedInternetTest {

    @Test
    public void theUserTypedIsPaidThroughTheProvidersRecord() {
        FragmentActivity a = BillsFlow.open("METINT");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.input_username, "metro.user5");
        BillsFlow.type(a, R.id.input_full_name, "Gita Shah");
        BillsFlow.type(a, R.id.input_number, "9841000005");
        BillsFlow.type(a, R.id.input_address, "Birgunj");
        BillsFlow.type(a, R.id.input_amount, "900");
        BillsFlow.type(a, R.id.input_refrence_id, "July");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.paid(a, "metro.user5", before);
        assertEquals(before.subtract(new BigDecimal("900")), BillsFlow.balance());
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("900"));
    }
}
