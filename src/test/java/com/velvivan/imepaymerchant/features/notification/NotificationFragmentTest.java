/*
 * Checks the notifications screen against the backend's ledger: each paid transaction appears as a
 * message marked Sent, and a page of ten ends in a Load more row that fetches older messages.
 * Loading past the oldest message must leave the list in view with the shimmer hidden. One test
 * supplies CleverTap inbox messages through the Inbox shadow's static list. Another stops the
 * backend to see the My Tickets movie tab report the lost connection. The helpers read texts from
 * the whole window or from the RecyclerView, idling the main looper after each scroll so the rows
 * are bound before they are read.
 */
package com.velvivan.imepaymerchant.features.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.clevertap.android.sdk.inbox.CTInboxMessageContent;
import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieTicketBookingHistoryFragment;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    /**
     * Reads texts from the whole window, not only from the message list.
     */
    private static List<String> shown(Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView());
    }

    /** The rows at the end of the message list, scrolled to as the user scrolls down. */
    private static List<String> end(Activity a) {
        RecyclerView list = a.findViewById(R.id.notificationRecyclerView);
        // The RecyclerView only holds views for rows in reach, so it is scrolled to the last
        // position before the end rows can be read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Running the main looper lets the layout pass that the scroll posted bind the new rows.
        shadowOf(Looper.getMainLooper()).idle();
        return AppTestSupport.texts(list);
    }

    /** The home's notifications icon opens the messages, one per paid transaction, each read as sent. */
    @Test
    public void notificationsListTheAgentsMessagesAsSent() {
        Ledger ledger = AppTestSupport.backend().ledger;
        // A confirmed cash payment of 1200; its message prints the amount with two decimals, as
        // 1200.00.
        Ledger.Txn paid = ledger.open("CASH", "9800000003", "1200", BigDecimal.ZERO);
        ledger.pay(paid);
        Activity messages = AppTestSupport.tapFromHome("Notifications");
        String message = "Rs 1200.00 paid to 9800000003. Transaction ID " + paid.id + ".";
        // Messages load asynchronously, so the test waits for the exact text before checking the
        // status labels.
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
        // The last confirmed transaction in the ledger wins, which gives the newest message older
        // than the ten payments added below. With none confirmed, the welcome message stays the
        // expected text.
        for (Ledger.Txn t : ledger.list()) {
            if (t.confirmed) older = "Rs " + t.amount.setScale(2) + " paid to " + t.account + ". Transaction ID " + t.id + ".";
        }
        // Pays to 9800000110 through 9800000119; ten new messages fill the first page and push the
        // older message onto the next one.
        for (int i = 0; i < 10; i++) ledger.pay(ledger.open("CASH", "98000001" + (10 + i), "100", BigDecimal.ZERO));
        Activity messages = AppTestSupport.tapFromHome("Notifications");
        AppTestSupport.settleUntil(() -> end(messages).contains("Load more"));
        // Before Load more is tapped, the older message must not be on the first page.
        assertFalse(end(messages).toString(), end(messages).contains(older));

        AppTestSupport.tapThrough(messages, "Load more");
        // The lambda cannot capture older, because older is reassigned in the loop, so it is
        // copied into a final local.
        String expected = older;
        // The older message may land on any row after the first page, so every row is scrolled
        // through, not only the end.
        AppTestSupport.settleUntil(() -> shownAfterScrolling(messages).contains(expected));
    }

    /** "Load more" past the oldest message finds none, and the list stays in view with no loading shimmer over it. */
    @Test
    public void loadMorePastTheOldestMessageLeavesTheList() {
        Ledger ledger = AppTestSupport.backend().ledger;
        // Counts one welcome message plus one per confirmed payment, then pays more until the
        // count is a multiple of ten so every page is full. Example: a welcome plus 3 payments
        // makes 4, so 6 more are paid to reach 10.
        int messages = 1;
        for (Ledger.Txn t : ledger.list()) if (t.confirmed) messages++;
        for (; messages % 10 != 0; messages++) ledger.pay(ledger.open("CASH", "9800000120", "100", BigDecimal.ZERO));
        int all = messages;
        Activity a = AppTestSupport.tapFromHome("Notifications");
        RecyclerView list = a.findViewById(R.id.notificationRecyclerView);
        // Taps Load more once per full page. With all = 20 it taps at 10 and at 20, and the last
        // tap asks for a page that holds no messages.
        for (int shown = 10; shown <= all; shown += 10) {
            AppTestSupport.settleUntil(() -> end(a).contains("Load more"));
            AppTestSupport.tapThrough(a, "Load more");
        }
        // After the empty page the adapter must hold exactly all rows, so no Load more row is
        // left.
        AppTestSupport.settleUntil(() -> list.getAdapter().getItemCount() == all);
        assertEquals(View.GONE, a.findViewById(R.id.shimmer_container).getVisibility());
    }

    /** CleverTap's app inbox holding these messages (the stand-in's inbox stays empty). */
    @Implements(className = "com.clevertap.android.sdk.CleverTapAPI", isInAndroidSdk = false)
    public static class Inbox {
        /**
         * Static because Robolectric creates the shadow instances itself; it lives across tests,
         * so a test clears it before filling it.
         */
        static final ArrayList<CTInboxMessage> messages = new ArrayList<>();

        @Implementation
        public ArrayList<CTInboxMessage> getAllInboxMessages() {
            // Returns a new list, so whatever the screen does to it leaves the test's list as
            // filled.
            return new ArrayList<>(messages);
        }
    }

    private static CTInboxMessage inboxMessage(String title, String actionUrl) {
        ArrayList<CTInboxMessageContent> contents = new ArrayList<>();
        // One content per message; a null actionUrl gives a message with no link.
        contents.add(new CTInboxMessageContent(title, "Tap to see more.", null, actionUrl));
        return new CTInboxMessage(System.currentTimeMillis(), contents);
    }

    /** Swiped to the app inbox: a message with no link, and one whose link no app on the phone opens, tapped; the inbox stays. */
    @Test
    @Config(shadows = Inbox.class)
    public void inboxMessagesWithNoLinkOrALinkNoAppOpensStay() {
        Inbox.messages.clear();
        Inbox.messages.add(inboxMessage("Festival offer", null));
        Inbox.messages.add(inboxMessage("New cash-out points", "https://example.com/cash-out-points"));
        Activity a = AppTestSupport.tapFromHome("Notifications");
        ((ViewPager) a.findViewById(R.id.notificationViewPager)).setCurrentItem(1);
        // Makes starting an activity that no installed app resolves fail, as it would on a device;
        // the tapped link resolves to no app, and the screen must survive that.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppTestSupport.tapThrough(a, "Festival offer", "New cash-out points");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(shown(a).toString(), shown(a).contains("New cash-out points"));
    }

    /** My Tickets opened while the server cannot be reached: the movie tickets tab, shown first, says why. */
    @Test
    public void myTicketsShowsWhyTheMovieTicketsCouldNotLoad() throws Exception {
        BackendStandIn backend = AppTestSupport.backend();
        Activity home = AppTestSupport.signedInHome();
        // The port is kept so the backend can come back on the address the app already uses.
        int port = java.net.URI.create(backend.baseUrl()).getPort();
        backend.stop();
        try {
            FragmentActivity tickets = (FragmentActivity) AppTestSupport.tapThrough(home, "My Tickets");
            TextView error = movieTickets(tickets).getView().findViewById(R.id.tv_error);
            AppTestSupport.settleUntil(() -> error.isShown());
            assertEquals("It seems you are not connected to the internet. Please connect and try again.", error.getText().toString());
        } finally {
            // Restarted in finally, so later tests find the backend running even when an assertion
            // fails.
            backend.start(port);
        }
    }

    private static MovieTicketBookingHistoryFragment movieTickets(FragmentActivity a) {
        // The tickets screen hosts a grouping fragment whose child fragments are its tabs; the
        // movie tab is picked out by type.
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
