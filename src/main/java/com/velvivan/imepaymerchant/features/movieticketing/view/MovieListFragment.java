/*
 * Shows now-showing movies in a two-column grid, and switches to a message panel with a retry
 * button when there is nothing to show. Lists pushed in through setUpListInListFragment before the
 * view exists are kept in movieResponses and applied in onViewCreated, so the order of arrival
 * against the view lifecycle does not matter. Tapping a movie publishes it through
 * MovieNowShowingResponse.setCurrentInstance and asks the host MovieHomeActivity to open the
 * detail screen. A hall tap opens a web view with the given URL.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.iconics.Iconics;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.features.movieticketing.MovieHomeActivity;
import com.velvivan.imepaymerchant.features.movieticketing.adapter.MovieListAdapter;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieNowShowingResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.TheatreListItem;

import java.util.List;
import java.util.Objects;

public class MovieListFragment extends BaseFragment implements MovieListAdapter.MovieListListener, MovieListAdapter.HallListListener {
    @BindView(R.id.ll_wrapper)
    LinearLayout wrapper;

    @BindView(R.id.btn_retry)
    TextView btnRetry;

    public String category;
    public MovieNowShowingResponse response;
    @BindView(R.id.rv_movieList)
    RecyclerView recyclerView;

    @BindView(R.id.tv_message)
    TextView tvMessage;

    List<TheatreListItem> newTheatreList;
    private MovieListAdapter adapter;
    /**
     * Holds the last accepted list; onMovieSelected indexes into it, so it must match what the
     * adapter shows.
     */
    private List<MovieNowShowingResponse> movieResponses;

    public MovieListFragment() {

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movie_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        // Replays a list that arrived while the view did not exist.
        if (movieResponses != null) setUpListInListFragment("M", movieResponses);
    }

    /**
     * Each call builds a fresh adapter and resets the view to the list state, so calling it again
     * when a list arrives hides any earlier no-data panel.
     */
    public void init() {
        ifData();
        adapter = new MovieListAdapter(getContext(), this, this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        //retry button
        btnRetry.setOnClickListener(v-> {
                    ((MovieHomeActivity) getActivity()).retry();
                }
        );


    }

    public void setUpListInListFragment(String category, List<MovieNowShowingResponse> list) {
        // A list that lands before the view exists is shown once the view is created.
        if (recyclerView == null) {
            this.movieResponses = list;
            return;
        }
        // init runs again here, replacing the adapter, before the new list is loaded into it.
        init();
        if (adapter != null) {
            // Only category "M" with at least one item is shown; a null, empty or differently
            // tagged list shows "No Movie Found" and leaves movieResponses unchanged.
            if ("M".equals(category) && list != null && list.size() > 0) {
                this.movieResponses = list;
                adapter.setUpMovieListInAdapter("M", list);
            } else
                ifNoData("No Movie Found");
        }
    }


    public void ifNoData(String message) {
        // Before the view is bound nothing happens and the message is not kept.
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
            wrapper.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
    }

    private void ifData() {
        recyclerView.setVisibility(View.VISIBLE);
        wrapper.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onMovieSelected(int position) {
        // The position comes from the adapter and indexes movieResponses, the list last accepted
        // by setUpListInListFragment.
        MovieNowShowingResponse.setCurrentInstance(movieResponses.get(position));
        FragmentActivity activity = getActivity();
        // A detached fragment fails here with NullPointerException instead of at the cast below.
        Objects.requireNonNull(activity);
        ((MovieHomeActivity) activity).replaceFragment(R.layout.fragment_movie_details_new, getResources().getString(R.string.movie_ticket_booking), null);

    }

    @Override
    public void onMovieHallSelected(int position, String url) {
        Log.d(Iconics.TAG, "onMovieHallSelected: " + url);
        Bundle bundle = new Bundle();
        // The URL travels to the web view fragment in the bundle under the key webUrlKey.
        bundle.putString("webUrlKey", url);
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        ((MovieHomeActivity) activity).replaceFragment(R.layout.fragment_webview, getResources().getString(R.string.movie_ticket_booking), bundle);

    }
}
