/*
 * Exercises domestic flight booking under Robolectric through static helpers that the tests chain.
 * open starts the menu entry, and searchPage finds the one-way or round-trip search fragment
 * inside the search home. sector picks a city through the separate city-list activity and feeds
 * its result back. toDetails searches on a date a week ahead and picks the airline, and
 * toPreviewFromDetails fills in the passenger form. The tests then buy, enter the PIN and check
 * the ledger, the receipt, the ticket history, a cancellation request and the saved ticket PDF.
 * Other cases check that bad input sends no search or takes no money, and that turning the phone
 * rebuilds the screen at the search.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.airlinedomestic.adapter.FlightBookingHistoryFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.AirlineFlightDetails;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.AirlineFlightReceipt;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.AirlinePassengerDetailsPreviewFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.AirlineTripBooking;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.FlightSearchHomeFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.fragment.PassengerDetailFragment;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Domestic flights (DOMES): sectors and date searched, a flight picked, its passenger named, PIN, ticket issued. */
@RunWith(RobolectricTestRunner.class)
public class DomesticFlightTest {

    /**
     * The balance is read only once the preview is reached, so the expected fall of 5700 (4000
     * fare plus 1500 surcharge plus 200 tax) is the ticket alone.
     */
    @Test
    public void oneWayKathmanduToPokhara() {
        BackendStandIn backend = AppTestSupport.backend();
        signedIn();
        Activity a = open();
        toDetails(a, "Pokhara");
        // One way: the return leg's card stays hidden; the fare breakdown shows the fare.
        assertFalse(view(a, R.id.cl_top_return).isShown());
        AppTestSupport.tapThrough(a, "View fare breakdown");
        // Both the single adult fare and the total must appear.
        assertTrue(everythingShown(a), everythingShown(a).contains("Rs.4000.0") && everythingShown(a).contains("Rs.5700.0"));
        AppTestSupport.tapThrough(a, "Done");
        toPreviewFromDetails(a);
        BigDecimal before = backend.ledger.balance();
        tap(a, R.id.btn_buy_tickets);
        pin(a);
        List<String> receipt = textsOf(a, AirlineFlightReceipt.class);
        // Buddha Air's fare: 1 adult at 4000, fuel surcharge 1500 and tax 200.
        assertEquals(before.subtract(new BigDecimal("5700")), backend.ledger.balance());
        // The newest ledger entry is the ticket payment, so its id must be printed on the receipt
        // screen.
        String txn = backend.ledger.list().get(backend.ledger.list().size() - 1).id;
        assertTrue(everythingShown(a), everythingShown(a).contains(txn));
        assertTrue(receipt.toString(), receipt.contains("Ram Thapa") && receipt.contains("5700.0 NPR")
                && receipt.contains("Kathmandu - Pokhara") && receipt.contains("9812345678"));

        // The agent's tickets list it: the flight history tab of My Tickets.
        FragmentActivity tickets = (FragmentActivity) AppTestSupport.tapFromHome("My Tickets", "Flight");
        // The history list is a child fragment of the top fragment and appears later, so the test
        // waits for the fragment and its view before reading the recycler.
        AppTestSupport.settleUntil(() -> history(tickets) != null && history(tickets).getView() != null);
        RecyclerView list = history(tickets).getView().findViewById(R.id.rv_history);
        AppTestSupport.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Laying the list out by hand makes it create its rows, so child 0 exists to be read.
        layout(list);
        List<String> shown = AppTestSupport.texts(list.getChildAt(0));
        assertTrue(shown.toString(), shown.contains("Kathmandu - Pokhara") && shown.contains("Buddha Air"));

        // A cancellation request for the passenger's ticket, from the history row, with the wallet PIN.
        AppTestSupport.tapThrough(tickets, "Cancel ticket");
        pickInDialog("Confirm");
        Activity cancel = AppTestSupport.next(tickets);
        await(cancel, com.velvivan.imepaymerchant.features.airlinedomestic.ticketcancellation.AirlineTicketCancellation.class);
        RecyclerView passengers = (RecyclerView) view(cancel, R.id.rv_cancellation);
        // Exactly one passenger row is expected, the one booked above.
        AppTestSupport.settleUntil(() -> passengers.getAdapter() != null && passengers.getAdapter().getItemCount() == 1);
        AppTestSupport.tapThrough(cancel, "Ram Thapa");
        type(cancel, R.id.et_cancel_reason, "Plans changed");
        AppTestSupport.tapThrough(cancel, "Proceed");
        pin(cancel);
        // The cancellation activity finishes once the request is accepted; the toast then quotes
        // the transaction id of the original payment.
        AppTestSupport.settleUntil(cancel::isFinishing);
        assertEquals("Cancellation requested for 1 ticket(s) of " + txn + ".", ShadowToast.getTextOfLatestToast());
    }

    /** The receipt's Save downloads the ticket the stand-in issued (a PDF named after the payment) and opens it. */
    @Test
    public void receiptSaveDownloadsAndOpensTheTicket() throws Exception {
        // Called only for its side effect before signing in, as the other tests do; the returned
        // value is not needed here.
        AppTestSupport.backend();
        signedIn();
        // Storage permissions are granted up front, so Save goes ahead without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity a = open();
        toPreview(a, "Biratnagar");
        tap(a, R.id.btn_buy_tickets);
        pin(a);
        await(a, AirlineFlightReceipt.class);
        String txn = WalletJobFlow.lastTransactionId();
        pick(a, "Save");
        // A one-element array lets the polling lambda store the intent it finds, because locals
        // captured by a lambda must be effectively final.
        Intent[] opened = new Intent[1];
        AppTestSupport.settleUntil(() -> (opened[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("application/pdf", opened[0].getType());
        // The file is read back through the content resolver from the intent's URI, as ASCII; PDF
        // text objects hold their strings in parentheses, which is why the checks look for
        // "(Flight ticket)" and the transaction line.
        String ticket = new String(a.getContentResolver().openInputStream(opened[0].getData()).readAllBytes(), StandardCharsets.US_ASCII);
        assertTrue(ticket, ticket.startsWith("%PDF-") && ticket.contains("(Flight ticket)") && ticket.contains("(Transaction ID " + txn + ")"));
    }

    /**
     * Returns null until the top fragment and its flight-history child both exist, so callers can
     * poll with it.
     */
    static FlightBookingHistoryFragment history(FragmentActivity a) {
        Fragment grouping = top(a);
        if (grouping == null) return null;
        for (Fragment f : grouping.getChildFragmentManager().getFragments()) {
            if (f instanceof FlightBookingHistoryFragment) return (FlightBookingHistoryFragment) f;
        }
        return null;
    }

    /** The same city both ways is refused before any search; a wrong PIN issues no ticket and takes nothing. */
    @Test
    public void sameSectorsAndWrongPinAreRefused() {
        BackendStandIn backend = AppTestSupport.backend();
        signedIn();
        Activity a = open();
        AirlineFragment search = searchPage(a);
        sector(a, search, R.id.et_flight_from, "Pokhara");
        sector(a, search, R.id.et_flight_to, "Pokhara");
        ((EditText) search.getView().findViewById(R.id.et_departure_date)).setText(DAY);
        // Counting the requests before the tap lets the check below look only at requests made
        // after it.
        int asked = backend.received().size();
        search.getView().findViewById(R.id.btn_continue).performClick();
        AppTestSupport.settle();
        assertEquals("Source and destination cannot be same", ShadowToast.getTextOfLatestToast());
        // No request whose path ends with the flight search endpoint may follow the refused tap.
        assertTrue(backend.received().subList(asked, backend.received().size()).stream()
                .noneMatch(r -> r.path.endsWith("SearchDomesticFlight")));

        Activity b = open();
        toPreview(b, "Bhairahawa");
        BigDecimal before = backend.ledger.balance();
        tap(b, R.id.btn_buy_tickets);
        // With the wrong PIN 9999, the server's refusal must be shown and the balance must stay
        // the same.
        pin(b, "9999");
        assertTrue(everythingShown(b), everythingShown(b).contains("Incorrect PIN."));
        assertEquals(before, backend.ledger.balance());
    }

    /** A round trip out on 31 January and back on 1 February is searched: each date is read in its own month. */
    @Test
    public void roundTripOverTheMonthEndIsSearched() {
        AppTestSupport.backend();
        signedIn();
        Activity a = open();
        await(a, FlightSearchHomeFragment.class);
        // The "Round Trip" tab.
        ((TabLayout) view(a, R.id.flightTabLayout)).getTabAt(1).select();
        AppTestSupport.settle();
        AirlineFragment search = searchPage(a, true);
        sector(a, search, R.id.et_flight_from, "Kathmandu");
        sector(a, search, R.id.et_flight_to, "Pokhara");
        // Using next year keeps both dates in the future on any run day, and the dates 31-01 to
        // 01-02 cross a month end.
        int year = java.time.LocalDate.now().getYear() + 1;
        ((EditText) search.getView().findViewById(R.id.et_departure_date)).setText("31-01-" + year);
        ((EditText) search.getView().findViewById(R.id.et_return_date)).setText("01-02-" + year);
        search.getView().findViewById(R.id.btn_continue).performClick();
        await(a, AirlineTripBooking.class);
    }

    /** Turning the phone while the flights found show re-creates the screen, at the search, instead of closing the app. */
    @Test
    public void turningThePhoneOverTheFlightsFoundKeepsTheAppOpen() {
        AppTestSupport.backend();
        signedIn();
        Activity a = open();
        AirlineFragment search = searchPage(a);
        sector(a, search, R.id.et_flight_from, "Kathmandu");
        sector(a, search, R.id.et_flight_to, "Pokhara");
        ((EditText) search.getView().findViewById(R.id.et_departure_date)).setText(DAY);
        search.getView().findViewById(R.id.btn_continue).performClick();
        await(a, AirlineTripBooking.class);
        // turn returns the re-created activity, which must come back at the search home with its
        // Continue button rather than at the flight list.
        Activity turned = AppTestSupport.turn(a);
        await(turned, FlightSearchHomeFragment.class);
        assertTrue(everythingShown(turned), AppTestSupport.shows(turned, "Continue"));
    }

    /** Kathmandu to the city, a week ahead, one adult: searched, Buddha Air picked, its passenger named. */
    static void toPreview(Activity a, String to) {
        toDetails(a, to);
        toPreviewFromDetails(a);
    }

    static void toDetails(Activity a, String to) {
        AirlineFragment search = searchPage(a);
        sector(a, search, R.id.et_flight_from, "Kathmandu");
        sector(a, search, R.id.et_flight_to, to);
        // The day as the calendar's pick writes it (the calendar dialog itself needs core-ktx on the class path).
        ((EditText) search.getView().findViewById(R.id.et_departure_date)).setText(DAY);
        search.getView().findViewById(R.id.btn_continue).performClick();
        await(a, AirlineTripBooking.class);
        pick(a, "Buddha Air");
        await(a, AirlineFlightDetails.class);
    }

    static void toPreviewFromDetails(Activity a) {
        tap(a, R.id.btn_book_flight);
        PassengerDetailFragment passengers = await(a, PassengerDetailFragment.class);
        RecyclerView rv = passengers.getView().findViewById(R.id.rv_passengerDetail);
        layout(rv);
        ((EditText) rv.findViewById(R.id.et_name)).setText("Ram Thapa");
        ((EditText) rv.findViewById(R.id.et_mobile)).setText("9812345678");
        ((EditText) rv.findViewById(R.id.et_email)).setText("ram@example.com");
        ((EditText) rv.findViewById(R.id.et_passengerName)).setText("Ram Thapa");
        ((Spinner) rv.findViewById(R.id.sp_title)).setSelection(1);
        AppTestSupport.settle();
        // The continue button sits in the last adapter row, so the list is scrolled there and laid
        // out again before the button is looked up.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        rv.findViewById(R.id.btn_continue).performClick();
        AppTestSupport.settle();
        await(a, AirlinePassengerDetailsPreviewFragment.class);
    }

    /**
     * Computed once when the class loads, in the dd-MM-yyyy form the date field holds, seven days
     * after the run date.
     */
    static final String DAY = java.time.LocalDate.now().plusDays(7).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));

    static Activity open() {
        return openMenu("DOMES");
    }

    /** The search page shown (one way), once the sectors have come. */
    static AirlineFragment searchPage(Activity a) {
        return searchPage(a, false);
    }

    /**
     * Returns the first child page with a view whose return-date row visibility matches roundTrip;
     * pages without a view are skipped, and when none matches the test fails with the mode named.
     */
    static AirlineFragment searchPage(Activity a, boolean roundTrip) {
        FlightSearchHomeFragment home = await(a, FlightSearchHomeFragment.class);
        AppTestSupport.settle();
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof AirlineFragment && f.getView() != null && (f.getView().findViewById(R.id.ll_return_date).getVisibility() == View.VISIBLE) == roundTrip) {
                return (AirlineFragment) f;
            }
        }
        throw new AssertionError("no " + (roundTrip ? "round-trip" : "one-way") + " search page");
    }

    /** A sector picked from the search list the field opens. */
    static void sector(Activity a, AirlineFragment search, int field, String city) {
        // The field starts the city list for a result. The test launches that intent itself, picks
        // the city, and returns the list's result intent as RESULT_OK, as the framework would when
        // the list closes.
        search.getView().findViewById(field).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        FragmentActivity list = (FragmentActivity) AppTestSupport.launch(pick);
        WalletJobFlow.pick(list, city);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        AppTestSupport.settle();
    }

    /**
     * getIdentifier returns 0 when no id with that name exists in the app's package.
     */
    static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /**
     * Measures with exact specs of 1080 by 4000 pixels and lays the view out within those bounds,
     * so its children get real positions.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }
}
