/*
 * Shows an agent's customers as a paged list, filtered by a search text and three status values
 * (KYC, app downloaded, cashed in). Each page request goes from loadNextDataFromApi through the
 * presenter and gateway to the API. The result comes back in onGettingMyCustomerListFromLoadMore,
 * which fills the adapter or shows the error layout. The filter fields, offsetValue and
 * hasMoreItems are shared by the search box, the filter dialog and the endless-scroll listener.
 * Any change of filter goes through filterValueChanged, which clears the list and restarts from
 * the first page.
 */
package com.velvivan.imepaymerchant.features.mycustomers;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.mycustomers.adapter.MyCustomerListingAdapter;
import com.velvivan.imepaymerchant.features.mycustomers.model.AgentCustomerListModel;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.uitlsview.EndlessRecyclerViewScrollListener;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's view, the adapter's row listener, the click listener for the search
 * button and toolbar icon, and the filter dialog's callback.
 */
public class MyCustomerListingFragment extends BaseTransactionWithLaterPinRequestFragment implements MyCustomerListingFragmentContract, MyCustomerListingAdapter.RowClickListener, View.OnClickListener, MyCustomerFilterFragment.FilterValueChangeListener {
    /**
     * Set in onViewCreated and released in onDestroyView; the bound view fields are only usable
     * between those two calls.
     */
    private Unbinder unbinder;
    /**
     * Created in init, so it is null until onViewCreated has run.
     */
    private MyCustomerListingFragmentContract.MyCustomerInputFragmentPresenterInterface presenter;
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
    /**
     * Handed to the adapter in setUpContentsRecyclerView and cleared together with
     * adapter.clearAllValues() whenever the filters change.
     */
    private List<AgentCustomerListModel> listModels = new ArrayList<>();
    private EndlessRecyclerViewScrollListener scrollListener;
    private MyCustomerListingAdapter adapter;
    /**
     * The four filter values are sent to the API exactly as stored, so an empty string is what
     * goes out when no filter is chosen.
     */
    private String firstNameMsisdn = "";
    private String selectedKycStatus = "";
    private String selectedAppDownloadedStatus = "";
    private String selectedCashInStatus = "";

    /**
     * Page counter rather than an item offset: it is incremented before each request, so the first
     * request sends "1" and the next "2"; filterValueChanged resets it to 0 so the following
     * request is "1" again.
     */
    private int offsetValue = 0;
    /**
     * Read by the scroll listener to decide whether reaching the end of the list fires another
     * request.
     */
    private boolean hasMoreItems = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before init, because init and the recycler setup touch the bound views.
        unbinder = ButterKnife.bind(this, view);
        init();
        // The adapter must exist before the first request, since both the response handler and
        // showErrorLayout call it.
        setUpContentsRecyclerView();
        // The filters chosen on the input screen come as arguments and shape the first request.
        if (getArguments() != null) {
            // setText fires the TextWatcher registered in init, and that is how the passed search
            // text reaches firstNameMsisdn before the first request.
            etMobileNumberFirstName.setText(getArguments().getString("firstNameMsisdn", ""));
            selectedKycStatus = getArguments().getString("selectedKycStatus", "");
            selectedAppDownloadedStatus = getArguments().getString("selectedAppDownloadedStatus", "");
            selectedCashInStatus = getArguments().getString("selectedCashInStatus", "");
        }
        // The shimmer placeholder stays on until the first response hides it.
        enableShimmerEffect(true);
        loadNextDataFromApi();
    }

    private void init() {
        presenter = new MyCustomerListingPresenter(this);
        btnSearch.setOnClickListener(this);
        // getActivity() must be non-null, and the cast assumes the host is a
        // TransactionWithLaterPinRequestActivity; otherwise this throws.
        Objects.requireNonNull(getActivity());
        ((TransactionWithLaterPinRequestActivity) getActivity()).getGpsIcon().setOnClickListener(this);
        // Context.getDrawable(int) exists only from API 21, so older devices take the deprecated
        // Resources.getDrawable path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Objects.requireNonNull(((TransactionWithLaterPinRequestActivity) getActivity()).getActivityToolbar()).setBackground(Objects.requireNonNull(getContext()).getDrawable(android.R.color.white));
        } else {
            Objects.requireNonNull(((TransactionWithLaterPinRequestActivity) getActivity()).getActivityToolbar()).setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(android.R.color.white));
        }
        Objects.requireNonNull(getActivity());
        ((TransactionWithLaterPinRequestActivity) getActivity()).getGenericToolbarDivider().setVisibility(View.GONE);
        showGPSReceivingIcon(true, R.drawable.baseline_filter_list_24px);
        Objects.requireNonNull(getActivity());
        ((TransactionWithLaterPinRequestActivity) getActivity()).getGpsIcon().setColorFilter(Color.argb(0, 0, 0, 1));

        etMobileNumberFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps firstNameMsisdn in step with every edit; typing alone never sends a
                // request.
                firstNameMsisdn = s.toString();
            }
        });
        // Only the keyboard's search action starts a new query; returning false for other actions
        // leaves them to the default handling.
        etMobileNumberFirstName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                etMobileNumberFirstName.clearFocus();
                hideKeyboard();
                // Passes the text as typed, whereas the search button trims and lowercases it
                // first.
                filterValueChanged(firstNameMsisdn, selectedKycStatus, selectedAppDownloadedStatus, selectedCashInStatus);
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * Takes a boxed Boolean, so a null argument would throw on unboxing; all calls here pass
     * literals.
     */
    private void enableShimmerEffect(Boolean value) {
        if (value) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmerAnimation();
        } else {
            shimmerFrameLayout.stopShimmerAnimation();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The error layout appears only while the adapter is empty; if earlier pages are already
     * shown, a failed later page just hides the spinners and leaves the list in place.
     */
    private void showErrorLayout(String message) {
        enableShimmerEffect(false);
        loadMoreProgressBar.setVisibility(View.GONE);
        fetchingProgressBar.setVisibility(View.GONE);
        if (adapter.getItemCount() <= 0) {
            errorLayout.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
            // Retry pops this fragment off the host's stack instead of repeating the request.
            btnRetry.setOnClickListener(v -> popExistingFragmentFromStackInHostActivity());
        }
    }

    private void setUpContentsRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvCustomerList.setLayoutManager(layoutManager);
        rvCustomerList.setNestedScrollingEnabled(false);
        adapter = new MyCustomerListingAdapter(listModels);
        rvCustomerList.setAdapter(adapter);
        adapter.setRowClickListener(this);
        // The page argument is ignored; offsetValue is the counter that drives paging.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Once a short page has cleared hasMoreItems, further scrolling shows no spinner
                // and sends no request.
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
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_my_customer_listing, container, false);
    }

    /**
     * Increments before sending, so offsetValue always holds the number of the page most recently
     * requested.
     */
    private void loadNextDataFromApi() {
        offsetValue++;
        presenter.loadMoreCustomerList(String.valueOf(offsetValue),
                firstNameMsisdn,
                selectedKycStatus,
                selectedAppDownloadedStatus,
                selectedCashInStatus);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause and resume calls let the presenter side track whether the UI is active; the
        // gateway checks that state before delivering results.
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

    /**
     * A null list (error or no response) shows a generic failure, an empty list shows a no-match
     * message, and a non-empty list hides every loading indicator and goes to the adapter. The
     * errorMessage argument is not read here.
     */
    @Override
    public void onGettingMyCustomerListFromLoadMore(ArrayList<AgentCustomerListModel> model, String errorMessage) {
        if (model != null) {
            if (model.size() == 0) {
                // An empty or failed page leaves paging enabled, so a later scroll event can still
                // request again.
                hasMoreItems = true;
                showErrorLayout("We could not find any customers according to your search filters");
            } else {
                // A full page (10 items) means further pages may exist
                hasMoreItems = model.size() > 9;
                enableShimmerEffect(false);
                loadMoreProgressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                fetchingProgressBar.setVisibility(View.GONE);
                // For example, a page of 10 items sets hasMoreItems to true, while a page of 7
                // sets it to false and ends paging for the current filter.
                adapter.setData(model);
            }
        } else {
            hasMoreItems = true;
            showErrorLayout("Could not fetch customer list");
        }
    }

    @Override
    public void showLoadingDialog(boolean isToShow, String messageToShow) {
        showProgressBar(isToShow, messageToShow);
    }

    @Override
    public void showToastMessage(@NonNull String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String s) {
        Objects.requireNonNull(getActivity());
        // The negative result is shown with the try_again string as its action text.
        showNegativeResult(s, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws IllegalStateException from the binding class; the catch swallows
        // it after printing the trace.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCLick(AgentCustomerListModel customerListModel) {
        Bundle bundle = new Bundle();
        // putSerializable requires the model to be Serializable; the detail screen reads it back
        // under the key "model".
        bundle.putSerializable("model", customerListModel);
        // The detail screen opens in a new activity, keyed by its layout id and the title that
        // FragmentTitleMapper gives for that layout.
        requestFragmentInNewActivity(R.layout.fragment_my_customer_detail, FragmentTitleMapper.getFragmentName(R.layout.fragment_my_customer_detail), bundle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbarGPSIcon:
                hideKeyboard();
                // Opens the filter dialog preloaded with the current values; the chosen values
                // come back through OnFilterChanged.
                MyCustomerFilterFragment.newInstance(firstNameMsisdn, selectedKycStatus, selectedAppDownloadedStatus, selectedCashInStatus).show(getChildFragmentManager(), "MyCustomerFilterFragment");
                break;

            case R.id.btnSearch:
                hideKeyboard();
                // The text is trimmed and lowercased, so "  98AB " is searched as "98ab".
                filterValueChanged(firstNameMsisdn.trim().toLowerCase(), selectedKycStatus, selectedAppDownloadedStatus, selectedCashInStatus);
                break;
        }

    }

    @Override
    public void OnFilterChanged(String firstNameMsisdn, String kycStatus, String appDownloadedStatus, String cashInStatus) {
        // Restarts only when one of the three statuses differs, ignoring case; a dialog result
        // that changes only the search text is dropped. Null status values would throw here.
        if (!kycStatus.equalsIgnoreCase(selectedKycStatus) || !appDownloadedStatus.equalsIgnoreCase(selectedAppDownloadedStatus) || !cashInStatus.equalsIgnoreCase(selectedCashInStatus)) {
            filterValueChanged(firstNameMsisdn, kycStatus, appDownloadedStatus, cashInStatus);
        }
    }

    /**
     * Stores the new filters, empties the list and adapter, resets the page counter and shows the
     * shimmer. It then requests page 1. The search field on screen is not updated from the
     * firstNameMsisdn argument.
     */
    private void filterValueChanged(String firstNameMsisdn, String kycStatus, String appDownloadedStatus, String cashInStatus) {
        Log.d("OnFilterChanged", "OnFilterChanged: " + appDownloadedStatus);
        this.firstNameMsisdn = firstNameMsisdn;
        this.selectedKycStatus = kycStatus;
        this.selectedAppDownloadedStatus = appDownloadedStatus;
        this.selectedCashInStatus = cashInStatus;
        listModels.clear();
        adapter.clearAllValues();
        offsetValue = 0;
        enableShimmerEffect(true);
        errorLayout.setVisibility(View.GONE);
        loadNextDataFromApi();
    }
}
