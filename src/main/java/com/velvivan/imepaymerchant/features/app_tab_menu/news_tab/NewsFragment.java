/*
 * Shows a list of blog posts fetched over HTTP, with a shimmer placeholder while loading and an
 * error panel with a retry button on failure. onViewCreated binds the views and calls init, which
 * builds the adapter over listModels, hides the content container, starts the shimmer and sends
 * the request. The Retrofit callback parses each post into a NewsItem with a formatted date and
 * time, hands the list to the adapter, and swaps the shimmer for the content. Tapping a row opens
 * the post's link outside the app.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.news_tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.model.NewsItem;
import com.velvivan.imepaymerchant.views.adapter.NewsRvAdapter;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends BaseFragment implements NewsRvAdapter.RowClickListener {

    /**
     * Backing list given to the adapter at creation and again after each successful fetch; parsed
     * posts are appended to it, and nothing here clears it.
     */
    private List<NewsItem> listModels = new ArrayList<>();

    @BindView(R.id.rvNewsLayout)
    RecyclerView rvNewsLayout;
    @BindView(R.id.tvNoItemsFound)
    ImageView tvNoItemsFound;
    @BindView(R.id.tvMessage)
    NunitoRegularTextView tvMessage;

    @BindView(R.id.btnRetry)
    NunitoRegularTextView btnRetry;

    @BindView(R.id.llErrorLayout)
    LinearLayout llErrorLayout;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    private NewsRvAdapter adapter;

    @BindView(R.id.mainCoordinateLayout)
    CoordinatorLayout mainCoordinateLayout;

    @BindView(R.id.shimmerViewContainer)
    ShimmerFrameLayout shimmerViewContainer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        setUpContentsRecyclerView();
        // The content container stays hidden until a successful response makes it visible, so only
        // the shimmer shows while the request runs.
        llContainer.setVisibility(View.GONE);
        enableShimmerEffect(true);
        fetchNewsFromServer();
    }

    /**
     * true makes the placeholder visible before starting its animation; false stops the animation
     * before hiding it.
     */
    private void enableShimmerEffect(Boolean enable) {

        if (enable) {
            shimmerViewContainer.setVisibility(View.VISIBLE);
            shimmerViewContainer.startShimmerAnimation();
        } else {
            shimmerViewContainer.stopShimmerAnimation();
            shimmerViewContainer.setVisibility(View.GONE);
        }
    }

    private void showErrorLayout(String errorMessage) {
        enableShimmerEffect(false);
        // The error panel appears only while the adapter has no rows, so posts already on screen
        // stay in place; the shimmer is stopped either way.
        if (adapter.getItemCount() <= 0) {
            llErrorLayout.setVisibility(View.VISIBLE);
            tvMessage.setText(errorMessage);
            // The retry listener is set again on every error. It hides the panel and repeats the
            // loading steps of init, but does not touch llContainer.
            btnRetry.setOnClickListener(view -> {
                llErrorLayout.setVisibility(View.GONE);
                enableShimmerEffect(true);
                fetchNewsFromServer();
            });
        }
    }

    private void setUpContentsRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvNewsLayout.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        rvNewsLayout.setNestedScrollingEnabled(false);
        adapter = new NewsRvAdapter(listModels, getContext());
        rvNewsLayout.setAdapter(adapter);
        // Rows report taps back to onCLick below through this listener.
        adapter.setRowClickListener(this);

    }

    @Override
    public void onCLick(NewsItem item) {
        // The post's link is opened with an ACTION_VIEW intent, so any app that handles that URI
        // shows it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(item.getPostLink()));
        startActivity(i);
    }

    /**
     * Parses a zone-less timestamp in the device's default time zone and returns the abbreviated
     * month, a two-digit day and the year. Text that does not match the input pattern throws
     * ParseException, which reaches the response handler's catch and shows the fetch error.
     */
    private String getFormattedDate(String StringDate) throws ParseException {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = inputFormat.parse(StringDate);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        return outputFormat.format(date);
    }

    /**
     * Parses the same way as getFormattedDate but returns a 12-hour time with an AM/PM marker; for
     * example, 14:07:00 becomes 02:07 PM in an English locale.
     */
    private String getFormattedTime(String StringDate) throws ParseException {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = inputFormat.parse(StringDate);
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm aa");
        return outputFormat.format(date);
    }

    private void fetchNewsFromServer() {
        // Only the first page of posts is requested. _embed puts each post's featured media in the
        // same response, so no second request is needed per image. The base URL setting points it
        // elsewhere too (see APIClient.resolveBaseUrl).
        String newsUrl = APIClient.resolveBaseUrl("https://blog.example/") + "wp-json/wp/v2/posts?page=1&_embed";
        APIClient.getInstance().getNewsPosts(newsUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // A null body throws from requireNonNull and, like any JSON error below,
                        // ends in the catch that shows the fetch error.
                        String jsonResponse = Objects.requireNonNull(response.body()).string();
                        JSONArray responseArray = new JSONArray(jsonResponse);
                        if (responseArray.length() > 0) {
                            for (int cnt = 0; cnt < responseArray.length(); cnt++) {
                                JSONObject jsonObject = responseArray.getJSONObject(cnt);
                                String sourceUrl = "";
                                // Each post must carry the _embedded object and its
                                // wp:featuredmedia array, or getJSONObject throws. An empty array
                                // leaves the image URL empty.
                                if (jsonObject.getJSONObject("_embedded").getJSONArray("wp:featuredmedia").length() > 0) {
                                    sourceUrl = jsonObject.getJSONObject("_embedded").getJSONArray("wp:featuredmedia").getJSONObject(0).getString("source_url");
                                }
                                // The date field is parsed twice, once for the day and once for
                                // the clock time. The argument order follows the NewsItem
                                // constructor: id, image URL, rendered excerpt, link, date,
                                // rendered title, time.
                                listModels.add(new NewsItem(
                                        jsonObject.getString("id"),
                                        sourceUrl,
                                        jsonObject.getJSONObject("excerpt").getString("rendered"),
                                        jsonObject.getString("link"),
                                        getFormattedDate(jsonObject.getString("date")),
                                        jsonObject.getJSONObject("title").getString("rendered"),
                                        getFormattedTime(jsonObject.getString("date"))
                                ));

                            }
                            // Only a fully parsed page reaches the adapter; one bad post stops the
                            // loop and the catch shows the error instead.
                            adapter.setData(listModels);
                            enableShimmerEffect(false);
                            llContainer.setVisibility(View.VISIBLE);

                        } else {
                            // An empty array counts as no news and gets its own message, separate
                            // from the fetch error.
                            showErrorLayout("We do not have any news at the moment.");
                        }
                    } catch (Exception ex) {
                        showErrorLayout("We could not fetch any news at the moment.");
                        ex.printStackTrace();
                    }
                } else {
                    showErrorLayout("We could not fetch any news at the moment.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called for transport failures such as no connection, as opposed to an HTTP error
                // status, which the branch above handles.
                showErrorLayout("We could not fetch any news at the moment. Please check your network connection.");
            }
        });
    }
}
