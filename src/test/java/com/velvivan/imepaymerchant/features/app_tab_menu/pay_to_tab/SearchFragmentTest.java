package com.velvivan.imepaymerchant.features.app_tab_menu.pay_to_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.result.ResultFragment;
import com.velvivan.imepaymerchant.views.fragments.qrTab.MerchantPaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /** The text typed, then the screen's "Search" button. */
    private static void search(View screen, String text) {
        ((EditText) screen.findViewById(R.id.searchEditText)).setText(text);
        // The click, not the text change, starts the search; settle lets the request and its
        // screen updates run before the caller reads the results.
        screen.findViewById(R.id.searchTextView).performClick();
        AppTestSupport.settle();
    }

    private static int searchesSent() {
        int n = 0;
        // Only requests to the JsonRx/Search path count, so other requests the app sends do not
        // change the total.
        for (BackendStandIn.Request r : AppTestSupport.backend().received()) if (r.path.equals("JsonRx/Search")) n++;
        return n;
    }

    /**
     * Pay-to search from the home's toolbar: the text typed finds the payees whose name holds it; a merchant
     * found is paid the amount typed (the merchant payment): PIN, review, result; the balance is lowered.
     */
    @Test
    public void searchFindsTheMerchantAndPaysIt() {
        FragmentActivity home = (FragmentActivity) AppTestSupport.tapFromHome("Search");
        // The search screen is a fragment on the home activity, looked up by its "Search" tag
        // rather than opened as a new activity.
        View screen = home.getSupportFragmentManager().findFragmentByTag("Search").getView();
        search(screen, "java");
        try {
            AppTestSupport.settleUntil(() -> HomeTestSupport.find(screen, "Himalayan Java Coffee") != null);
        } catch (AssertionError e) {
            // On timeout the failure lists every text shown on the home, so a missing result can
            // be told apart from a wrong screen.
            throw new AssertionError("no result; shown: " + PaymentSteps.everythingShown(home), e);
        }
        // "java" does not occur in "Everest Hardware", so the search must leave that payee out.
        assertNull(HomeTestSupport.find(screen, "Everest Hardware"));
        // The merchant has no offer; its short description (type and account code) still shows.
        assertNotNull(HomeTestSupport.find(screen, "Merchant MER1002"));

        // Read before paying so the last check can demand a drop of exactly the amount typed: a
        // balance B must end at B minus 825.
        BigDecimal before = AppTestSupport.backend().ledger.balance();
        FragmentActivity pay = (FragmentActivity) AppTestSupport.tapThrough(home, "Himalayan Java Coffee");
        WalletJobFlow.await(pay, MerchantPaymentFragment.class);
        WalletJobFlow.type(pay, R.id.merchantPayAmountEditText, "825");
        AppTestSupport.tapThrough(pay, "Proceed");
        WalletJobFlow.pin(pay);
        WalletJobFlow.confirmReview(pay);
        String result = WalletJobFlow.screen(pay, ResultFragment.class).toString();
        assertTrue(result, result.contains("825"));
        assertTrue(result, result.contains(WalletJobFlow.lastTransactionId()));
        assertEquals("MER1002", WalletJobFlow.lastTransaction().account);
        assertEquals(before.subtract(new BigDecimal("825")), AppTestSupport.backend().ledger.balance());
    }

    /** Empty text sends nothing and asks for a name; a text matching no payee says so and lists nothing. */
    @Test
    public void emptyTextAndNoMatch() {
        FragmentActivity home = (FragmentActivity) AppTestSupport.tapFromHome("Search");
        View screen = home.getSupportFragmentManager().findFragmentByTag("Search").getView();
        TextView message = screen.findViewById(R.id.searchResultMessage);

        // Taken before the blank search; the same count afterwards proves that whitespace-only
        // text sent no request.
        int sent = searchesSent();
        search(screen, "   ");
        assertEquals(home.getString(R.string.search_initiate), message.getText().toString());
        assertEquals(sent, searchesSent());

        search(screen, "zzz");
        AppTestSupport.settleUntil(() -> home.getString(R.string.search_no_result_found).equals(message.getText().toString()));
        assertTrue(message.isShown());
        // Any state other than VISIBLE passes, so the list may be either hidden or gone.
        assertTrue(screen.findViewById(R.id.searchRecycleView).getVisibility() != View.VISIBLE);
    }
}
