/*
 * Checks the debit-card load reached from the wallet screen. The card list takes an amount and a
 * card, and the proceed button plus the wallet PIN start the card payment activity. Its intent
 * extras carry the amount, the agent's number and the PIN. The started intent is then launched on
 * its own. The web view callbacks are fired by hand to show that the progress bar appears when a
 * page starts and is hidden at full progress.
 */
package com.velvivan.imepaymerchant.features.addbalance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.addbalance.card.CardListFragment;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.activity.CardPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardListFragmentTest {

    @Test
    public void loadFromCardOpensTheCardPageWithTheAmountAndFollowsItsLoading() {
        // The wallet screen (the wallet balance tile) offers Add Money, whose prompt offers the card.
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapFromHome("Bank Balance Enquiry", "Add Money", "Debit Card");
        WalletJobFlow.await(a, CardListFragment.class);
        WalletJobFlow.type(a, R.id.addMoneyAmountEdTxt, "2500");
        PaymentSteps.pick(a, "VISA");
        WalletJobFlow.click(a, R.id.fab_proceed);
        WalletJobFlow.pin(a);
        // getNextStartedActivity consumes the recorded intent, so it is read once and kept for
        // both the extra checks and the launch.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CardPaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2500", started.getStringExtra("amount"));
        assertEquals(Ledger.AGENT_MSISDN, started.getStringExtra("userNumber"));
        assertEquals(Ledger.PIN, started.getStringExtra("pin"));

        // The card page is an outside service: the activity follows its loading as the web view reports it.
        Activity card = AppTestSupport.launch(started);
        WebView web = card.findViewById(R.id.paymentWebview);
        View progress = card.findViewById(R.id.pb);
        // The clients the activity installed on its web view are called directly, and the URL
        // passed is never fetched; a progress of 100 is the value that must hide the bar.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://card.example/pay", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
