/*
 * Shows a paged, filterable list of agents: once the view exists it binds views, builds a
 * presenter and requests the first page while a shimmer placeholder runs. Every request goes
 * through loadNextDataFromApi, which bumps offsetValue and passes it to the presenter with the
 * current search text, status and date range. Results come back in
 * onGettingMyAgentListFromLoadMore. Scrolling near the end asks for more pages while hasMoreItems
 * is true, and any search or filter change empties the list, resets the offset and reloads. The
 * toolbar icon opens MyAgentFilterFragment, whose choices return through OnFilterChanged.
 */
package com.velvivan.imepaymerchant.features.myagents;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.myagents.adapter.MyAgentListingAdapter;
import com.velvivan.imepaymerchant.features.myagents.model.AgentListModel;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.uitlsview.EndlessRecyclerViewScrollListener;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyAgentListingFragment extends BaseTransactionWithLaterPinRequestFragment implements MyAgentListingFragmentContract, MyAgentListingAdapter.RowClickListener, View.OnClickListener, MyAgentFilterFragment.FilterValueChangeListener {
    /**
     * Backing list given to the adapter; filterValueChanged clears it together with the adapter.
     */
    private List<AgentListModel> listModels = new ArrayList<>();
    private MyAgentListingAdapter adapter;
    @BindView(R.id.btnSearch)
    RelativeLayout btnSearch;
    @BindView(R.id.et_mobile_number_first_name)
    ImePayEditText etMobileNumberFirstName;
    @BindView(R.id.rv_customer_list)
    RecyclerView rvCustomerList;
    @BindView(R.id.tv_no_items_found)
    TextView tvNoItemsFound;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.btn_retry)
    TextView btnRetry;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.load_more_progress_bar)
    ProgressBar loadMoreProgressBar;
    @BindView(R.id.fetching_progress_bar)
    ProgressBar fetchingProgressBar;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerFrameLayout;
    private Unbinder unbinder;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Filter state that every request sends, scroll-triggered ones included; all start as empty
     * strings, so the first load goes out with empty filter values.
     */
    private String firstNameMsisdn = "";
    private String selectedStatus = "";
    private String selectedCreatedFromDate = "";
    private String selectedCreatedToDate = "";
    private MyAgentListingFragmentContract.MyAgentInputFragmentPresenterInterface presenter;
    /**
     * Counter sent as Offset: loadNextDataFromApi increments it before each request, so the first
     * request sends 1 and the next sends 2, and filterValueChanged resets it to 0.
     */
    private int offsetValue = 0;
    /**
     * Gates onLoadMore; set from the size of each response.
     */
    private boolean hasMoreItems = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        init();
        setUpContentsRecyclerView();
        enableShimmerEffect(true);
        loadNextDataFromApi();
    }

    /**
     * Creates the presenter and wires the search box, search button and the host's toolbar icon;
     * getActivity() is cast to TransactionWithLaterPinRequestActivity, so the fragment must be
     * hosted by that activity.
     */
    private void init() {
        presenter = new MyAgentListingPresenter(this);
        btnSearch.setOnClickListener(this);
        ((TransactionWithLaterPinRequestActivity) Objects.requireNonNull(getActivity())).getGpsIcon().setOnClickListener(this);
        // Context.getDrawable(int) exists only from API 21, so older devices fall back to the
        // Resources method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Objects.requireNonNull(((TransactionWithLaterPinRequestActivity) Objects.requireNonNull(getActivity())).getActivityToolbar()).setBackground(Objects.requireNonNull(getContext()).getDrawable(android.R.color.white));
        } else {
            Objects.requireNonNull(((TransactionWithLaterPinRequestActivity) Objects.requireNonNull(getActivity())).getActivityToolbar()).setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(android.R.color.white));
        }
        ((TransactionWithLaterPinRequestActivity) Objects.requireNonNull(getActivity())).getGenericToolbarDivider().setVisibility(View.GONE);

        // Reuses the activity's toolbar icon slot to show a filter icon; its clicks arrive in
        // onClick, which this class was registered for above.
        showGPSReceivingIcon(true, R.drawable.baseline_filter_list_24px);
        ((TransactionWithLaterPinRequestActivity) Objects.requireNonNull(getActivity())).getGpsIcon().setColorFilter(Color.argb(0, 0, 0, 01));

        etMobileNumberFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the search text current on every edit, so later requests, load-more pages
                // included, carry whatever is typed even before a search is submitted.
                firstNameMsisdn = s.toString();
            }
        });

        // Only the keyboard search action triggers a reload, and returning true consumes it; other
        // actions fall through. Unlike the search button, this path does not trim or lowercase the
        // text.
        etMobileNumberFirstName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                etMobileNumberFirstName.clearFocus();
                hideKeyboard();
                filterValueChanged(firstNameMsisdn, selectedStatus, selectedCreatedFromDate, selectedCreatedToDate);
                return true;
            }
            return false;
        });
    }

    /**
     * Either shows the placeholder and starts its animation, or stops the animation and hides it.
     */
    private void enableShimmerEffect(Boolean isSearching) {
        if (isSearching) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmerAnimation();
        } else {
            shimmerFrameLayout.stopShimmerAnimation();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all loading indicators; the error panel and its message appear only when the adapter
     * holds no rows, so a failed later page leaves the rows already loaded on screen.
     */
    private void showErrorLayout(String message) {
        enableShimmerEffect(false);
        loadMoreProgressBar.setVisibility(View.GONE);
        fetchingProgressBar.setVisibility(View.GONE);
        if (adapter.getItemCount() <= 0) {
            errorLayout.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
            // The retry button pops this fragment off the host activity's stack rather than
            // repeating the request.
            btnRetry.setOnClickListener(v -> {
                popExistingFragmentFromStackInHostActivity();
            });
        }
    }

    /**
     * Vertical list over listModels; the endless scroll listener uses the same layout manager so
     * it can tell when the last rows are reached.
     */
    private void setUpContentsRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvCustomerList.setLayoutManager(layoutManager);
        rvCustomerList.setNestedScrollingEnabled(false);
        adapter = new MyAgentListingAdapter(listModels);
        rvCustomerList.setAdapter(adapter);
        adapter.setRowClickListener(this);

        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page number the listener supplies is not used; offsetValue alone drives
                // paging.
                if (hasMoreItems) {
                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                    loadNextDataFromApi();
                }
            }
        };

        rvCustomerList.addOnScrollListener(scrollListener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_agent_listing, container, false);
    }

    /**
     * Single entry point for every request: the initial load, scroll load-more and filter reloads.
     */
    private void loadNextDataFromApi() {
        offsetValue += 1;
        presenter.loadMoreAgentList(String.valueOf(offsetValue), firstNameMsisdn, selectedStatus, selectedCreatedFromDate, selectedCreatedToDate);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onGettingMyAgentListFromLoadMore(ArrayList<AgentListModel> agentList, String errorMessage) {
        if (agentList != null) {
            if (agentList.size() == 0) {
                hasMoreItems = true;
                showErrorLayout("We could not find any agents according to your search filters");
            } else {
                // The gateway asks for 10 rows, so a full page of 10 keeps paging on, while a page
                // of 7 means the end was reached and further scrolling requests nothing.
                hasMoreItems = agentList.size() > 9;
                enableShimmerEffect(false);
                loadMoreProgressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                fetchingProgressBar.setVisibility(View.GONE);
                adapter.setData(agentList);
            }
        } else {
            hasMoreItems = true;
            showErrorLayout("Could not fetch agent list");
        }
    }

    @Override
    public void showLoadingDialog(boolean showProgress, String message) {
        showProgressBar(showProgress, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        showNegativeResult(message, Objects.requireNonNull(getActivity()).getResources().getString(R.string.try_again));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // unbind throws IllegalStateException when called a second time, and the catch absorbs
            // it.
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCLick(AgentListModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        requestFragmentInNewActivity(R.layout.fragment_my_agent_detail, FragmentTitleMapper.getFragmentName(R.layout.fragment_my_agent_detail), bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                hideKeyboard();
                // The button trims and lowercases the text before reloading with it.
                firstNameMsisdn = firstNameMsisdn.trim().toLowerCase();
                filterValueChanged(firstNameMsisdn, selectedStatus, selectedCreatedFromDate, selectedCreatedToDate);
                break;
            case R.id.toolbarGPSIcon:
                hideKeyboard();
                // Opens the filter dialog seeded with the current values so it can show and edit
                // them.
                MyAgentFilterFragment.newInstance(firstNameMsisdn, selectedStatus, selectedCreatedFromDate, selectedCreatedToDate).show(getChildFragmentManager(), "MyAgentFilterFragment");
        }
    }

    @Override
    public void OnFilterChanged(String firstNameMsisdn, String selectedStatus, String selectedCreatedFromDate, String selectedCreatedToDate) {
        // Reloads only when the status or either date differs, ignoring case, from the stored
        // value; a change to the search text alone is dropped. All three of these arguments must
        // be non-null because equalsIgnoreCase is called on them.
        if (!selectedStatus.equalsIgnoreCase(this.selectedStatus) || !selectedCreatedFromDate.equalsIgnoreCase(this.selectedCreatedFromDate) || !selectedCreatedToDate.equalsIgnoreCase(this.selectedCreatedToDate))
            filterValueChanged(firstNameMsisdn, selectedStatus, selectedCreatedFromDate, selectedCreatedToDate);
    }

    /**
     * Stores the new filters, empties both the list and the adapter, and resets offsetValue to 0
     * so the next request sends 1. It then shows the shimmer and hides any error before loading.
     */
    private void filterValueChanged(String firstNameMsisdn, String selectedStatus, String selectedCreatedFromDate, String selectedCreatedToDate) {
        Log.d("OnFilterChanged", "OnFilterChanged: " + selectedCreatedFromDate);
        this.firstNameMsisdn = firstNameMsisdn;
        this.selectedStatus = selectedStatus;
        this.selectedCreatedFromDate = selectedCreatedFromDate;
        this.selectedCreatedToDate = selectedCreatedToDate;
        listModels.clear();
        adapter.clearAllValues();
        offsetValue = 0;
        enableShimmerEffect(true);
        errorLayout.setVisibility(View.GONE);
        loadNextDataFromApi();
    }
}
