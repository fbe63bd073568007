package com.velvivan.imepaymerchant.features.webview;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.chandragiri.ChandragiriActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web view (4000's screen): a page another screen asks for opens in its own window and is loaded. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Test
    public void learnMoreOpensThePage() {
        AppTestSupport.backend();
        signedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChandragiriActivity.class);
        i.putExtra("fragmentId", R.layout.fragment_chandragiri_ticket);
        i.putExtra("fragmentTitle", "Chandragiri Cable Car");
        Activity cableCar = AppTestSupport.launch(i);
        cableCar.findViewById(R.id.toolbarGPSIcon).performClick();
        Activity a = AppTestSupport.next(cableCar);
        await(a, WebViewFragment.class);
        AppTestSupport.settleUntil(() -> shadowOf((WebView) view(a, R.id.eCommerceWebView)).getLastLoadedUrl() != null);
        assertEquals("http://www.hilltop-resort.example", shadowOf((WebView) view(a, R.id.eCommerceWebView)).getLastLoadedUrl());
    }
}
