/*
 * Groups the user's ticket histories (movie, flight and an ecommerce wallet-tickets page) into a
 * three-page ViewPager switched by custom text-view tabs. When the view is created, it checks the
 * network. Offline it shows only an error message; online it builds the presenter and the child
 * pages and requests movie and flight history at once. The presenter reports back through the
 * contract callbacks: success handlers parse the JSON array body with Gson and hand the list to
 * the matching child page, and failure handlers forward the message. Lifecycle calls reach the
 * presenter only if it was created.
 */
package com.velvivan.imepaymerchant.features.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.UserMessageListModel;
import com.velvivan.imepaymerchant.features.airlinedomestic.adapter.FlightBookingHistoryFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightHistoryEntity;
import com.velvivan.imepaymerchant.features.ecommerce.EcommerceBasicFragment;
import com.velvivan.imepaymerchant.features.movieticketing.model.MyMovieTicketResponse;
import com.velvivan.imepaymerchant.features.movieticketing.view.MovieTicketBookingHistoryFragment;
import com.velvivan.imepaymerchant.views.adapter.NestedFragmentViewPagerAdapter;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

public class TicketsGroupingFragment extends BaseTransactionWithLaterPinRequestFragment implements NotificationFragmentContract {


    /**
     * Child pages are created in init and serve both as ViewPager items and as targets of the
     * history callbacks. They stay null when the screen starts offline.
     */
    private MovieTicketBookingHistoryFragment movieTicketBookingHistoryFragment;
    private FlightBookingHistoryFragment flightBookingHistoryFragment;
    private EcommerceBasicFragment ecommerceFragment;

    /**
     * Stays null when the view was created without a network, hence the null checks in the
     * lifecycle methods.
     */
    private NotificationFragmentContract.NotificationFragmentPresenterInterface notificationPresenter;

    @BindView(R.id.notificationViewPager)
    ViewPager viewPager;
    @BindView(R.id.notificationTabLayout)
    TabLayout tabLayout;

    @BindView(R.id.tv_movieTickets)
    TextView tvMovieTickets;
    @BindView(R.id.tv_chandragiri)
    TextView ticketChandragiri;
    @BindView(R.id.tv_flight)
    TextView ticketFlight;
    @BindView(R.id.tv_error)
    TextView errorTxt;

    @BindView(R.id.ticketLayout)
    LinearLayout ticketLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_grouping, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        if (!Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            errorTxt.setText("It seems you are not connected to the internet. Please connect and try again.");
            errorTxt.setVisibility(View.VISIBLE);
            ticketLayout.setVisibility(View.GONE);
        } else {
            errorTxt.setVisibility(View.GONE);
            ticketLayout.setVisibility(View.VISIBLE);
            init();
        }
        // Runs in both branches. With a saved state, it leaves the pager on its restored page
        // rather than forcing the first one.
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        // Pages are created and attached before the history requests go out, because the callbacks
        // write straight into these fields.
        notificationPresenter = new NotificationFragmentPresenter(this);

        flightBookingHistoryFragment = new FlightBookingHistoryFragment();
        movieTicketBookingHistoryFragment = new MovieTicketBookingHistoryFragment();
        ecommerceFragment = new EcommerceBasicFragment();
        setupViewPager();
        // Highlights the movie tab and selects page 0 as the default.
        onMovieTickets();

        notificationPresenter.getMyMovieTicketHistory();
        notificationPresenter.getFlightHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (notificationPresenter != null)
            notificationPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (notificationPresenter != null)
            notificationPresenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notificationPresenter != null)
            notificationPresenter.onDestroy();
    }

    /**
     * This screen ignores the message-list, error, PIN, loading and toast callbacks from the
     * contract and the base class.
     */
    @Override
    public void setNotificationDataToMessageFragment(List<UserMessageListModel> userMessageList) {

    }

    @Override
    public void setNotificationDataToMessageFragmentLoadMore(List<UserMessageListModel> messageArrayList) {

    }

    @Override
    public void showError(String errorMsg) {

    }
    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void showLoadingDialog(boolean isAbsent, String title) {

    }

    @Override
    public void showToastMessage(String message) {

    }


    private void setupViewPager() {
        NestedFragmentViewPagerAdapter adapter = new NestedFragmentViewPagerAdapter(getChildFragmentManager());

        // Page order fixes the indices used elsewhere (0 movie, 1 flight, 2 ecommerce), matching
        // setCurrentItem in the tab handlers and the position check below.
        List<Fragment> fragmentList = new ArrayList<>();
        Bundle bundle = new Bundle();
        // Passes the ecommerceUrlKey argument to the ecommerce page before it joins the adapter.
        bundle.putString("ecommerceUrlKey", "walletTickets/");
        ecommerceFragment.setArguments(bundle);

        fragmentList.add(movieTicketBookingHistoryFragment);
        fragmentList.add(flightBookingHistoryFragment);
        fragmentList.add(ecommerceFragment);
        adapter.addFragments(fragmentList);

        viewPager.setAdapter(adapter);
        // A limit of 3 keeps up to three pages alive on each side of the current one, so with
        // three pages none is destroyed when the user switches.
        viewPager.setOffscreenPageLimit(3);
        // Links the TabLayout to the pager so its tabs follow the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 2, by swipe or through onChandragiri, makes the ecommerce page
                // refresh. Setting the page that is already current does not fire this callback.
                if (position == 2) {
                    ecommerceFragment.refreshPage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void performDefaultAction(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(0);
        }
    }

    @OnClick(R.id.tv_movieTickets)
    void onMovieTickets() {
        // Each of the three tab handlers fills the chosen text view, outlines the other two and
        // moves the pager. Swiping moves the pager but does not restyle these text tabs.
        tvMovieTickets.setTextColor(getResources().getColor(R.color.color_white));
        tvMovieTickets.setBackgroundResource(R.drawable.tab_outline_primary_filled);

        ticketFlight.setTextColor(getResources().getColor(R.color.colorPrimary));
        ticketFlight.setBackgroundResource(R.drawable.tab_outline_primary);

        ticketChandragiri.setTextColor(getResources().getColor(R.color.colorPrimary));
        ticketChandragiri.setBackgroundResource(R.drawable.tab_outline_primary);

        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_flight)
    void onFlightTicket() {
        ticketFlight.setTextColor(getResources().getColor(R.color.color_white));
        ticketFlight.setBackgroundResource(R.drawable.tab_outline_primary_filled);

        tvMovieTickets.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvMovieTickets.setBackgroundResource(R.drawable.tab_outline_primary);

        ticketChandragiri.setTextColor(getResources().getColor(R.color.colorPrimary));
        ticketChandragiri.setBackgroundResource(R.drawable.tab_outline_primary);

        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.tv_chandragiri)
    void onChandragiri() {
        ticketChandragiri.setTextColor(getResources().getColor(R.color.color_white));
        ticketChandragiri.setBackgroundResource(R.drawable.tab_outline_primary_filled);

        ticketFlight.setTextColor(getResources().getColor(R.color.colorPrimary));
        ticketFlight.setBackgroundResource(R.drawable.tab_outline_primary);

        tvMovieTickets.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvMovieTickets.setBackgroundResource(R.drawable.tab_outline_primary);

        viewPager.setCurrentItem(2);
    }

    @Override
    public void onFlightHistorySuccess(ResponseBody responseBody) {
        System.out.println("Response body == "+responseBody);
        List<FlightHistoryEntity> transactionHistoryList;
        try {
            transactionHistoryList = new ArrayList<>();
            // responseBody.string() consumes the body. A body that is not a JSON array throws
            // JSONException and an unreadable one throws IOException, and both are shown on the
            // flight page as a load error.
            JSONArray jsonArray = new JSONArray(responseBody.string());
            // An empty array keeps the empty ArrayList, so the page receives a list rather than
            // null when there are zero results.
            if(jsonArray.length() > 0){
                Type listType = new TypeToken<List<FlightHistoryEntity>>(){}.getType();
                transactionHistoryList = new Gson().fromJson(jsonArray.toString(), listType);
            }
            flightBookingHistoryFragment.onHistoryFetchSuccess(transactionHistoryList);
        } catch (JSONException e) {
            e.printStackTrace();
            flightBookingHistoryFragment.onError("Unable to load flight history.");
        } catch (IOException e) {
            e.printStackTrace();
            flightBookingHistoryFragment.onError("Unable to load flight history.");
        }
    }

    @Override
    public void onFlightHistoryFailed(String message) {
        // The presenter's failure message goes straight to the flight page.
        flightBookingHistoryFragment.onError(message);
    }

    @Override
    public void onMyTicketHistorySuccess(ResponseBody responseBody) {
        List<MyMovieTicketResponse> transactionHistoryList;
        try {
            transactionHistoryList = new ArrayList<>();
            // Parses the same way as flight history: an empty array yields an empty list, and any
            // parse or read error is shown as a movie-ticket load error.
            JSONArray jsonArray = new JSONArray(responseBody.string());
            if(jsonArray.length() > 0){
                Type listType = new TypeToken<List<MyMovieTicketResponse>>(){}.getType();
                transactionHistoryList = new Gson().fromJson(jsonArray.toString(), listType);
            }
            movieTicketBookingHistoryFragment.onMovieTicketHistoryFetchSuccess(transactionHistoryList);
        } catch (JSONException e) {
            e.printStackTrace();
            movieTicketBookingHistoryFragment.onError("Unable to load movie tickets.");
        } catch (IOException e) {
            e.printStackTrace();
            movieTicketBookingHistoryFragment.onError("Unable to load movie tickets.");
        }
    }

    @Override
    public void onMyTicketHistoryFailed(String message) {
        movieTicketBookingHistoryFragment.onError(message);
    }

}
