/*
 * Robolectric tests of the Worldlink due payment on the WLINKN menu. The username and mobile are
 * typed, the due is fetched and the test proceeds to payment. The second test reads the requests
 * the backend received to check which mobile goes into the transaction's message body when it is
 * typed first.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Worldlink (menu WLINKD and WLINKN share this screen and path). */
@RunWith(RobolectricTestRunner.class)
public class WorldLinkTest {

    @Test
    public void theDueFetchedForTheUsernameIsPaid() {
        FragmentActivity a = BillsFlow.open("WLINKN");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.coi_customerId, "wl.ramesh");
        BillsFlow.type(a, R.id.coi_number, "9841000010");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.waitFor(a, WorldLinkPaymentConfirmFragment.class);
        // This snapshot of the confirmation screen is taken before proceeding, and the paid amount
        // is later matched against it.
        String bill = BillsFlow.joined(a);
        assertTrue(bill, bill.contains("Customer wl.ramesh"));
        BillsFlow.click(a, R.id.worldLinkTabProceedBtn);
        Ledger.Txn t = BillsFlow.paid(a, "wl.ramesh", before);
        // toPlainString is used without setScale here, so an amount of 1250 is looked for as
        // "1250" anywhere in the snapshot.
        assertTrue(bill, BillsFlow.texts(a).size() > 0 && bill.contains(t.amount.toPlainString()));
    }

    /** The customer's mobile typed before the username is the one the payment sends. */
    @Test
    public void theMobileTypedFirstIsTheOneSent() {
        FragmentActivity a = BillsFlow.open("WLINKN");
        BillsFlow.type(a, R.id.coi_number, "9841000010");
        BillsFlow.type(a, R.id.coi_customerId, "wl.ramesh");
        BillsFlow.click(a, R.id.fab);
        BillsFlow.waitFor(a, WorldLinkPaymentConfirmFragment.class);
        BillsFlow.click(a, R.id.worldLinkTabProceedBtn);
        BillsFlow.payWithPin(a);
        String sent = "";
        // The loop keeps the last request whose path ends with the transaction path. If none
        // matched, sent stays empty and the assertion below fails.
        for (BackendStandIn.Request r : AppTestSupport.backend().received()) if (r.path.endsWith("JsonRx/Transaction")) sent = r.get("MessageBody");
        // The spaces around the number make it match as a whole field, not as part of a longer run
        // of digits.
        assertTrue(sent, sent.startsWith("APMT WLINKDIR ") && sent.contains(" 9841000010 "));
    }
}
