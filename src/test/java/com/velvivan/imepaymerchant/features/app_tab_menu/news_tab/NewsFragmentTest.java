package com.velvivan.imepaymerchant.features.app_tab_menu.news_tab;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvivan.imepaymerchant.AppTestSupport;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.features.app_tab_menu.HomeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private static final String NETWORK_MESSAGE =
            "We could not fetch any news at the moment. Please check your network connection.";

    /**
     * J13 news: the posts come from the blog's own site, which a test cannot reach; the tab then shows the
     * network message with a retry that fetches again and fails the same way.
     */
    @Test
    public void newsTabShowsTheNetworkMessageAndRetries() {
        FragmentActivity home = HomeTestSupport.signedInHome();
        home.findViewById(R.id.tab_four_view).performClick();
        View news = HomeTestSupport.tab(home, NewsFragment.class);
        AppTestSupport.settleUntil(() -> news.findViewById(R.id.llErrorLayout).getVisibility() == View.VISIBLE);
        assertEquals(NETWORK_MESSAGE, ((TextView) news.findViewById(R.id.tvMessage)).getText().toString());

        news.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.GONE, news.findViewById(R.id.llErrorLayout).getVisibility());
        AppTestSupport.settleUntil(() -> news.findViewById(R.id.llErrorLayout).getVisibility() == View.VISIBLE);
        assertEquals(NETWORK_MESSAGE, ((TextView) news.findViewById(R.id.tvMessage)).getText().toString());
    }
}
