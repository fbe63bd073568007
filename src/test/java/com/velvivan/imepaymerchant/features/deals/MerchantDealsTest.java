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
import com.velvivan.imepaymerchant.appInterfaces.HomeScreenActivityOperator;
import com.velvivan.imepaymerchant.standin.BackendStandIn;
import com.velvivan.imepaymerchant.views.activity.MerchantDealsDetailsActivity;
import com.velvivan.imepaymerchant.views.utils.IconMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Deals: a merchant's deals (as a merchant row of the deals list opens them), rated, a deal's details, redeem. */
@RunWith(RobolectricTestRunner.class)
public class MerchantDealsTest {

    @Test
    public void aMerchantsDealsRatedAndOneRedeemed() {
        BackendStandIn backend = AppTestSupport.backend();
        signedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MerchantDealsDetailsActivity.class);
        i.putExtra("fragmentId", R.layout.fragment_nearby_deals);
        i.putExtra("fragmentTitle", "Deals");
        i.putExtra("merchantId", "M101");
        i.putExtra("storeName", "Himalayan Java");
        i.putExtra("isFromBanner", false);
        i.putExtra("dealId", "");
        ActivityController<MerchantDealsDetailsActivity> controller = Robolectric.buildActivity(MerchantDealsDetailsActivity.class, i).setup();
        Activity a = controller.get();
        DealsFromParticularMerchantFragment merchant = await(a, DealsFromParticularMerchantFragment.class);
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
        controller.pause();
        AppTestSupport.settleUntil(() -> backend.received().subList(asked, backend.received().size()).stream()
                .anyMatch(r -> r.path.equals("MerchantDeal/RateMerchant") && r.get("Rating").equals("5") && r.get("MerchantId").equals("M101")));
    }

    /**
     * The menu's DEALS (over the home, as FeatureListingRvAdapter opens it): the deal banners, the merchants nearest the
     * phone first; a banner opens its deal's details, a merchant row the merchant's deals.
     */
    /** The phone near Maharajgunj (its fused location stood in for, as Robolectric has no Play services). */
    @Test
    @Config(shadows = {DeviceLocation.PlayServices.class, DeviceLocation.Settings.class, DeviceLocation.Fused.class})
    public void dealsNearbyOpenABannersDealAndAMerchantsDeals() throws Exception {
        AppTestSupport.backend();
        DeviceLocation.at(27.7360, 85.3300);
        FragmentActivity home = (FragmentActivity) AppTestSupport.signedInHome();
        ((HomeScreenActivityOperator) home).showFragmentInActivityOnly(IconMapper.getFragmentLayoutIdFromIconCode("DEALS"), "Deals", null);
        AppTestSupport.settle();
        FragmentDealsListing deals = (FragmentDealsListing) home.getSupportFragmentManager().findFragmentByTag("Deals");

        RecyclerView merchants = deals.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_nearby_deals);
        RecyclerView banners = deals.getView().findViewById(R.id.rv_deals_banner);
        AppTestSupport.settleUntil(() -> merchants.getAdapter().getItemCount() == 2 && banners.getAdapter().getItemCount() == 2);
        layout(merchants);
        banners.scrollToPosition(0);
        layout(banners);
        assertTrue(AppTestSupport.texts(merchants.getChildAt(0)).contains("Bhatbhateni Store"));
        assertTrue(AppTestSupport.texts(merchants.getChildAt(1)).contains("Himalayan Java"));

        banners.getChildAt(0).performClick();
        Activity deal = AppTestSupport.launch(shadowOf(home).getNextStartedActivity());
        // M101's first deal: 101 x 1 x 5.
        AppTestSupport.settleUntil(() -> textsOf(deal, ParticularDealsFromParticularMerchantFragment.class).contains("Rs. 505.0"));

        merchants.getChildAt(0).findViewById(R.id.layout_deals).performClick();
        Activity merchant = AppTestSupport.launch(shadowOf(home).getNextStartedActivity());
        await(merchant, DealsFromParticularMerchantFragment.class);
        AppTestSupport.settleUntil(() -> "Maharajgunj, Kathmandu".equals(text(merchant, R.id.tv_dealer_address)));
        home.onBackPressed();
        AppTestSupport.settle();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }
}
