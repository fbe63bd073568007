package com.velvivan.imepaymerchant.features.deals;

import static com.velvivan.imepaymerchant.features.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.nearestAgentViewer.DeviceLocation;
import com.velvivan.imepaymerchant.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Deals (the menu's DEALS, over the home): the deal banners and the merchants nearest the phone (near Maharajgunj;
 * its fused location stood in for, as Robolectric has no Play services); a merchant's deals, rated, a deal redeemed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceLocation.PlayServices.class, DeviceLocation.Settings.class, DeviceLocation.Fused.class})
public class MerchantDealsTest {

    /** The merchants nearest first; a merchant row opens its deals, rated five stars; a deal's details, redeemed. */
    @Test
    public void aNearbyMerchantsDealsRatedAndOneRedeemed() {
        BackendStandIn backend = AppTestSupport.backend();
        DeviceLocation.at(27.7360, 85.3300);
        FragmentActivity home = (FragmentActivity) AppTestSupport.tapFromHome("Deals");
        FragmentDealsListing deals = (FragmentDealsListing) home.getSupportFragmentManager().findFragmentByTag("Deals");
        RecyclerView merchants = deals.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_nearby_deals);
        AppTestSupport.settleUntil(() -> merchants.getAdapter().getItemCount() == 2);
        layout(merchants);
        assertTrue(AppTestSupport.texts(merchants.getChildAt(0)).contains("Bhatbhateni Store"));
        assertTrue(AppTestSupport.texts(merchants.getChildAt(1)).contains("Himalayan Java"));

        Activity a = AppTestSupport.tapThrough(home, "Himalayan Java");
        await(a, DealsFromParticularMerchantFragment.class);
        AppTestSupport.settleUntil(() -> "Thamel, Kathmandu".equals(text(a, R.id.tv_dealer_address)));
        assertEquals("Himalayan Java", text(a, R.id.tv_dealer_name));

        // Five stars touched on the rating bar.
        RatingBar stars = (RatingBar) view(a, R.id.rb_personal_rate);
        stars.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 500, 100);
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 495, 50, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 495, 50, 0));
        AppTestSupport.settle();
        assertEquals("5", text(a, R.id.tv_personal_rating));

        pick(a, "20% off at Himalayan Java");
        List<String> deal = textsOf(a, ParticularDealsFromParticularMerchantFragment.class);
        // M101's second deal: 101 x 2 x 5.
        assertTrue(deal.toString(), deal.contains("Rs. 1010.0") && deal.contains("Valid once per customer."));
        tap(a, R.id.redeemInStoreProceedBtn);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(R.layout.fragment_pay_with_qr_or_manually, pay.getIntExtra("fragmentId", 0));

        // Leaving the merchant sends the rating given.
        int asked = backend.received().size();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        AppTestSupport.settleUntil(() -> backend.received().subList(asked, backend.received().size()).stream()
                .anyMatch(r -> r.path.equals("MerchantDeal/RateMerchant") && r.get("Rating").equals("5") && r.get("MerchantId").equals("M101")));
    }

    /** A deal banner (each merchant's first deal) opens that deal's details. */
    @Test
    public void aBannerOpensItsDeal() {
        DeviceLocation.at(27.7360, 85.3300);
        Activity deal = AppTestSupport.tapFromHome("Deals", "10% off at Himalayan Java");
        // M101's first deal: 101 x 1 x 5.
        AppTestSupport.settleUntil(() -> textsOf(deal, ParticularDealsFromParticularMerchantFragment.class).contains("Rs. 505.0"));
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }
}
