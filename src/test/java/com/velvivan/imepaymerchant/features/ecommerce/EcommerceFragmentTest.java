/*
 * Covers the e-commerce screen opened through menu code 9999. With the signed-in agent's number,
 * the last appLogin request the backend received must carry that number in its Msisdn header, and
 * the web view must load the base URL with the expected token and the en locale. With a number the
 * shop does not know, its message must appear on screen, the activity must finish and the web view
 * must load nothing. The stored number is put back afterwards.
 */
package com.velvivan.imepaymerchant.features.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.PaymentSteps;
import com.velvivan.imepaymerchant.features.WalletJobFlow;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.standin.Ledger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E-commerce (9999): the shop token for the agent's number from the shop's app login, then its page with it. */
@RunWith(RobolectricTestRunner.class)
public class EcommerceFragmentTest {

    /**
     * The token in the loaded URL must match the one derived from the number sent to the shop's
     * login.
     */
    @Test
    public void theShopOpensWithTheTokenItGave() {
        BackendStandIn backend = AppTestSupport.backend();
        FragmentActivity a = WalletJobFlow.open("9999");
        EcommerceFragment shop = PaymentSteps.await(a, EcommerceFragment.class);
        WebView web = shop.getView().findViewById(R.id.eCommerceWebView);
        // No URL is loaded until the login has answered, so the test waits for one before checking
        // anything.
        AppTestSupport.settleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // reduce((x, y) -> y) keeps the last matching request, so any earlier appLogin is skipped;
        // get() fails the test if none was sent.
        BackendStandIn.Request login = backend.received().stream().filter(r -> r.path.endsWith("appLogin"))
                .reduce((x, y) -> y).get();
        assertEquals(Ledger.AGENT_MSISDN, login.headers.get("Msisdn"));
        // The expected token is the hex form of the hashCode of the agent's number followed by
        // "customer", with "shop-" in front.
        String token = "shop-" + Integer.toHexString((Ledger.AGENT_MSISDN + "customer").hashCode());
        assertEquals(System.getProperty("imepay.baseUrl") + "?token=" + token + "&locale=en", shadowOf(web).getLastLoadedUrl());
    }

    /** A number the shop does not know: its message is shown and the screen closes without a page. */
    @Test
    public void aNumberWithoutAShopAccountClosesTheScreen() {
        android.app.Activity home = AppTestSupport.signedInHome();
        // The number is changed before the menu is tapped, so the screen sends 9811111111 when it
        // logs in.
        IMEPAYApplication.getStorage().edit().putString("user_mobile_number", "9811111111").apply();
        try {
            FragmentActivity a = (FragmentActivity) AppTestSupport.tapThrough(home, AppTestSupport.menuPath("9999"));
            EcommerceFragment shop = PaymentSteps.await(a, EcommerceFragment.class);
            AppTestSupport.settleUntil(a::isFinishing);
            assertTrue(PaymentSteps.everythingShown(a), PaymentSteps.everythingShown(a).contains("No shop account for 9811111111."));
            assertEquals(null, shadowOf((WebView) shop.getView().findViewById(R.id.eCommerceWebView)).getLastLoadedUrl());
        } finally {
            // Runs in finally, so the agent's number is back even when an assertion above fails.
            IMEPAYApplication.getStorage().edit().putString("user_mobile_number", Ledger.AGENT_MSISDN).apply();
        }
    }
}
