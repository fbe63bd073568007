package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.os.Bundle;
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

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.features.movieticketing.MovieHomeActivity;
import com.velvivan.imepaymerchant.features.movieticketing.adapter.HallListAdapter;
import com.velvivan.imepaymerchant.features.movieticketing.model.TheatreListResponse;

import java.util.List;
import java.util.Objects;

/**
 * Page 1 of the movie home pager, the twin of MovieListFragment: shows the movie halls in a
 * two-column grid, or a message with a retry button when there are none. Picking a hall opens its
 * web page in HallInWebViewFragment.
 */
public class HallListFragment extends BaseFragment implements HallListAdapter.HallListListener {
    @BindView(R.id.ll_wrapper)
    LinearLayout wrapper;

    @BindView(R.id.btn_retry)
    TextView btnRetry;

    @BindView(R.id.rv_movieList)
    RecyclerView recyclerView;

    @BindView(R.id.tv_message)
    TextView tvMessage;

    private HallListAdapter adapter;
    /**
     * The last list delivered, kept so a list that arrives before this page's view exists is shown
     * once the view is created.
     */
    private List<TheatreListResponse> theatreList;
    private String category;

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
        if (theatreList != null) {
            setUpTheatreList(category, theatreList);
        }
    }

    /**
     * Called from onViewCreated and again from every setUpTheatreList, so each delivery builds a
     * new adapter and returns to the data view.
     */
    public void init() {
        ifData();
        adapter = new HallListAdapter(getContext(), this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The retry button asks the activity for the hall list again.
        btnRetry.setOnClickListener(v -> ((MovieHomeActivity) getActivity()).getTheatreList());
    }

    /**
     * Only category "H" with a non-empty list is shown; anything else shows "No Hall Found".
     */
    public void setUpTheatreList(String category, List<TheatreListResponse> list) {
        this.category = category;
        this.theatreList = list;
        if (recyclerView == null) {
            return;
        }
        init();
        if ("H".equals(category) && list != null && list.size() > 0) {
            adapter.setUpHallListInAdapter("H", list);
        } else {
            ifNoData();
        }
    }

    public void ifNoData() {
        // Before the views are bound, recyclerView is null and the message is not shown.
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
            wrapper.setVisibility(View.VISIBLE);
            tvMessage.setText("No Hall Found");
        }
    }

    private void ifData() {
        recyclerView.setVisibility(View.VISIBLE);
        wrapper.setVisibility(View.GONE);
    }

    @Override
    public void onMovieHallSelected(int position, String url) {
        Bundle bundle = new Bundle();
        // HallInWebViewFragment reads the URL under "webUrlKey" from its arguments.
        bundle.putString("webUrlKey", url);
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        ((MovieHomeActivity) activity).replaceFragment(R.layout.fragment_movie_web, getResources().getString(R.string.movie_ticket_booking), bundle);
    }
}
