/*
 * Robolectric tests of movie ticketing. A show is opened through the movie list, a date tab and
 * the first bookable show time. Seats are then tapped on the seat map and bought with PIN and
 * review. A second activity then opens the same show as the next buyer to see whether a seat is
 * taken or free. The backend's ledger and received requests are read to check the debit and that a
 * sold seat sends nothing. The private helpers walk the top fragment's views depth-first, so seat
 * indexes follow layout order.
 */
package com.velvivan.imepaymerchant.features.movieticketing;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieDatePickerFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieDetailFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieHomeFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieInvoiceFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieTicketBookingHistoryFragment;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Movies (MOVIE): a movie, its show tomorrow, two Silver seats (Rs 350 each), wallet PIN, review, invoice; sold seats are taken. */
@RunWith(RobolectricTestRunner.class)
public class MovieTicketTest {

    @Test
    public void twoSeatsBoughtAndThenTaken() {
        BackendStandIn backend = AppTestSupport.backend();
        signedIn();
        Activity a = openShow("Mountain Echo");
        List<View> seats = seats(a);
        seats.get(0).performClick();
        // The test settles between the two taps so the first seat's hold completes before the
        // second is tapped.
        AppTestSupport.settle();
        // seats(a) is read again because the seat views may be rebuilt after the first tap.
        seats(a).get(1).performClick();
        // The ticket count reading exactly "2" shows that both holds went through.
        AppTestSupport.settleUntil(() -> "2".equals(text(a, R.id.tv_no_of_tickets)));
        String chosen = text(a, R.id.tv_selectedSeat);
        // The value must be two seat labels such as "A1, B3", each a row from A to C and a single
        // digit.
        assertTrue(chosen, chosen.matches("[A-C]\\d, [A-C]\\d"));
        // The balance is read after the seats are held and before buying, so only the purchase's
        // debit is compared.
        BigDecimal before = backend.ledger.balance();
        tap(a, R.id.btnBuyNow);
        pin(a);
        confirmReview(a);
        String invoice = String.join(" ", textsOf(a, MovieInvoiceFragment.class));
        // Worked example: 2 seats at Rs 350 give "Rs 700.00", and the invoice must also list the
        // chosen seats in the same "A1, B3" form.
        assertTrue(invoice, invoice.contains(chosen) && invoice.contains("Rs 700.00"));
        assertEquals(before.subtract(new BigDecimal("700")), backend.ledger.balance());

        // The next buyer of the show finds the first seat sold: tapping it holds nothing.
        Activity b = openShow("Mountain Echo");
        // This counts the requests the backend has received before the tap on the sold seat.
        int requests = backend.received().size();
        seats(b).get(0).performClick();
        AppTestSupport.settle();
        // An unchanged count means the tap on a sold seat made no request to the backend.
        assertEquals(requests, backend.received().size());
        // substring(0, 2) is the first chosen seat, such as "A1" from "A1, B3"; the regex above
        // guarantees it is two characters.
        assertFalse(text(b, R.id.tv_selectedSeat).contains(chosen.substring(0, 2)));
    }

    /**
     * A seat held and let go (back from the seat map cancels the hold: until then another buyer finds it booked), then
     * bought by the next buyer; My Tickets lists the ticket.
     */
    @Test
    public void aSeatLetGoIsBoughtByTheNextBuyerAndListed() {
        AppTestSupport.backend();
        signedIn();
        Activity a = openShow("River Run");
        seats(a).get(0).performClick();
        // Waiting for the count to reach 1 ensures the hold is in place before back is pressed.
        AppTestSupport.settleUntil(() -> "1".equals(text(a, R.id.tv_no_of_tickets)));
        String seat = text(a, R.id.tv_selectedSeat);
        a.onBackPressed();
        // settle runs the release started by back before the second buyer opens the show.
        AppTestSupport.settle();

        Activity b = openShow("River Run");
        seats(b).get(0).performClick();
        // The second buyer's first seat must come up with the same label the first buyer let go.
        AppTestSupport.settleUntil(() -> seat.equals(text(b, R.id.tv_selectedSeat)));
        tap(b, R.id.btnBuyNow);
        pin(b);
        confirmReview(b);
        // The invoice must appear before My Tickets is opened, so the ticket exists before the
        // history loads.
        await(b, MovieInvoiceFragment.class);

        FragmentActivity tickets = (FragmentActivity) AppTestSupport.tapFromHome("My Tickets", "Movie tickets");
        // history() returns null until the fragment is among the top fragment's children, and its
        // view may still be null, hence both checks.
        AppTestSupport.settleUntil(() -> history(tickets) != null && history(tickets).getView() != null);
        RecyclerView list = history(tickets).getView().findViewById(R.id.rv_history);
        // This waits for the adapter to hold at least one row before the list is laid out.
        AppTestSupport.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A layout pass at 1080 wide and at most 1920 tall makes the RecyclerView create its row
        // views; without it getChildAt(0) can be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = AppTestSupport.texts(list.getChildAt(0));
        // The first row must hold both the movie title and the theatre as whole texts.
        assertTrue(shown.toString(), shown.contains("River Run") && shown.contains("QFX Civil Mall"));
    }

    /** A seat held and then another seat category picked: the hold is let go, so the next buyer gets the seat. */
    @Test
    public void anotherSeatCategoryLetsTheHeldSeatGo() {
        AppTestSupport.backend();
        signedIn();
        Activity a = openShow("River Run");
        // The fourth seat in layout order is the one held here.
        seats(a).get(3).performClick();
        AppTestSupport.settleUntil(() -> "1".equals(text(a, R.id.tv_no_of_tickets)));
        String seat = text(a, R.id.tv_selectedSeat);
        ((Spinner) view(a, R.id.sp_seatCategory)).setSelection(1);
        // settle lets the hold's release run before the second buyer opens the show.
        AppTestSupport.settle();

        Activity b = openShow("River Run");
        seats(b).get(3).performClick();
        // The test ends once the second buyer's selection reads the same label the first buyer had
        // held.
        AppTestSupport.settleUntil(() -> seat.equals(text(b, R.id.tv_selectedSeat)));
    }

    /**
     * Searches the top fragment's child fragments for the booking history and returns null if it
     * is not among them yet.
     */
    private static MovieTicketBookingHistoryFragment history(FragmentActivity a) {
        for (Fragment f : top(a).getChildFragmentManager().getFragments()) {
            if (f instanceof MovieTicketBookingHistoryFragment) return (MovieTicketBookingHistoryFragment) f;
        }
        return null;
    }

    /** The movie list, the movie's show tomorrow (a show today may have started) at the first theatre, its seat layout. */
    private static Activity openShow(String movie) {
        Activity a = openMenu("MOVIE");
        await(a, MovieHomeFragment.class);
        tapInRow(a, movie, R.id.iv_movieBanner);
        await(a, MovieDetailFragment.class);
        ((TabLayout) view(a, R.id.tab_layout_movie_dates)).getTabAt(1).select();
        // This waits until a show time with a click listener exists in the top fragment's view.
        AppTestSupport.settleUntil(() -> firstShow(top(a).getView()) != null);
        firstShow(top(a).getView()).performClick();
        await(a, MovieDatePickerFragment.class);
        // This waits for at least two seat views to be laid out before the seat map is handed
        // back.
        AppTestSupport.settleUntil(() -> seats(a).size() >= 2);
        return a;
    }

    /** The first show time that can still be booked (the app dims and disables those about to start). */
    private static View firstShow(View v) {
        // A view with the show-time ID but no click listener is skipped, and the search continues
        // through its children.
        if (v.getId() == R.id.ll_run_time_root && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            // Children are tried in order and the first hit is returned, making this a
            // depth-first, pre-order search.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = firstShow(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        // A null result when nothing matches keeps the caller's settleUntil waiting.
        return null;
    }

    /**
     * Returns every seat view under the top fragment's view in pre-order tree order, which is what
     * indexes such as get(3) refer to.
     */
    private static List<View> seats(Activity a) {
        List<View> out = new ArrayList<>();
        collect(top(a).getView(), out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        // A matching view is added before its children are visited, and the walk still goes into
        // it, so nested seat views would also be collected.
        if (v.getId() == R.id.seatParentLayout) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
