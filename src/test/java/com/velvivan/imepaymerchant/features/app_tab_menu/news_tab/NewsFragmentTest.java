package com.velvivan.imepaymerchant.features.app_tab_menu.news_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * J13 news: the news tab lists the blog's posts (the stand-in's) with their dates, and a post tapped opens its
     * link.
     */
    @Test
    public void newsTabListsThePostsAndOpensOne() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        home.findViewById(R.id.tab_four_view).performClick();
        View news = HomeTestSupport.tab(home, NewsFragment.class);
        AppTestSupport.settleUntil(() -> HomeTestSupport.find(news, "Pay bills from your agent app") != null);
        RecyclerView posts = news.findViewById(R.id.rvNewsLayout);
        assertEquals(2, posts.getAdapter().getItemCount());
        List<String> shown = AppTestSupport.texts(posts);
        assertTrue(shown.toString(), shown.contains("Pay bills from your agent app") && shown.contains("May 02, 2024"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.trim().equals("Electricity and water bills in one place.")));

        posts.getChildAt(0).findViewById(R.id.clMainHolderLayout).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(AppTestSupport.backend().baseUrl() + "news/12", open.getDataString());
    }

    /** The blog out of reach: the network message; retry fetches again and lists the posts once it answers. */
    @Test
    public void unreachableNewsShowsTheNetworkMessageAndRetries() throws Exception {
        AppTestSupport.backend();
        String baseUrl = System.getProperty(APIClient.BASE_URL_PROPERTY);
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(APIClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        NewsFragment fragment = new NewsFragment();
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            AppTestSupport.settleUntil(() -> fragment.getView().findViewById(R.id.llErrorLayout).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty(APIClient.BASE_URL_PROPERTY, baseUrl);
        }
        View news = fragment.getView();
        assertEquals("We could not fetch any news at the moment. Please check your network connection.",
                ((TextView) news.findViewById(R.id.tvMessage)).getText().toString());

        news.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.GONE, news.findViewById(R.id.llErrorLayout).getVisibility());
        AppTestSupport.settleUntil(() -> HomeTestSupport.find(news, "Pay bills from your agent app") != null);
    }
}
