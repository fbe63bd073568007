/*
 * Pays a HONS customer from the typed account, phone, name, amount and remarks, then checks the
 * receipt for the transaction id. A second test cuts the network after the review and checks that
 * the failure names the lost connection and that nothing is debited. That test calls the backend
 * again in a finally block, so the call happens even when an assertion inside fails.
 */
package com.velvivan.imepaymerchant.features.internet.hons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.BillsFlow;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class HonsTest {

    @Test
    public void theCustomerTypedIsPaidThroughTheProvidersRecord() {
        FragmentActivity a = BillsFlow.open("HONS");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.internetAccNoEdTxt, "custHONS");
        BillsFlow.type(a, R.id.internetCustomerPhoneNumberEdTxt, "9841000003");
        BillsFlow.type(a, R.id.internetCustomerNameEdTxt, "Sita Rai");
        BillsFlow.type(a, R.id.internetAmountEdTxt, "650");
        BillsFlow.type(a, R.id.remarksEdTxt, "June");
        BillsFlow.click(a, R.id.fab_proceed);
        Ledger.Txn t = BillsFlow.paid(a, "custHONS", before);
        assertEquals(before.subtract(new BigDecimal("650")), BillsFlow.balance());
        assertTrue(BillsFlow.joined(a), BillsFlow.texts(a).contains("650"));
        // Opening the receipt puts the transaction id in view; the result screen is checked only
        // for the amount.
        BillsFlow.click(a, R.id.tv_see_receipt);
        assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains(t.id));
    }

    /**
     * The phone loses its network after the review: the provider's record cannot be made, so the payment is shown
     * as failed for the lost connection, not offered by SMS, and nothing is paid.
     */
    @Test
    public void aRecordLostWithTheNetworkIsShownAsFailed() throws Exception {
        FragmentActivity a = BillsFlow.open("HONS");
        BigDecimal before = BillsFlow.balance();
        BillsFlow.type(a, R.id.internetAccNoEdTxt, "custHONS");
        BillsFlow.type(a, R.id.internetCustomerPhoneNumberEdTxt, "9841000003");
        BillsFlow.type(a, R.id.internetCustomerNameEdTxt, "Sita Rai");
        BillsFlow.type(a, R.id.internetAmountEdTxt, "650");
        BillsFlow.click(a, R.id.fab_proceed);
        // The PIN is entered directly rather than through paid, so the network can be cut between
        // the review appearing and its confirm tap.
        BillsFlow.pin(a, Ledger.PIN);
        BillsFlow.waitFor(a, TransactionReviewFragmentV3.class);
        // Cut only after the review is on screen, so the failure falls on the confirm step.
        BillsFlow.networkLost();
        try {
            BillsFlow.click(a, R.id.fab_proceed);
            BillsFlow.waitForResult(a);
            // The message must not be the general "No Network" text but the one saying the phone
            // is not connected to the internet.
            assertFalse(BillsFlow.joined(a), BillsFlow.texts(a).contains("No Network"));
            assertTrue(BillsFlow.joined(a), BillsFlow.joined(a).contains("not connected to the internet"));
        } finally {
            AppTestSupport.backend();
        }
        // An unchanged balance shows that the failed payment debited nothing.
        assertEquals(before, BillsFlow.balance());
    }
}
