package com.velvivan.imepaymerchant.features.tvcable.dishhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class DishHomeTest {

    @Test
    public void theSubscriberLookedUpIsPaid() {
        FragmentActivity a = BillsFlow.open("DISH");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.tvCableCustomerIdEdTxt, "0123456789");
        BillsFlow.type(a, R.id.tvCableCustomerMobileNumberEdtTxt, "9841000006");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.waitFor(a, DishHomeDetailsFragment.class);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Customer 0123456789"));
        BillsFlow.type(a, R.id.input_amount, "500");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.paid(a, "0123456789", before);
        assertEquals(before.subtract(new BigDecimal("500")), BillsFlow.balance());
    }

    @Test
    public void anUnknownSubscriberIsTold() {
        FragmentActivity a = BillsFlow.open("DISH");
        BillsFlow.type(a, R.id.tvCableCustomerIdEdTxt, "unknown1");
        BillsFlow.type(a, R.id.tvCableCustomerMobileNumberEdtTxt, "9841000006");
        BillsFlow.click(a, R.id.fab);
        assertTrue(BillsFlow.joined(a) + ShadowToast.getTextOfLatestToast(),
                (BillsFlow.joined(a) + ShadowToast.getTextOfLatestToast()).contains("Customer unknown1 not found."));
    }
}
