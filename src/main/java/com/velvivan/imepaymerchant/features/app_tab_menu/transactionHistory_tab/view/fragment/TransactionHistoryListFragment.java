/*
 * Shows a merchant's transaction history as a paged list for a chosen date range, with a PIN
 * required first. On view creation it sets a default seven-day range, then either shows a
 * PIN-entry child fragment or fetches at once. The PIN, the dates, the page offset and the
 * hasMoreItems flag are shared state read by every fetch path: swipe refresh, retry, date change,
 * scroll load-more and PIN receipt. Each fetch goes through the presenter, which answers via
 * onTransactionHistoryReportFetchComplete. That callback turns JSON rows into entities, marks date
 * headers, and fills the adapter or shows the empty or error layout.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.PinRecieverListener;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.PINRequestForTransactionHistory;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.modal.TransactionHistoryEntity;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter.TransactionHistoryContract;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter.TransactionHistoryPresenter;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.presenter.model.TxnHistoryReportResponse;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.adapter.TransactionHistoryListAdapter;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.bottomsheet.DateRangePickerBottomSheetFragment;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.uitlsview.EndlessRecyclerViewScrollListener;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Serves as the presenter's view, the adapter's row-click target, the date picker's listener and
 * the PIN fragment's receiver, so all of those call back into this one instance.
 */
public class TransactionHistoryListFragment extends BaseFragment implements TransactionHistoryContract, TransactionHistoryListAdapter.RowClickListener, DateRangePickerBottomSheetFragment.DateChangeListener, PinRecieverListener {

    private Date startDate;
    private Date endDate;
    private TransactionHistoryContract.TransactionHistoryPresenterInterface presenter;
    /**
     * Empty until onPinRecievedFromFragment stores a PIN; initDate treats empty as needing the PIN
     * screen, and the value is sent with every report request.
     */
    private String pin = "";
    /**
     * 1-based page number sent to the presenter: reset to 1 for a fresh load and raised by one for
     * each load-more, so two load-mores after a fresh load request pages 2 and 3.
     */
    private int offsetValue = 1;
    /**
     * Gates scroll-triggered load-more; recomputed from the row count of each response.
     */
    private boolean hasMoreItems = true;
    private String serviceName = "All";
    private String limit = "10";
    /**
     * Display format for the date label above the list.
     */
    private String dateFormatForDatePickerValue = "d MMM, yyyy";
    /**
     * Used both to pass dates into the date picker and to parse the strings it returns in
     * OnDateValueChanged, so both directions must keep this same pattern.
     */
    private String DateRangePickerBottomSheetDateFormat = "EEE MMM d yyyy";
    @BindView(R.id.date_container)
    RelativeLayout dateContainer;
    @BindView(R.id.tv_transaction_date)
    TextView tvTransactionDate;
    @BindView(R.id.tv_services)
    TextView tvServices;
    @BindView(R.id.services_container)
    RelativeLayout servicesContainer;
    /**
     * Created once in setUpRecyclerView and reused; onServiceClicked replaces its arguments before
     * each show.
     */
    private ServicesBottomSheetDialogFragment fragment;
    @BindView(R.id.et_transaction)
    ImePayEditText etTransaction;
    @BindView(R.id.search_transaction)
    RelativeLayout searchTransaction;
    @BindView(R.id.upper_container)
    LinearLayout upperContainer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_record)
    LinearLayout llNoRecord;
    @BindView(R.id.iv_error_image)
    ImageView ivErrorImage;
    @BindView(R.id.tv_error_text)
    TextView tvErrorText;
    @BindView(R.id.btn_retry)
    TextView btnRetry;
    @BindView(R.id.load_more_progress_bar)
    ProgressBar loadMoreProgressBar;
    @BindView(R.id.refreshTransactionReportLayout)
    SwipeRefreshLayout refreshTransactionReportLayout;
    private TransactionHistoryListAdapter adapter;
    private List<String> services;
    /**
     * Kept as a field because removePinRequestFragmentFromStack must remove the same instance that
     * was added.
     */
    private PINRequestForTransactionHistory walletFragment;
    private Gson gson;

    public TransactionHistoryListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.transactionhistory_fragment_transaction_history_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initDate, which reads the bound views.
        ButterKnife.bind(this, view);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        initDate();
    }

    private void initDate() {
        walletFragment = new PINRequestForTransactionHistory();
        gson = new Gson();
        presenter = new TransactionHistoryPresenter(this);
        Calendar calendar = Calendar.getInstance();
        // Going back six days and including today gives a seven-day range: if today is the 10th,
        // the range starts on the 4th.
        calendar.add(Calendar.DATE, -6);
        startDate = calendar.getTime();
        endDate = new Date();
        refreshTransactionReportLayout.setOnRefreshListener(() -> {
            // The spinner is cleared here, and fetchTransactionDataFromServer sets it again until
            // the response arrives.
            refreshTransactionReportLayout.setRefreshing(false);
            fetchTransactionDataFromServer(startDate, endDate, "", limit, false);
        });
        // Without a stored PIN, the PIN screen is shown and the first fetch waits for
        // onPinRecievedFromFragment.
        if (pin.isEmpty()) {
            addPinRequestFragmentToStack();
        } else {
            refreshTransactionReportLayout.setRefreshing(false);
            fetchTransactionDataFromServer(startDate, endDate, "", limit, false);
        }
        tvTransactionDate.setText(formatDate(startDate, dateFormatForDatePickerValue) + "   -   " + formatDate(endDate, dateFormatForDatePickerValue));
        dateContainer.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                DateRangePickerBottomSheetFragment.newInstance(formatDate(startDate, DateRangePickerBottomSheetDateFormat), formatDate(endDate, DateRangePickerBottomSheetDateFormat)).show(getChildFragmentManager(), "DateRangePickerBottomSheetFragment");
            }
        });
        setUpRecyclerView();
        // Retry always restarts from page 1 with the current range.
        btnRetry.setOnClickListener(v -> fetchTransactionDataFromServer(startDate, endDate, "", limit, false));
    }

    private void fetchTransactionDataFromServer(Date startDate, Date endDate, String searchKey, String limit, boolean isAppendData) {
        refreshTransactionReportLayout.setRefreshing(true);
        // A fresh load clears the adapter and restarts paging; an append keeps the rows and asks
        // for the next page.
        if (!isAppendData) {
            offsetValue = 1;
            adapter.clearItems();
        } else offsetValue = offsetValue + 1;
        // The server receives dates as yyyy-MM-dd, whatever format the label uses.
        presenter.getTransactionHistoryReport(pin, formatDate(startDate, "yyyy-MM-dd"), formatDate(endDate, "yyyy-MM-dd")
                , String.valueOf(offsetValue), limit, isAppendData);

    }

    private void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        fragment = new ServicesBottomSheetDialogFragment();
        adapter = new TransactionHistoryListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setRowClickListener(this);
        // Called by the listener when scrolling nears the end of the list; hasMoreItems stops
        // requests once a short page has arrived.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.d("setUpRecyclerView", "onLoadMore: ");
                if (hasMoreItems) {

                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                    fetchTransactionDataFromServer(startDate, endDate, "", limit, true);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private String formatDate(Date date, String pattern) {
        // Formats with the device's default locale, so month and day names follow the device
        // language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    @Override
    public void showError(String errorMessage) {
    }

    @Override
    public void onTransactionHistoryReportFetchComplete(TxnHistoryReportResponse listRespObj, String errorMessage, boolean isAppend) {
        refreshTransactionReportLayout.setRefreshing(false);
        // Reset before the null check, so a failed response leaves an empty service list for the
        // services sheet.
        services = new ArrayList<>();
        if (listRespObj != null) {
            loadMoreProgressBar.setVisibility(View.GONE);
            services = listRespObj.getServices();
            tvServices.setText(listRespObj.getServices().get(0));
            if (listRespObj.getTxnData() != null && listRespObj.getTxnData().size() > 0) {
                // A page of 10 rows sets this to true and allows another load-more; a page of 7
                // rows sets it to false and stops paging.
                hasMoreItems = listRespObj.getTxnData().size() > 9;
                try {
                    JsonArray rows = listRespObj.getTxnData();
                    List<TransactionHistoryEntity> transactionHistoryEntityList = new ArrayList<>();
                    // Starts empty for each response, so the first row of every page gets a
                    // header.
                    String lastTransactionDate = "";
                    for (int i = 0; i < rows.size(); i++) {
                        TransactionHistoryEntity txnHistoryEntity = gson
                                .fromJson(rows.get(i).toString(), TransactionHistoryEntity.class);
                        String headerDate = Utils.getTransactionFormatedData(txnHistoryEntity.getDate(), "EEE dd MMM");
                        // A header is shown only when a row's day differs from the row before it:
                        // rows on Mon, Mon and Tue get headers true, false, true.
                        txnHistoryEntity.setHeaderEnabled(!lastTransactionDate.equalsIgnoreCase(headerDate));
                        txnHistoryEntity.setTranJsonObj(rows.get(i).toString());
                        transactionHistoryEntityList.add(txnHistoryEntity);
                        // The adapter is updated once, after the last row has been parsed.
                        if (i + 1 == rows.size()) {
                            refreshTransaction(transactionHistoryEntityList);
                        }
                        lastTransactionDate = headerDate;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty page shows the empty state only when nothing is listed yet; rows
                // already shown stay visible.
                hasMoreItems = true;
                if (adapter.getItemCount() == 0) refreshTransaction(new ArrayList<>());
            }
        } else {
            hasMoreItems = true;
            // A failed load-more shows the error layout with retry; a failed fresh load shows a
            // toast and asks for the PIN again.
            if (isAppend) showErrorLayout(R.drawable.ic_transaction_not_found, errorMessage, true);
            else {
                Utils.showErrorToast(getContext(), errorMessage);
                addPinRequestFragmentToStack();
            }
        }
    }

    private void refreshTransaction(List<TransactionHistoryEntity> transactionHistoryEntityList) {
        if (transactionHistoryEntityList.size() == 0) {
            llNoRecord.setVisibility(View.VISIBLE);
            // This layout's retry button is hidden, since an empty result is not an error.
            showErrorLayout(R.drawable.ic_transaction_not_found, "No transaction found", false);
            recyclerView.setVisibility(View.GONE);
        } else {
            adapter.setData(transactionHistoryEntityList);
            llNoRecord.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingDialog(boolean isLoading, String message) {
        showProgressBar(isLoading, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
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

    @OnClick(R.id.services_container)
    void onServiceClicked() {
        Bundle service = new Bundle();
        // The sheet reads the list under the "Services" key.
        service.putStringArrayList("Services", (ArrayList<String>) services);
        fragment.setArguments(service);
        fragment.show(Objects.requireNonNull(getFragmentManager()), fragment.getTag());
    }

    private void showErrorLayout(int drawable, String message, boolean isRetry) {
        recyclerView.setVisibility(View.GONE);
        llNoRecord.setVisibility(View.VISIBLE);
        ivErrorImage.setImageDrawable(VectorDrawableCompat.create(getResources(), drawable, null));
        tvErrorText.setText(message);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        btnRetry.setVisibility(isRetry ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onRowClickListener(String jsonTxHistory) {
        Bundle bundle = new Bundle();
        bundle.putString("tranJsonObj", jsonTxHistory);
        // The detail screen gets the row's raw JSON, stored by setTranJsonObj during parsing.
        openFragmentInLaterPinActivity(R.layout.transactionhistory_fragment_transaction_history_detail, "Transaction Detail", bundle);
    }

    @Override
    public void OnDateValueChanged(String startDateString, String endDateString) {
        try {
            // Parsing must use the same pattern that was used to build the picker's initial
            // strings.
            SimpleDateFormat sdf = new SimpleDateFormat(DateRangePickerBottomSheetDateFormat);
            startDate = sdf.parse(startDateString);
            endDate = sdf.parse(endDateString);
            tvTransactionDate.setText(formatDate(startDate, dateFormatForDatePickerValue) + "   -   " + formatDate(endDate, dateFormatForDatePickerValue));
            fetchTransactionDataFromServer(startDate, endDate, "", limit, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPinRecievedFromFragment(String pin) {
        // Without a network the PIN is not stored and the PIN screen stays up, so the user can try
        // again.
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            removePinRequestFragmentFromStack();
            this.pin = pin;
            fetchTransactionDataFromServer(startDate, endDate, "", limit, false);
        } else {
            Utils.showErrorToast(getContext(), getString(R.string.no_internet_connection));
        }
    }

    private void addPinRequestFragmentToStack() {
        hideKeyboard();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_right, R.anim.exit_to_left);
        fragmentTransaction.add(R.id.fragmentContainer, walletFragment);
        // The transaction is added to the child back stack under "WalletPinFragment", so back
        // navigation can pop it.
        fragmentTransaction.addToBackStack("WalletPinFragment");
        fragmentTransaction.commit();
    }

    private void removePinRequestFragmentFromStack() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.remove(walletFragment);
        fragmentTransaction.commit();
    }

    /**
     * Forwards to the PIN fragment so its input field can take focus; its declared exception is
     * passed on to the caller.
     */
    public void showKeyboardForPinFragment() throws Exception {
        if (walletFragment != null) {
            walletFragment.focusOnEditText();
        }
    }
}
