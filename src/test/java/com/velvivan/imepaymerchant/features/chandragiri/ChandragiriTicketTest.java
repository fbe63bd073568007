/*
 * Tests the Chandragiri ticket job (CGIRI). The first test counts travellers on
 * ChandagiriTravellerCount and checks the count and total, then fills in the contact fields, goes
 * past the breakdown, enters the PIN and confirms the review, and finally checks the ledger debit,
 * the account and the receipt. The second test swaps the fare list's reply for a refusal and
 * restores the original handler in finally, because the backend is shared.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

/** Chandragiri cable car (CGIRI): two-way fares from the stand-in, travellers counted, PIN, review, paid, receipt. */
@RunWith(RobolectricTestRunner.class)
public class ChandragiriTicketTest {

    @Test
    public void twoAdultsAndAChildTwoWay() {
        BackendStandIn backend = AppTestSupport.backend();
        signedIn();
        Activity a = openMenu("CGIRI");
        await(a, ChandragiriTicketFragment.class);
        // Lets the fare list load before the traveller field is tapped.
        AppTestSupport.settle();
        tapField(a, R.id.input_traveller_number);
        await(a, ChandagiriTravellerCount.class);
        // Each "+" adds one traveller to its row: two adults and one child make a count of 3.
        tapInRow(a, "Adult", "+");
        tapInRow(a, "Adult", "+");
        tapInRow(a, "Child", "+");
        tap(a, R.id.btnDone);
        await(a, ChandragiriTicketFragment.class);
        // Two way: Adult 1200, Child 700.
        String total = String.valueOf(2 * 1200 + 700);
        assertEquals("3", text(a, R.id.input_traveller_number));
        assertTrue(text(a, R.id.input_total_amount), text(a, R.id.input_total_amount).contains(total));
        type(a, R.id.input_name, "Ram Thapa");
        type(a, R.id.input_mobile_number, "9812345678");
        type(a, R.id.input_email, "ram@example.com");
        tap(a, R.id.btn_continue);
        await(a, PassengerBreakDownInfo.class);
        tap(a, R.id.btn_continue);
        // Read just before the PIN, so only this ticket's debit of 3100 separates it from the
        // balance afterwards.
        BigDecimal before = backend.ledger.balance();
        pin(a);
        confirmReview(a);
        List<String> receipt = textsOf(a, ChandragiriTicketReciept.class);
        assertEquals(before.subtract(new BigDecimal(total)), backend.ledger.balance());
        // The newest ledger entry is recorded against the mobile number typed in the form.
        assertEquals("9812345678", backend.ledger.list().get(backend.ledger.list().size() - 1).account);
        assertTrue(receipt.toString(), receipt.contains("Ram Thapa") && receipt.contains("Rs " + total));
    }

    /** The fare list is refused (the cable car is closed): the reply's reason shows, not a blank error. */
    @Test
    public void aRefusedFareListShowsItsReason() {
        BackendStandIn backend = AppTestSupport.backend();
        // The current handler is kept so that the finally block can put it back.
        BackendStandIn.Endpoint fares = backend.endpoint("chandragiri/GetTickets");
        // ResponseCode "101" comes with a ResponseDescription; the test expects the description
        // text to be shown.
        backend.on("chandragiri/GetTickets", r -> "{\"ResponseCode\":\"101\",\"ResponseDescription\":\"Cable car closed for maintenance.\"}");
        try {
            signedIn();
            Activity a = openMenu("CGIRI");
            AppTestSupport.settle();
            assertTrue(everythingShown(a), everythingShown(a).contains("Cable car closed for maintenance."));
        } finally {
            // Restored even when the assertion fails, so later tests get the normal fare list.
            backend.on("chandragiri/GetTickets", fares);
        }
    }
}
