package com.velvivan.imepaymerchant.features.app_tab_menu.news_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;
import com.velvivan.imepaymerchant.features.onboarding.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private static final String POST = "Pay bills from your agent app";

    /** News: the news tab lists the blog's posts (the stand-in's) with their dates; a post tapped opens its link. */
    @Test
    public void newsTabListsThePostsAndOpensOne() {
        FragmentActivity home = (FragmentActivity) AppTestSupport.tapFromHome("News");
        View news = HomeTestSupport.tab(home, NewsFragment.class);
        AppTestSupport.settleUntil(() -> HomeTestSupport.find(news, POST) != null);
        List<String> shown = AppTestSupport.texts(news);
        assertTrue(shown.toString(), shown.contains("May 02, 2024"));
        // The afternoon post's time (16:40) in the 12-hour clock its AM/PM marker belongs to.
        assertTrue(shown.toString(), shown.contains("04:40 PM"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.trim().equals("Electricity and water bills in one place.")));

        HomeTestSupport.click(news, POST);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(AppTestSupport.backend().baseUrl() + "news/12", open.getDataString());
    }

    /**
     * The app started while its servers are out of reach (the splash goes home with the menu it kept): the news tab
     * says so; once they answer, Retry lists the posts.
     */
    @Test
    public void unreachableNewsShowsTheNetworkMessageAndRetries() throws Exception {
        AppTestSupport.signedInHome();
        String baseUrl = System.getProperty(APIClient.BASE_URL_PROPERTY);
        Activity home;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(APIClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            home = AppTestSupport.next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
            AppTestSupport.tapThrough(home, "News");
            View news = HomeTestSupport.tab((FragmentActivity) home, NewsFragment.class);
            AppTestSupport.settleUntil(() -> HomeTestSupport.find(news,
                    "We could not fetch any news at the moment. Please check your network connection.") != null);
        } finally {
            System.setProperty(APIClient.BASE_URL_PROPERTY, baseUrl);
        }
        AppTestSupport.tapThrough(home, "Retry");
        AppTestSupport.settleUntil(() -> HomeTestSupport.find(HomeTestSupport.tab((FragmentActivity) home, NewsFragment.class), POST) != null);
    }
}
