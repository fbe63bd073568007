package com.velvivan.imepaymerchant.features.billpayment.electricity;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.billpayment.electricity.view.ElectricityPaymentConfirmFragment;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ElectricityTest {

    private static FragmentActivity fetch(String scNo, String customerId) {
        return fetch(scNo, customerId, "9841000001");
    }

    private static FragmentActivity fetch(String scNo, String customerId, String mobile) {
        FragmentActivity a = BillsFlow.open("3");
        BillsFlow.type(a, R.id.electricityUserInputScNoIdWrapper, scNo);
        BillsFlow.type(a, R.id.electricityUserInputCustomerIdWrapper, customerId);
        BillsFlow.type(a, R.id.et_nea_counter_location, "Bharatpur");
        if (mobile != null) BillsFlow.type(a, R.id.electricityCustomerMobileNumberWrapper, mobile);
        BillsFlow.click(a, R.id.fab);
        return a;
    }

    @Test
    public void theBillFetchedForTheCustomerIsPaid() {
        BigDecimal before = BillsFlow.balance();
        FragmentActivity a = fetch("012.34.5A", "1001");
        BillsFlow.waitFor(a, ElectricityPaymentConfirmFragment.class);
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Customer 1001"));
        String bill = BillsFlow.joined(a);
        BillsFlow.click(a, R.id.electricityConfirmPayBillBtn);
        Ledger.Txn t = BillsFlow.paidAfterReview(a, "NEA-012.34.5A-1001", before);
        assertTrue(bill, bill.contains(t.amount.setScale(1).toPlainString()));
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains(String.format("%,d", t.amount.intValue())));
    }

    @Test
    public void twoCustomersGetTwoBillsAndAnUnknownOneNone() {
        FragmentActivity a = fetch("012.34.5A", "1001");
        BillsFlow.waitFor(a, ElectricityPaymentConfirmFragment.class);
        String first = BillsFlow.joined(a);
        FragmentActivity b = fetch("012.34.5A", "2002");
        BillsFlow.waitFor(b, ElectricityPaymentConfirmFragment.class);
        assertNotEquals(first.replace("1001", ""), BillsFlow.joined(b).replace("2002", ""));

        FragmentActivity c = fetch("012.34.5A", "unknown");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("No customer unknown"));

        FragmentActivity d = fetch("", "1001");
        assertTrue(BillsFlow.joined(d), BillsFlow.texts(d).contains(d.getString(R.string.nea_scno_empty)));
    }

    @Test
    public void theOptionalCustomerMobileLeftEmptyStillPays() {
        BigDecimal before = BillsFlow.balance();
        FragmentActivity a = fetch("012.34.5A", "3003", null);
        BillsFlow.waitFor(a, ElectricityPaymentConfirmFragment.class);
        BillsFlow.click(a, R.id.electricityConfirmPayBillBtn);
        BillsFlow.paidAfterReview(a, "NEA-012.34.5A-3003", before);
    }
}
