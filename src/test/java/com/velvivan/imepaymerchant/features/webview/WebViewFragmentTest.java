/*
 * Opens Privacy policy from the Profile screen, waits for WebViewFragment, and checks that its web
 * view loaded exactly the URL in the privacy_policy_link string resource. await and view come from
 * the static import of PaymentSteps.
 */
package com.velvivan.imepaymerchant.features.webview;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web view: the page a screen asks for (the profile's privacy policy) opens in its own window, loaded. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Test
    public void privacyPolicyOpensItsPage() {
        Activity a = AppTestSupport.tapFromHome("Profile", "Privacy policy");
        await(a, WebViewFragment.class);
        WebView page = (WebView) view(a, R.id.eCommerceWebView);
        // The load can happen after the fragment appears, so the test waits for any loaded URL
        // before comparing it.
        AppTestSupport.settleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(a.getString(R.string.privacy_policy_link), shadowOf(page).getLastLoadedUrl());
    }
}
