package com.velvivan.imepaymerchant.features.movieticketing;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieDatePickerFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieDetailFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieHomeFragment;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieInvoiceFragment;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Movies (MOVIE): a movie, its show tonight, two Silver seats (Rs 350 each), wallet PIN, review, invoice; sold seats are taken. */
@RunWith(RobolectricTestRunner.class)
public class MovieTicketTest {

    @Test
    public void twoSeatsBoughtAndThenTaken() {
        BackendStandIn backend = AppTestSupport.backend();
        signedIn();
        Activity a = openShow();
        List<View> seats = seats(a);
        seats.get(0).performClick();
        AppTestSupport.settle();
        seats(a).get(1).performClick();
        AppTestSupport.settleUntil(() -> "2".equals(text(a, R.id.tv_no_of_tickets)));
        String chosen = text(a, R.id.tv_selectedSeat);
        assertTrue(chosen, chosen.matches("[A-C]\\d, [A-C]\\d"));
        BigDecimal before = backend.ledger.balance();
        tap(a, R.id.btnBuyNow);
        pin(a);
        confirmReview(a);
        String invoice = String.join(" ", textsOf(a, MovieInvoiceFragment.class));
        assertTrue(invoice, invoice.contains(chosen) && invoice.contains("Rs 700.00"));
        assertEquals(before.subtract(new BigDecimal("700")), backend.ledger.balance());

        // The next buyer of the show finds the first seat sold: tapping it holds nothing.
        Activity b = openShow();
        int requests = backend.received().size();
        seats(b).get(0).performClick();
        AppTestSupport.settle();
        assertEquals(requests, backend.received().size());
        assertFalse(text(b, R.id.tv_selectedSeat).contains(chosen.substring(0, 2)));
    }

    /** The movie list, the first movie's show tonight at the first theatre, its seat layout. */
    private static Activity openShow() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MovieHomeActivity.class);
        i.putExtra("fragmentId", R.layout.activity_movie_home);
        i.putExtra("fragmentTitle", "Movie");
        Activity a = AppTestSupport.launch(i);
        await(a, MovieHomeFragment.class);
        tapInRow(a, "Mountain Echo", R.id.iv_movieBanner);
        await(a, MovieDetailFragment.class);
        tapInRow(a, "11:45 PM", R.id.ll_run_time_root);
        await(a, MovieDatePickerFragment.class);
        AppTestSupport.settleUntil(() -> seats(a).size() >= 2);
        return a;
    }

    private static List<View> seats(Activity a) {
        List<View> out = new ArrayList<>();
        collect(top(a).getView(), out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        if (v.getId() == R.id.seatParentLayout) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
