package com.velvivan.imepaymerchant.features.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieTicketBookingHistoryFragment;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    private static List<String> shown(Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView());
    }

    /** The rows at the end of the message list, scrolled to as the user scrolls down. */
    private static List<String> end(Activity a) {
        RecyclerView list = a.findViewById(R.id.notificationRecyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return AppTestSupport.texts(list);
    }

    /** The home's notifications icon opens the messages, one per paid transaction, each read as sent. */
    @Test
    public void notificationsListTheAgentsMessagesAsSent() {
        Ledger ledger = AppTestSupport.backend().ledger;
        Ledger.Txn paid = ledger.open("CASH", "9800000003", "1200", BigDecimal.ZERO);
        ledger.pay(paid);
        Activity messages = AppTestSupport.tapFromHome("Notifications");
        String message = "Rs 1200.00 paid to 9800000003. Transaction ID " + paid.id + ".";
        AppTestSupport.settleUntil(() -> shown(messages).contains(message));
        List<String> shown = shown(messages);
        assertTrue(shown.toString(), shown.contains("Sent"));
        assertFalse(shown.toString(), shown.contains("Pending"));
    }

    /** A full page of ten messages ends in "Load more", which fetches the older ones after them. */
    @Test
    public void loadMoreFetchesTheOlderMessages() {
        Ledger ledger = AppTestSupport.backend().ledger;
        // The newest message before the ten payments below: the last one paid, else the welcome.
        String older = "Welcome to IME Pay, " + Ledger.AGENT_NAME + ".";
        for (Ledger.Txn t : ledger.list()) {
            if (t.confirmed) older = "Rs " + t.amount.setScale(2) + " paid to " + t.account + ". Transaction ID " + t.id + ".";
        }
        for (int i = 0; i < 10; i++) ledger.pay(ledger.open("CASH", "98000001" + (10 + i), "100", BigDecimal.ZERO));
        Activity messages = AppTestSupport.tapFromHome("Notifications");
        AppTestSupport.settleUntil(() -> end(messages).contains("Load more"));
        assertFalse(end(messages).toString(), end(messages).contains(older));

        AppTestSupport.tapThrough(messages, "Load more");
        String expected = older;
        AppTestSupport.settleUntil(() -> shownAfterScrolling(messages).contains(expected));
    }

    /** "Load more" past the oldest message finds none, and the list stays in view with no loading shimmer over it. */
    @Test
    public void loadMorePastTheOldestMessageLeavesTheList() {
        Ledger ledger = AppTestSupport.backend().ledger;
        int messages = 1;
        for (Ledger.Txn t : ledger.list()) if (t.confirmed) messages++;
        for (; messages % 10 != 0; messages++) ledger.pay(ledger.open("CASH", "9800000120", "100", BigDecimal.ZERO));
        int all = messages;
        Activity a = AppTestSupport.tapFromHome("Notifications");
        RecyclerView list = a.findViewById(R.id.notificationRecyclerView);
        for (int shown = 10; shown <= all; shown += 10) {
            AppTestSupport.settleUntil(() -> end(a).contains("Load more"));
            AppTestSupport.tapThrough(a, "Load more");
        }
        AppTestSupport.settleUntil(() -> list.getAdapter().getItemCount() == all);
        assertEquals(View.GONE, a.findViewById(R.id.shimmer_container).getVisibility());
    }

    /** My Tickets opened while the server cannot be reached: the movie tickets tab, shown first, says why. */
    @Test
    public void myTicketsShowsWhyTheMovieTicketsCouldNotLoad() throws Exception {
        BackendStandIn backend = AppTestSupport.backend();
        Activity home = AppTestSupport.signedInHome();
        int port = java.net.URI.create(backend.baseUrl()).getPort();
        backend.stop();
        try {
            FragmentActivity tickets = (FragmentActivity) AppTestSupport.tapThrough(home, "My Tickets");
            TextView error = movieTickets(tickets).getView().findViewById(R.id.tv_error);
            AppTestSupport.settleUntil(() -> error.isShown());
            assertEquals("It seems you are not connected to the internet. Please connect and try again.", error.getText().toString());
        } finally {
            backend.start(port);
        }
    }

    private static MovieTicketBookingHistoryFragment movieTickets(FragmentActivity a) {
        Fragment grouping = a.getSupportFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        for (Fragment f : grouping.getChildFragmentManager().getFragments()) {
            if (f instanceof MovieTicketBookingHistoryFragment) return (MovieTicketBookingHistoryFragment) f;
        }
        throw new AssertionError("no movie tickets tab");
    }

    /** Every row of the message list, scrolled through from the top. */
    private static List<String> shownAfterScrolling(Activity a) {
        RecyclerView list = a.findViewById(R.id.notificationRecyclerView);
        List<String> all = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            all.addAll(AppTestSupport.texts(list));
        }
        return all;
    }
}
