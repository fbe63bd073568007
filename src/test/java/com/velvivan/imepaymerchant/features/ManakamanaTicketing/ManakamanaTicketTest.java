/*
 * Books Manakamana cable car tickets through the app's screens. One test goes through the CABLE
 * menu and counts travellers. It fills the passenger form and pays with PIN and review, then
 * checks the ledger and the receipt. The other tests enter by the MANDIRECT code through a shared
 * helper that opens the traveller count. They check its fares, counting from an emptied field, and
 * a refused fare reply whose handler is swapped and then restored.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment.ManakamanaTicketFragment;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment.ManakamanaTicketReciept;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment.ManakamanaTravellerCount;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment.PassengerBreakDownInfo;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

/** Manakamana cable car (CABLE): the cable car list, one-way fares from the stand-in, PIN, review, paid, receipt. */
@RunWith(RobolectricTestRunner.class)
public class ManakamanaTicketTest {

    @Test
    public void oneAdultAndOneSeniorOneWay() {
        BackendStandIn backend = AppTestSupport.backend();
        signedIn();
        Activity list = openMenu("CABLE");
        pick(list, "Manakamana");
        Activity a = AppTestSupport.next(list);
        await(a, ManakamanaTicketFragment.class);
        // One more settle lets queued work finish after the form shows, before the trip type is
        // tapped.
        AppTestSupport.settle();
        // One way is chosen before counting, so the total below uses one-way fares.
        tap(a, R.id.rb_oneWay);
        tapField(a, R.id.input_traveller_number);
        await(a, ManakamanaTravellerCount.class);
        tapInRow(a, "Adult", "+");
        // One tap on each row's + makes one Adult and one Senior Citizen.
        tapInRow(a, "Senior Citizen", "+");
        tap(a, R.id.btnDone);
        // Done returns to the form; the total is read only after it is back on top.
        await(a, ManakamanaTicketFragment.class);
        // One way: Adult 600, Senior Citizen 450.
        String total = String.valueOf(600 + 450);
        // The total is 1050; contains allows any other text the field shows around the number.
        assertTrue(text(a, R.id.input_total_amount), text(a, R.id.input_total_amount).contains(total));
        type(a, R.id.input_name, "Hari Rai");
        type(a, R.id.input_mobile_number, "9812345670");
        type(a, R.id.input_email, "hari@example.com");
        tap(a, R.id.btn_continue);
        await(a, PassengerBreakDownInfo.class);
        // The second continue leaves the passenger breakdown and leads to the PIN.
        tap(a, R.id.btn_continue);
        // Read after the forms and before the PIN, so only the ticket payment counts.
        BigDecimal before = backend.ledger.balance();
        pin(a);
        confirmReview(a);
        List<String> receipt = textsOf(a, ManakamanaTicketReciept.class);
        assertEquals(before.subtract(new BigDecimal(total)), backend.ledger.balance());
        // The latest ledger entry carries the mobile number typed above as its account.
        assertEquals("9812345670", backend.ledger.list().get(backend.ledger.list().size() - 1).account);
        assertTrue(receipt.toString(), receipt.contains("Hari Rai") && receipt.contains("Rs " + total));
    }

    /** The direct code (MANDIRECT) opens the same booking, with the stand-in's fares to count travellers by. */
    @Test
    public void directCodeOpensTheBookingWithItsFares() {
        Activity a = travellersOfDirectBooking();
        List<String> fares = textsOf(a, ManakamanaTravellerCount.class);
        // contains matches whole texts, so a row must show exactly "Adult" and "Rs 1000/ticket".
        assertTrue(fares.toString(), fares.contains("Adult") && fares.contains("Rs 1000/ticket"));
    }

    /** A count the user empties counts from 0 when + is tapped. */
    @Test
    public void anEmptiedCountCountsFromZero() {
        Activity a = travellersOfDirectBooking();
        await(a, ManakamanaTravellerCount.class);
        // Emptying iv_count leaves no number in the count field before + is tapped.
        type(a, R.id.iv_count, "");
        tapInRow(a, "Adult", "+");
        tap(a, R.id.btnDone);
        await(a, ManakamanaTicketFragment.class);
        // One + on an empty count gives "1", so the empty field was counted as 0.
        assertEquals("1", text(a, R.id.input_traveller_number));
    }

    /** The fare list is refused (the cable car is closed): the reply's reason shows, not a blank error. */
    @Test
    public void aRefusedFareListShowsItsReason() {
        BackendStandIn backend = AppTestSupport.backend();
        // The current GetTickets handler is kept so it can be put back afterwards.
        BackendStandIn.Endpoint fares = backend.endpoint("Manakamana/GetTickets");
        // Every GetTickets request now gets code 101 with the closure reason as its description.
        backend.on("Manakamana/GetTickets", r -> "{\"ResponseCode\":\"101\",\"ResponseDescription\":\"Cable car closed for maintenance.\"}");
        try {
            signedIn();
            // The direct code opens its booking in a new Activity, taken from next.
            Activity a = AppTestSupport.next(openMenu("MANDIRECT"));
            AppTestSupport.settle();
            // everythingShown covers the screen, any dialog shown over it and the last toast, so
            // the reason is found wherever it appears.
            assertTrue(everythingShown(a), everythingShown(a).contains("Cable car closed for maintenance."));
        } finally {
            // Restored in finally, so the shared backend serves normal fares to later tests even
            // when this one fails.
            backend.on("Manakamana/GetTickets", fares);
        }
    }

    /** From the direct code (MANDIRECT) to the booking's traveller count. */
    private static Activity travellersOfDirectBooking() {
        AppTestSupport.backend();
        signedIn();
        Activity a = AppTestSupport.next(openMenu("MANDIRECT"));
        await(a, ManakamanaTicketFragment.class);
        AppTestSupport.settle();
        // Returns with the count screen opening; callers wait for ManakamanaTravellerCount before
        // using it.
        tapField(a, R.id.input_traveller_number);
        return a;
    }
}
