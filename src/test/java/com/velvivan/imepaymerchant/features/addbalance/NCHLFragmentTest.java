/*
 * Walks the home's add-money prompt to the interbank option, types 3200, proceeds and enters the
 * wallet PIN. It then checks that the card payment activity is started with card type NCHL, the
 * amount and the PIN, and that the activity launches from that intent.
 */
package com.velvivan.imepaymerchant.features.addbalance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.features.addbalance.ips.NCHLFragment;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.activity.CardPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Add money (the home's add money prompt) through Connect IPS: the amount, PIN, then the IPS page with them. */
@RunWith(RobolectricTestRunner.class)
public class NCHLFragmentTest {

    @Test
    public void connectIpsOpensTheIpsPageWithTheAmount() {
        // The home's Add shortcut opens the add money prompt.
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapFromHome("Add", "Connect IPS");
        WalletJobFlow.await(a, NCHLFragment.class);
        WalletJobFlow.type(a, R.id.addMoneyAmountEdTxt, "3200");
        WalletJobFlow.click(a, R.id.fab_proceed);
        WalletJobFlow.pin(a);
        // The activity is not started at once after the PIN, so the test settles until an intent
        // is recorded; peek leaves the intent in place for the get that follows.
        AppTestSupport.settleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CardPaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("NCHL", started.getStringExtra("cardType"));
        assertEquals("3200", started.getStringExtra("amount"));
        assertEquals(Ledger.PIN, started.getStringExtra("pin"));
        AppTestSupport.launch(started);
    }
}
