/*
 * Robolectric tests of the Vianet bill. A known customer ID and phone fetch a bill whose package
 * is picked and paid. An unknown ID ends at a toast and never reaches the confirmation screen. The
 * paying test checks the amount on the bill snapshot taken before proceeding against the
 * transaction that paid returns.
 */
package com.velvivan.imepaymerchant.features.internet.vianet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class VianetTest {

    @Test
    public void theBillFetchedForTheCustomerIsPaid() {
        FragmentActivity a = BillsFlow.open("VIANET");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.vianetCustomerIdEdtTxt, "vn7788");
        BillsFlow.type(a, R.id.vianetCustomerPhoneNumberEdTxt, "9841000009");
        BillsFlow.click(a, R.id.fab_proceed);
        BillsFlow.waitFor(a, VianetConfirmFragment.class);
        // texts(a).contains matches a whole text, so a label reading exactly "Customer vn7788"
        // must be on the confirmation screen.
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("Customer vn7788"));
        PaymentSteps.tapField(a, R.id.vianet_select_package);
        BillsFlow.pickOption(a, "Internet December vn7788");
        String bill = BillsFlow.joined(a);
        BillsFlow.click(a, R.id.fab_proceed);
        Ledger.Txn t = BillsFlow.paid(a, "vn7788", before);
        // Two decimals are forced on the paid amount, so 999 is looked for as "Rs 999.00" in the
        // snapshot.
        assertTrue(bill, bill.contains("Rs " + t.amount.setScale(2).toPlainString()));
    }

    @Test
    public void anUnknownCustomerGetsNoBill() {
        FragmentActivity a = BillsFlow.open("VIANET");
        BillsFlow.type(a, R.id.vianetCustomerIdEdtTxt, "unknown9");
        BillsFlow.type(a, R.id.vianetCustomerPhoneNumberEdTxt, "9841000009");
        BillsFlow.click(a, R.id.fab_proceed);
        // getTextOfLatestToast returns only the newest toast, and the comparison is exact, so the
        // message must name the typed ID and end with a full stop.
        assertEquals("Customer unknown9 not found.", ShadowToast.getTextOfLatestToast());
    }
}
