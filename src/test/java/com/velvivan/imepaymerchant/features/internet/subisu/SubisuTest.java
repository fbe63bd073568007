package com.velvivan.imepaymerchant.features.internet.subisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class SubisuTest {

    @Test
    public void subisuIsPaidForTheUsernameTyped() {
        FragmentActivity a = BillsFlow.open("SUBISU", null);
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.subisuCustomerUsernameEdTxt, "ram.subisu");
        BillsFlow.type(a, R.id.subisuCustomerNameEdTxt, "Ram Kumar");
        BillsFlow.type(a, R.id.subisuCustomerPhoneNumberEdTxt, "9841000002");
        BillsFlow.type(a, R.id.subisuAmountEdTxt, "1200");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.pin(a, Ledger.PIN);
        BillsFlow.waitFor(a, TransactionReviewFragmentV3.class);
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.waitForResult(a);
        Ledger.Txn t = BillsFlow.lastTxn();
        assertEquals("ram.subisu", t.account);
        assertEquals(before.subtract(new BigDecimal("1200")), BillsFlow.balance());
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains("1,200"));
    }
}
