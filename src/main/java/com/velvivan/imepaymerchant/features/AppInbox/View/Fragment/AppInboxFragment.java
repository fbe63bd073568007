/*
 * Shows the CleverTap app inbox in a swipe-to-refresh list. onViewCreated binds the views, gets
 * the default CleverTap instance and, through init, registers the fragment as inbox listener
 * before asking the SDK to initialize the inbox. The RecyclerView and its adapter are built only
 * in the inboxDidInitialize callback, from the SDK's list of messages. The paging fields are
 * advanced by the scroll listener and reset by onRefresh, which logs the messages and stops the
 * spinner. onDestroyView clears the inbox listener before the view goes away.
 */
package com.velvivan.imepaymerchant.features.AppInbox.View.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clevertap.android.sdk.CTInboxListener;
import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.AppInbox.View.Adapter.AppInboxAdapter;
import com.velvivan.imepaymerchant.features.AppInbox.View.PaginationListener;

import java.util.ArrayList;
import java.util.List;

public class AppInboxFragment extends BaseTransactionWithLaterPinRequestFragment implements CTInboxListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Stays null when getDefaultInstance returns null; init then does nothing, so the list is
     * never built and refresh is never wired.
     */
    private CleverTapAPI cleverTapDefaultInstance;
    AppInboxAdapter appInboxAdapter;
    List<CTInboxMessage> ctInboxMessageList = new ArrayList<>();

    /**
     * Paging state starts at page 1: loadMoreItems advances currentPage and sets isLoading, and
     * onRefresh puts currentPage, isLastPage and itemCount back to their start values.
     */
    private int currentPage = 1;
    private boolean isLastPage = false;
    private int totalPage = 1;
    private boolean isLoading = false;
    int itemCount = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_layout_ct_app_inbox, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // the activity is only attached by now, not when the fragment is constructed
        cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(getActivity());
        init();

    }

    private void init() {
        if (cleverTapDefaultInstance != null) {
            // The listener is registered before initializeInbox so that the inboxDidInitialize
            // callback reaches this fragment.
            cleverTapDefaultInstance.setCTNotificationInboxListener(this);
            cleverTapDefaultInstance.initializeInbox();
            swipeRefresh.setOnRefreshListener(this);

            Log.d("clevertap", "init: " + cleverTapDefaultInstance.getAllInboxMessages());
            Log.d("clevertap", "init: " + cleverTapDefaultInstance.getAllInboxMessages().size());


        }

    }

    private void setRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps the list returned by getAllInboxMessages, so the adapter's add and
        // clear methods change that list.
        appInboxAdapter = new AppInboxAdapter(cleverTapDefaultInstance.getAllInboxMessages());
        recyclerView.setAdapter(appInboxAdapter);
        // The overrides below expose this fragment's paging fields to PaginationListener and
        // advance the page when it asks for more items.
        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;

            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });


    }

    private void fetchList() {

                    // Serializes all current inbox messages to JSON for the log; this is the whole
                    // of what a refresh fetches.
                    Log.d("clevertap", "fetchList: " + new Gson().toJson(cleverTapDefaultInstance.getAllInboxMessages()));

        }


    @Override
    public void inboxDidInitialize() {

        // The list is built here rather than in init, so messages are read only after the SDK
        // reports that the inbox is ready.
        setRecyclerView();

    }

    @Override
    public void inboxMessagesDidUpdate() {

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onRefresh() {
        itemCount=0;
        currentPage=1;
        isLastPage= false;
        fetchList();
        // fetchList returns at once, so the spinner is hidden straight after the counters are
        // reset.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        if (cleverTapDefaultInstance != null) {
            // Cleared before super.onDestroyView so the fragment stops being the inbox listener
            // once its views are gone.
            cleverTapDefaultInstance.setCTNotificationInboxListener(null);
        }
        super.onDestroyView();
    }
}
