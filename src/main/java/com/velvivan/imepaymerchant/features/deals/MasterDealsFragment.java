/*
 * Provides the shared list screen for deals: a recycler of merchants, a shimmer placeholder,
 * progress bars, an empty label and an error layout with retry. On creation it reads the sort type
 * from the TYPE argument, sets up the list with endless scrolling and watches the activity-scoped
 * GenericViewModel for errors. Page requests are posted to that same model. Subclasses observe the
 * responses and pass merchant lists to onDataReceived, which fills the adapter and records the
 * current and total page that control the next load. Tapping a row opens that merchant's details
 * screen.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.model.merchantDeals.AllMerchantList.ListAllMerchant;
import com.velvivan.imepaymerchant.data.model.merchantDeals.AllMerchantList.MerchantList;
import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.ErrorType;
import com.velvivan.imepaymerchant.data.model.merchantDeals.LiveDataModel.LoadmoreViewmodel;
import com.velvivan.imepaymerchant.views.activity.MerchantDealsDetailsActivity;
import com.velvivan.imepaymerchant.views.adapter.deals.DealsAdapter;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.uitlsview.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Objects;

public class MasterDealsFragment extends BaseFragment implements DealsAdapter.RowClickListener {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.rv_nearby_deals)
    RecyclerView rvNearbyDeals;
    @BindView(R.id.btn_retry)
    TextView btnRetry;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.fetching_progress_bar)
    ProgressBar fetchingProgressBar;
    @BindView(R.id.load_more_progress_bar)
    ProgressBar loadMoreProgressBar;
    @BindView(R.id.tv_no_items_found)
    TextView tvNoItemsFound;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    /**
     * These are set only from the last response, in countTotalPage. Both start at 0, so no
     * load-more is requested before any data arrives.
     */
    private int currentPage;
    private int totalPages;

    /**
     * The same adapter object is read back from the recycler view in onDataReceived.
     */
    DealsAdapter dealsAdapter;
    /**
     * Read from the TYPE argument and sent as the category of every page request; it stays null
     * when no arguments were given.
     */
    String sortType;
    Unbinder unbinder;

    public MasterDealsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby_deals, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            sortType = getArguments().getString("TYPE");
        }

        setUpContentsRecyclerView();
        listenLiveData();
        // The shimmer keeps running until the first data or error arrives and turns it off.
        enableShimmerEffect(true);
        return view;
    }


    private void listenLiveData() {

        FragmentActivity activity = Objects.requireNonNull(getActivity());
        ViewModelProviders.of(activity).get(GenericViewModel.class).getSelected().observe(getViewLifecycleOwner(), response -> {
            if (response instanceof ErrorType) {
                ErrorType error = (ErrorType) response;
                // NO_ERROR is ignored; any other kind goes to showErrorLayout with its message.
                switch (error.getErrorType()) {
                    case NO_ERROR:
                        break;
                    default:
                        showErrorLayout(error.getMessage());
                        break;
                }

            }

        });


    }

    private void showErrorLayout(String message) {
        enableShimmerEffect(false);
        loadMoreProgressBar.setVisibility(View.GONE);
        fetchingProgressBar.setVisibility(View.GONE);
        // When rows are already shown, an error only hides the indicators and leaves the list in
        // place. The error layout and retry button appear only for an empty list.
        if (dealsAdapter.getItemCount() <= 0) {
            tvNoItemsFound.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
            btnRetry.setOnClickListener(v -> {
                errorLayout.setVisibility(View.GONE);
                fetchingProgressBar.setVisibility(View.VISIBLE);
                // Retry starts again at page 1, since an empty list has no page to continue from.
                loadNextDataFromApi(1);
            });
        }
    }


    private void setUpContentsRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvNearbyDeals.setLayoutManager(layoutManager);
        rvNearbyDeals.setNestedScrollingEnabled(false);
        this.dealsAdapter = new DealsAdapter(new ArrayList<>());
        rvNearbyDeals.setAdapter(dealsAdapter);
        dealsAdapter.setRowClickListener(this);
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (currentPage < totalPages) {
                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                    loadNextDataFromApi(currentPage + 1);
                }

            }
        };
        rvNearbyDeals.addOnScrollListener(scrollListener);
    }

    void enableShimmerEffect(Boolean isEnabled) {
        if (isEnabled) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmerAnimation();
        } else {
            shimmerFrameLayout.stopShimmerAnimation();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    private void loadNextDataFromApi(int offset) {
        // Each request asks for ten items of the current sortType and is flagged as a load-more.
        // It goes to the activity-scoped model, whose observers receive the response.
        LoadmoreViewmodel model = new LoadmoreViewmodel();
        model.setPage(offset);
        model.setSize(10);
        model.setCategory(sortType);
        model.setLoadMore(true);
        FragmentActivity activity = Objects.requireNonNull(getActivity());
        ViewModelProviders.of(activity).get(GenericViewModel.class).select(model);
    }

    public void onDataReceived(ListAllMerchant merchantList) {
        enableShimmerEffect(false);
        loadMoreProgressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        fetchingProgressBar.setVisibility(View.GONE);
        // The adapter is taken from the recycler view; requireNonNull throws if none has been set.
        DealsAdapter dealsAdapter = (DealsAdapter) rvNearbyDeals.getAdapter();
        Objects.requireNonNull(dealsAdapter).setData(merchantList.getObjects());
        // The counters are updated after the adapter, from this response alone, so the next
        // onLoadMore compares the page just received with the total pages.
        countTotalPage(merchantList);
    }

    private void countTotalPage(ListAllMerchant receivedResponse) {
        this.currentPage = receivedResponse.getPage();
        this.totalPages = receivedResponse.getTotalPages();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check and catch keep teardown from crashing when the view was never bound or
        // its bindings were already cleared; the exception is printed and ignored.
        try {
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCLick(MerchantList merchantList) {
        Intent intent = new Intent(getContext(), MerchantDealsDetailsActivity.class);
        // The details screen receives this layout id as fragmentId, the title "Deals", and the
        // merchant's id and store name. It is also told the launch is not from a banner, with an
        // empty deal id.
        intent.putExtra("fragmentId", R.layout.fragment_nearby_deals);
        intent.putExtra("fragmentTitle", "Deals");
        intent.putExtra("merchantId", merchantList.getMerchantId());
        intent.putExtra("storeName", merchantList.getStoreName());
        intent.putExtra("isFromBanner", false);
        intent.putExtra("dealId", "");

        startActivity(intent);
    }
}
