/*
 * Shows a two-page ViewPager with its tab strip hidden: page 0 is a notification message list and
 * page 1 is an app inbox. It is the view half of an MVP trio with NotificationFragmentPresenter
 * and NotificationFragmentGateway. Callers ask for data through fetchNotification or
 * fetchNotificationForLoadMore, and the presenter forwards each request to the gateway. Replies
 * come back into setNotificationDataToMessageFragment or its load-more counterpart, which push the
 * messages into the message page. The presenter is built in init during onViewCreated, so the
 * fetch methods and the onPause, onResume and onDestroy forwarding all need the view to have been
 * created first.
 */
package com.velvivan.imepaymerchant.features.notification;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.UserMessageListModel;
import com.velvivan.imepaymerchant.features.AppInbox.View.Fragment.AppInboxFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightHistoryEntity;
import com.velvivan.imepaymerchant.views.adapter.NestedFragmentViewPagerAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationFragment extends BaseTransactionWithLaterPinRequestFragment implements NotificationFragmentContract {

    @BindView(R.id.notificationViewPager)
    ViewPager viewPager;
    @BindView(R.id.notificationTabLayout)
    TabLayout tabLayout;
    /**
     * Created in init, so it stays null until onViewCreated has run; calling a fetch method before
     * then throws a NullPointerException.
     */
    private NotificationFragmentPresenterInterface notificationPresenter;
    private String pin = "";
    /**
     * Kept as a field so that presenter replies reach the same instance the pager adapter
     * displays.
     */
    private NotificationMessageFragment notificationMessageFragment;
    private AppInboxFragment appInboxFragment;

    public NotificationFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false for attachToRoot lets the fragment manager attach the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before init, because setupViewPager and setUpTabLayout read the
        // bound viewPager and tabLayout fields.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        // The pager is set up before the tabs because setupWithViewPager creates the tabs from the
        // adapter, and setUpTabLayout looks them up by index.
        setupViewPager();
        setUpTabLayout();
        notificationPresenter = new NotificationFragmentPresenter(this);
        new Handler().postDelayed(() -> {}, 100);
    }

    private void setupViewPager() {
        // The strip is hidden, so the pages are reached only by swiping or by setCurrentItem.
        tabLayout.setVisibility(View.GONE);
        // Uses the child fragment manager, so the two pages are nested inside this fragment and
        // follow its lifecycle.
        NestedFragmentViewPagerAdapter viewPagerAdapter = new NestedFragmentViewPagerAdapter(getChildFragmentManager());
        List<Fragment> fragmentList = new ArrayList<>();
        notificationMessageFragment = new NotificationMessageFragment();
        appInboxFragment = new AppInboxFragment();
        // The order of insertion sets the page indexes (0 for messages, 1 for app inbox), and
        // setUpTabLayout and performDefaultAction rely on them.
        fragmentList.add(notificationMessageFragment);
        fragmentList.add(appInboxFragment);

        viewPagerAdapter.addFragments(fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setUpTabLayout() {
        try {
            // getTabAt returns null when fewer pages exist, and the catch below turns the
            // resulting NullPointerException into a log line.
            TabLayout.Tab messagesTab = tabLayout.getTabAt(0);
            messagesTab.setCustomView(R.layout.tab_messages);

            TabLayout.Tab ticketsTab = tabLayout.getTabAt(1);
            ticketsTab.setCustomView(R.layout.tab_tickets);

        } catch (NullPointerException ex) {
            Log.d("IMEPAYEXCEPTION", "Please initialize tab adapter with proper data");
        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Runs only on a fresh creation; after a restore the ViewPager keeps the page it saved.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        notificationPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        notificationPresenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationPresenter.onDestroy();
    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);
    }

    @Override
    public void showToastMessage(String message) {
    }

    @Override
    public void showError(String errorMessage) {
        // Needs the fragment to be attached, because the retry label is read through
        // getActivity().
        showNegativeResult(errorMessage, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    @Override
    public void setNotificationDataToMessageFragment(List<UserMessageListModel> userMessageList) {
        notificationMessageFragment.showNotification(userMessageList);
        // Only a successful full load clears the stored unread counter, which goes from the
        // presenter to the gateway's resetNotificationCounter; load-more results never reset it.
        notificationPresenter.resetNotificationCounterToZero();
    }

    @Override
    public void setNotificationDataToMessageFragmentLoadMore(List<UserMessageListModel> userMessageList) {
        // Appends to the existing list instead of replacing it, which is how paging grows the
        // page.
        notificationMessageFragment.addNotificationsToList(userMessageList);
    }

    @Override
    public void onFlightHistorySuccess(ResponseBody flightHistoryList) {
        System.out.println("Response body == " + flightHistoryList);
        try {
            // string() reads the whole body, and the text must be a JSON array; any other text
            // ends in the JSONException branch, which only prints the trace.
            JSONArray arr = new JSONArray(flightHistoryList.string());
            List<FlightHistoryEntity> list = new ArrayList<>();
            ArrayList arrayList = new ArrayList();
            Log.d("arrayList", "onFlightHistorySuccess:" + list + " " + "\n just arraylist: " + arrayList);

            // An empty array skips Gson and keeps the empty list.
            if (arr.length() > 0) {
                Type listType = new TypeToken<List<FlightHistoryEntity>>() {
                }.getType();
                list = new Gson().fromJson(arr.toString(), listType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFlightHistoryFailed(String failedMessage) {
    }

    @Override
    public void onMyTicketHistorySuccess(ResponseBody flightHistoryList) {
    }

    @Override
    public void onMyTicketHistoryFailed(String failedMessage) {
    }

    public void fetchNotification() {
        // Requests the first page through the V2 path, which needs no privileged PIN.
        notificationPresenter.getNotificationsV2();
    }

    /**
     * The offset goes unchanged into the request's "Offset" field.
     */
    public void fetchNotificationForLoadMore(int offset) {
        notificationPresenter.getNotificationsLoadMoreV2(offset);
    }
}
