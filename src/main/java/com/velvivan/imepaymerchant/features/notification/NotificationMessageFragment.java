/*
 * Shows a list of user messages inside the notification screen, with a shimmer placeholder until
 * data arrives. After the view is created, views are bound, the adapter is attached and shimmer
 * starts. The first time the page becomes visible, it asks the parent NotificationFragment to
 * fetch messages after a 300 ms delay. The parent pushes the first page through showNotification
 * and later pages through addNotificationsToList, and the adapter's load-more callback asks the
 * parent for a given page number.
 */
package com.velvivan.imepaymerchant.features.notification;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.model.UserMessageListModel;
import com.velvivan.imepaymerchant.views.adapter.NotificationRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;
import java.util.Objects;

public class NotificationMessageFragment extends BaseFragment implements NotificationRecyclerViewAdapter.RecyclerViewItemOnClickInterface {


    @BindView(R.id.notificationRecyclerView)
    RecyclerView notificationRecyclerView;
    @BindView(R.id.shimmer_container)
    ShimmerFrameLayout shimmmerContainer;

    private NotificationRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Guards the initial fetch so that it is requested only the first time the page is shown.
     */
    private boolean isViewLoadedFirstTime = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_messages, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        init();
        // Shimmer stays on until a non-empty list arrives, so an empty first result leaves it
        // visible.
        enableShimmerEffect(true);
    }

    private void init() {
        recyclerViewAdapter = new NotificationRecyclerViewAdapter(this);
        notificationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        notificationRecyclerView.setAdapter(recyclerViewAdapter);
    }

    private void enableShimmerEffect(Boolean isShown) {
        if (isShown) {
            shimmmerContainer.setVisibility(View.VISIBLE);
            shimmmerContainer.setBaseAlpha(0.6f);
            shimmmerContainer.startShimmerAnimation();
        } else {
            shimmmerContainer.stopShimmerAnimation();
            shimmmerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the first visible call schedules a fetch. The flag is cleared at once rather than
        // when the fetch runs, so a quick hide and show still triggers just one request. The
        // parent must be a NotificationFragment, or the cast fails.
        if (isVisibleToUser && isViewLoadedFirstTime) {
            new Handler().postDelayed(() -> {
                ((NotificationFragment) Objects.requireNonNull(getParentFragment())).fetchNotification();
            }, 300);

            isViewLoadedFirstTime = false;
        }
    }

    void showNotification(List<UserMessageListModel> userMessageList) {
        try {
            if (userMessageList.size() > 0) {
                enableShimmerEffect(false);
            }

            // The list reaches the adapter even when empty. Any IllegalStateException or
            // NullPointerException raised here is swallowed and the update is dropped.
            recyclerViewAdapter.setMessageData(userMessageList);
        } catch (IllegalStateException | NullPointerException e) {
            return;
        }
    }

    void addNotificationsToList(List<UserMessageListModel> messageArrayList) {
        try {
            if (messageArrayList != null && messageArrayList.size() > 0) {
                enableShimmerEffect(false);

                recyclerViewAdapter.addMessageData(messageArrayList);
            } else {
                enableShimmerEffect(false);
                recyclerViewAdapter.removedLastItem();
            }
        } catch (IllegalStateException | NullPointerException e) {
            return;
        }
    }


    @Override
    public void onLoadMoreClick(int pageNumber) {
        // Without a network, no page request is sent and an error toast is shown instead.
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            ((NotificationFragment) Objects.requireNonNull(getParentFragment())).fetchNotificationForLoadMore(pageNumber);
        } else {
            Utils.showErrorToast(getContext(), getString(R.string.no_internet_connection));
        }
    }
}
