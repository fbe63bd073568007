/*
 * Checks that loading from a bank hands off to the card payment activity with the channel, bank
 * code, amount and PIN as extras. The flow is reached either from the 2017 menu code or by tapping
 * Add, Bank, Mobile Banking from home.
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
import com.velvivan.imepaymerchant.features.addbalance.bank.genericBank.BankListFragment;
import com.velvivan.imepaymerchant.standin.Ledger;
import com.velvivan.imepaymerchant.views.activity.CardPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Load from bank (2017, and the add money prompt's Bank option): the banks of the channel, one picked, the amount, PIN, the bank's page. */
@RunWith(RobolectricTestRunner.class)
public class BankListFragmentTest {

    @Test
    public void loadFromBankOpensThePickedBanksPageWithTheAmount() {
        FragmentActivity a = WalletJobFlow.open("2017");
        WalletJobFlow.await(a, BankListFragment.class);
        PaymentSteps.pick(a, "Global IME Bank");
        WalletJobFlow.type(a, R.id.addMoneyAmountEdTxt, "1800");
        WalletJobFlow.click(a, R.id.fab_proceed);
        WalletJobFlow.pin(a);
        // The bank page starts as a new activity after the PIN; peek waits for it without taking
        // it, and getNextStartedActivity then takes it off the queue.
        AppTestSupport.settleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CardPaymentActivity.class.getName(), started.getComponent().getClassName());
        // EBANK here against MBANK in the mobile banking test: the channel reached decides the
        // card type sent.
        assertEquals("EBANK", started.getStringExtra("cardType"));
        assertEquals("GBIME", started.getStringExtra("bankCode"));
        assertEquals("1800", started.getStringExtra("amount"));
        // The PIN travels to the bank page as an extra, equal to the one the PIN screen received.
        assertEquals(Ledger.PIN, started.getStringExtra("pin"));

        // The bank's page is an outside service: the activity follows its loading as the web view reports it.
        Activity page = AppTestSupport.launch(started);
        WebView web = page.findViewById(R.id.paymentWebview);
        // Robolectric's web view loads nothing, so the test calls the client's page-start callback
        // itself, as a real load would.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://bank.example/pay", null);
        // The progress bar with id pb must be visible while the page loads.
        assertEquals(View.VISIBLE, page.findViewById(R.id.pb).getVisibility());
    }

    /** The add money prompt's Bank option, then Mobile Banking: the bank's mobile banking page (MBANK) with the amount. */
    @Test
    public void mobileBankingFromThePromptOpensThePickedBanksMobileBankingPage() {
        // Labels tapped in order from home: Add opens the add money prompt, Bank its bank option,
        // and Mobile Banking the channel.
        FragmentActivity a = (FragmentActivity) AppTestSupport.tapFromHome("Add", "Bank", "Mobile Banking");
        WalletJobFlow.await(a, BankListFragment.class);
        PaymentSteps.pick(a, "NIC Asia Bank");
        WalletJobFlow.type(a, R.id.addMoneyAmountEdTxt, "900");
        WalletJobFlow.click(a, R.id.fab_proceed);
        WalletJobFlow.pin(a);
        AppTestSupport.settleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CardPaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("MBANK", started.getStringExtra("cardType"));
        assertEquals("NIC", started.getStringExtra("bankCode"));
        assertEquals("900", started.getStringExtra("amount"));
    }
}
