/*
 * Lists paperless documents for a date range and a document type, fetched page by page through the
 * presenter and shown in a RecyclerView. The screen starts with the last seven days and type
 * "SEND". Changing the range, picking another service or swiping to refresh restarts at offset 0
 * and replaces the rows; scrolling near the end increments the offset and appends. The presenter
 * answers through onLoadSendPayDocumentListComplete, which reads the shared isLoadMore flag set by
 * the latest fetchDataFromServer call to choose between clearing and appending. Tapping a row
 * opens DocumentVerificationActivity with a comma-separated string built from that row.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.PinRecieverListener;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.bottomsheet.DateRangePickerBottomSheetFragment;
import com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment.ServicesBottomSheetDialogFragment;
import com.velvivan.imepaymerchant.features.paperlessdocument.modal.sendPayListingResponse.DocumentList;
import com.velvivan.imepaymerchant.features.paperlessdocument.modal.sendPayListingResponse.SendPayListingResponse;
import com.velvivan.imepaymerchant.features.paperlessdocument.sendPayListing.SendPayListingAdapter;
import com.velvivan.imepaymerchant.features.paperlessdocument.sendPayListing.SendPayListingContract;
import com.velvivan.imepaymerchant.features.paperlessdocument.sendPayListing.SendPayListingPresenter;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.uitlsview.EndlessRecyclerViewScrollListener;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SendPayListingFragment extends BaseTransactionWithLaterPinRequestFragment implements PinRecieverListener,
        SendPayListingContract, View.OnClickListener, DateRangePickerBottomSheetFragment.DateChangeListener {


    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * The single list the adapter was built with. It is only changed in place (clear, addAll) and
     * never reassigned, so the adapter sees each change once notifyDataSetChanged runs.
     */
    List<DocumentList> documentLists;
    SendPayListingAdapter sendPayListingAdapter;
    SendPayListingPresenter presenter;
    Gson gson;
    /**
     * isLoadMore holds the mode of the most recent request, so the response handler knows whether
     * to append; isDataLoaded becomes true on the first non-null response.
     */
    private boolean isLoadMore, isDataLoaded;
    private Date startDate, endDate;
    private String dateFormatForDatePickerValue = "d MMM, yyyy";
    /**
     * Pattern for the strings passed to the range picker and parsed back in OnDateValueChanged;
     * the picker's returned strings must match it or the new range is ignored.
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
    @BindView(R.id.et_transaction)
    ImePayEditText etTransaction;
    @BindView(R.id.search_transaction)
    RelativeLayout searchTransaction;
    @BindView(R.id.upper_container)
    LinearLayout upperContainer;
    @BindView(R.id.recyclerView)
    RecyclerView rvPayList;
    @BindView(R.id.ll_no_record)
    LinearLayout llNoRecord;
    @BindView(R.id.iv_error_image)
    ImageView ivErrorImage;
    @BindView(R.id.tv_error_text)
    TextView tvErrorText;
    @BindView(R.id.btn_retry)
    TextView btnRetry;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page index sent to the server: 0 for a fresh load, plus one for each load-more, so after two
     * scroll loads it is 2.
     */
    private int offset;
    List<String> services;
    /**
     * Current service filter sent with every request; it starts as "SEND" and is replaced by the
     * services sheet's choice.
     */
    private String docType;

    public SendPayListingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_documents_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // init must run before initDate, because initDate ends with the first fetch, which needs
        // the presenter, list and adapter created here.
        init();
        initDate();
    }

    public void init() {
        documentLists = new ArrayList<>();
        sendPayListingAdapter = new SendPayListingAdapter(documentLists);
        docType = "SEND";
        tvServices.setText("SEND");
        presenter = new SendPayListingPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvPayList.setLayoutManager(layoutManager);
        // The host activity must be a TransactionWithLaterPinRequestActivity or the cast throws;
        // its icon's clicks are routed to this fragment's onClick.
        showGPSReceivingIcon(true, R.drawable.ic_profile_qr_code);
        ((TransactionWithLaterPinRequestActivity) getActivity()).gpsIcon.setOnClickListener(this);
        // onLoadMore fires as the user nears the end of the list; the next page is requested 150
        // ms later through a Handler on the current thread.
        rvPayList.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchDataFromServer(true);

                    }
                }, 150);
            }
        });

    }

    private void initDate() {
        gson = new Gson();
        //code for setting default date
        Calendar c = Calendar.getInstance();
        // Going back six days makes the range today plus the six days before, seven days in all;
        // on the 10th the start is the 4th, keeping the current time of day.
        c.add(Calendar.DATE, -6);
        startDate = c.getTime();
        endDate = new Date();
        tvTransactionDate.setText(formatDate(startDate, "d MMM") + " - "
                + formatDate(endDate, "d MMM"));
        etTransaction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is stopped at once, because the completion callback never touches it.
            swipeRefreshLayout.setRefreshing(false);
            fetchDataFromServer(false);
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        fetchDataFromServer(false);
    }

    /**
     * A fresh load resets offset to 0 and a load-more bumps it by one. Both dates are sent as
     * yyyy-MM-dd in Locale.US so the digits stay ASCII whatever the device language, and the
     * offset is sent as a string.
     */
    public void fetchDataFromServer(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        if (!isLoadMore) {
            offset = 0;
        } else {
            offset++;
        }
        presenter.loadSendPayMoneyDocumentList(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(startDate),
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(endDate), docType, String.valueOf(offset));
    }

    @OnClick(R.id.date_container)
    public void onViewClicked() {
        // When getContext() is null the network check is skipped and the picker still opens.
        if (getContext() != null && !Utils.isNetworkAvailable(getContext())) {
            Utils.showMessageInSnackBar("No internet connection.", coordinatorLayout);
            return;
        }
        // The picker is seeded with the current range in the exchange pattern; the new range comes
        // back through OnDateValueChanged.
        DateRangePickerBottomSheetFragment.newInstance(formatDate(startDate, DateRangePickerBottomSheetDateFormat),
                formatDate(endDate, DateRangePickerBottomSheetDateFormat))
                .
                        show(getChildFragmentManager(), "DateRangePickerBottomSheetFragment");
    }

    @Override
    public void onLoadSendPayDocumentListComplete(SendPayListingResponse sendPayResponse, String message) {
        // A null response means failure, and the presenter's message is shown in the no-record
        // panel.
        if (sendPayResponse != null) {
            isDataLoaded = true;
            if (!isLoadMore) {
                documentLists.clear();
            }
            documentLists.addAll(sendPayResponse.getDocumentList());
            // The click listener is set again on every response. The row becomes "IMEPAY,msisdn,
            // ,transactionId,transactionType,accountCode,-"; for msisdn M, id T, type S and
            // account A this gives "IMEPAY,M, ,T,S,A,-".
            sendPayListingAdapter.setOnClickListener(documentList -> {
                String strQRCodeValue = "IMEPAY," + documentList.getSenderReceiverMsisdn() + ", ,"
                        + documentList.getTransactionId() + "," + documentList.getTransactionType() + ","
                        + getAccountCode() + ",-";
                Intent intent = new Intent(getActivity(), DocumentVerificationActivity.class);
                intent.putExtra("data", strQRCodeValue);
                startActivity(intent);
            });
            // Emptiness is checked after merging, so an empty page during load-more keeps the rows
            // already shown.
            if (documentLists.isEmpty()) {
                showErrorLayout(R.drawable.ic_transaction_not_found, "No transaction found", false);
            } else {
                showListView();
            }
            // The adapter is attached on the first successful response; later responses only
            // notify it.
            if (rvPayList.getAdapter() != sendPayListingAdapter) {
                rvPayList.setAdapter(sendPayListingAdapter);
            }
            sendPayListingAdapter.notifyDataSetChanged();
        } else {
            showErrorLayout(R.drawable.ic_transaction_not_found, message, false);
        }
    }

    @Override
    public void showLoadingDialog(boolean shouldShow, String loadingDialogMessage) {
        showProgressBar(shouldShow, loadingDialogMessage);
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        // The loading indicator is hidden before the popup so the two are not shown together.
        showLoadingDialog(false, "");
        showFailedMessageAsPopUpV2(message);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle events are forwarded so the presenter can pause, resume and release its own
        // work.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Registered only on the activity's icon in init; it opens DocumentVerificationActivity with
     * no extras, unlike row taps, which pass "data".
     */
    @Override
    public void onClick(View v) {

        Intent intent = new Intent(getActivity(), DocumentVerificationActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onPinRecievedFromFragment(String paymentPin) {

    }

    /**
     * Swaps the list for the no-record panel. With no retry button it is made INVISIBLE, which
     * keeps its layout space, unlike GONE.
     */
    private void showErrorLayout(int drawableRes, String errorMessage, boolean hasRetryButton) {
        rvPayList.setVisibility(View.GONE);
        llNoRecord.setVisibility(View.VISIBLE);
        ivErrorImage.setImageDrawable(VectorDrawableCompat.create(getResources(), drawableRes, null));
        tvErrorText.setText(errorMessage);
        if (hasRetryButton) {
            btnRetry.setVisibility(View.VISIBLE);
        } else {
            btnRetry.setVisibility(View.INVISIBLE);
        }
    }

    private void showListView() {
        rvPayList.setVisibility(View.VISIBLE);
        llNoRecord.setVisibility(View.GONE);
    }

    /**
     * The strings are parsed with the picker pattern in the default locale. If the start parses
     * but the end throws, startDate is already changed while the label and list are not, because
     * the exception is only logged.
     */
    @Override
    public void OnDateValueChanged(String startDateValue, String endDateValue) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DateRangePickerBottomSheetDateFormat);
            startDate = sdf.parse(startDateValue);
            endDate = sdf.parse(endDateValue);
            tvTransactionDate.setText(formatDate(startDate, dateFormatForDatePickerValue) + "   -   "
                    + formatDate(endDate, dateFormatForDatePickerValue));
            fetchDataFromServer(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the device's default locale, so month and day names in labels follow the device
     * language.
     */
    private String formatDate(Date date, String string) {
        return (new SimpleDateFormat(string, Locale.getDefault())).format(date);
    }

    @OnClick(R.id.services_container)
    public void onServiceClicked() {
        // The option list is rebuilt on each tap. The chosen string becomes the label and docType,
        // and it triggers a fresh load from offset 0.
        fragment = new ServicesBottomSheetDialogFragment();
        services = new ArrayList<>();
        services.add("SEND");
        services.add("PAY");
        services.add("GMEPAY");
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("Services", (ArrayList<String>) services);
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), fragment.getTag());
        fragment.setListner(status -> {
            tvServices.setText(status);
            docType = status;
            fetchDataFromServer(false);
        });
    }

    /**
     * The most recent services sheet, kept so its listener can be set after it is shown.
     */
    ServicesBottomSheetDialogFragment fragment;
}
