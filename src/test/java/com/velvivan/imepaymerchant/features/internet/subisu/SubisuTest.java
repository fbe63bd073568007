package com.velvivan.imepaymerchant.features.internet.subisu;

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
public class SubisuTest {

    @Test
    public void subisuIsPaidForTheUsernameTyped() {
        FragmentActivity a = BillsFlow.open("SUBISU");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.subisuCustomerUsernameEdTxt, "ram.subisu");
        BillsFlow.type(a, R.id.subisuCustomerNameEdTxt, "Ram Kumar");
        BillsFlow.type(a, R.id.subisuCustomerPhoneNumberEdTxt, "9841000002");
        BillsFlow.type(a, R.id.subisuAmountEdTxt, "1200");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.paidAfterReview(a, "ram.subisu", before);
        assertEquals(before.subtract(new BigDecimal("1200")), BillsFlow.balance());
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains("1,200"));
    }
}
