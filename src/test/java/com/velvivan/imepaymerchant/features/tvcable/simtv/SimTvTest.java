package com.velvivan.imepaymerchant.features.tvcable.simtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class SimTvTest {

    @Test
    public void theAmountTypedIsPaidToTheAccount() {
        FragmentActivity a = BillsFlow.open("SIMTV");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.simTvCustomerUsernameEdTxt, "SIM12345");
        BillsFlow.type(a, R.id.simTvCustomerNameEdTxt, "Ram Thapa");
        BillsFlow.type(a, R.id.simTvAmountEdTxt, "350");
        BillsFlow.click(a, R.id.fab);
        Ledger.Txn t = BillsFlow.paid(a, "SIM12345", before);
        assertEquals(new BigDecimal("350"), t.amount);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("350") && BillsFlow.texts(a).contains("Paid for Sim TV"));
    }

    @Test
    public void theDirectCodeOpensTheCustomerIdFormAndAnEmptyIdIsRefused() {
        FragmentActivity a = BillsFlow.open("SIMTVDIR");
        assertEquals(View.GONE, BillsFlow.view(a, R.id.simTvAmountEdTxt).getVisibility());
        assertEquals(View.VISIBLE, BillsFlow.view(a, R.id.simTvCustomerMobileNumberEdtTxt).getVisibility());
        BillsFlow.click(a, R.id.fab);
        BillsFlow.shownToast(a.getString(R.string.merchant_empty));
    }
}
