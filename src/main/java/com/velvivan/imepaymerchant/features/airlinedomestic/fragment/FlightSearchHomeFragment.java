/*
 * Hosts two AirlineFragment pages, one-way at index 0 and round-trip at index 1, in a ViewPager
 * with matching tabs, and relays results to them. onViewCreated binds the views, builds the pager
 * and then sets the custom tab views, because tabs exist only after setupWithViewPager.
 * selectedIndex follows the shown page so that a search result goes to that page, while shared
 * flight data goes to both pages. PIN results and contact picks are passed up to the hosting
 * activity, which is cast to specific types.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineActivity;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.AirlineResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightRelatedDataResponse;
import com.velvivan.imepaymerchant.views.adapter.NestedFragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlightSearchHomeFragment extends BaseTransactionWithLaterPinRequestFragment {
    @BindView(R.id.searchViewPager)
    ViewPager viewPager;
    @BindView(R.id.flightTabLayout)
    TabLayout tabLayout;
    private List<Fragment> fragmentsList;
    private AirlineFragment oneWayFragment;
    private AirlineFragment twoWayFragment;

    /**
     * Changed only in onPageSelected, so it stays 0 until the user changes page.
     */
    private int selectedIndex=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flight_home, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    /**
     * Both pages get the same data, so each form is filled whichever tab is shown.
     */
    public void onFlightRelatedDataReceived(FlightRelatedDataResponse result) {
        ((AirlineFragment) fragmentsList.get(0)).onFlightRelatedDataReceived(result);
        ((AirlineFragment) fragmentsList.get(1)).onFlightRelatedDataReceived(result);
    }

    /**
     * Routes the result to the selected page; for example, after a swipe to the second tab
     * selectedIndex is 1 and the round-trip page receives it.
     */
    public void onFlightSearchComplete(AirlineResponse result){
       ((AirlineFragment)fragmentsList.get(selectedIndex)).onFlightSearchComplete(result);
    }


    private void init(){
        setupViewPager();
        setUpTabLayout();
        // From here on the pages are reached only through fragmentsList.
        oneWayFragment =null;
        twoWayFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupViewPager() {
        NestedFragmentViewPagerAdapter viewPagerAdapter = new NestedFragmentViewPagerAdapter(getChildFragmentManager());
        oneWayFragment = new AirlineFragment();
        twoWayFragment = new AirlineFragment();
        fragmentsList = new ArrayList<>();
        fragmentsList.add(oneWayFragment);
        fragmentsList.add(twoWayFragment);

        // Adding one-way first and round-trip second fixes the tab positions and the indices used
        // in the switch statements below.
        viewPagerAdapter.addFragments(fragmentsList);
        //keep every page alive so each one is initialized only once
        viewPager.setOffscreenPageLimit(fragmentsList.size());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly while scrolling. Each call re-applies enableItem, with false
                // and "O" for page 0 or true and "R" for page 1, re-sets that tab's custom layout
                // and resets the toolbar title.
                switch (position) {
                    case 0:
                         ((AirlineFragment)fragmentsList.get(position)).enableItem(false,"O");
                         tabLayout.getTabAt(0).setCustomView(R.layout.tab_oneway);
                        break;
                    case 1:
                         ((AirlineFragment)fragmentsList.get(position)).enableItem(true,"R");
                         tabLayout.getTabAt(1).setCustomView(R.layout.tab_twoway);
                        break;
                }
                setTitleInToolbar(getResources().getString(R.string.flight_booking_title));
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded before the switch so that onFlightSearchComplete targets this page.
                selectedIndex=position;
                switch (position) {
                    case 0:
                        ((AirlineFragment)fragmentsList.get(position)).enableItem(false,"O");
                        tabLayout.getTabAt(0).setCustomView(R.layout.tab_oneway);
                        break;
                    case 1:
                        ((AirlineFragment)fragmentsList.get(position)).enableItem(true,"R");
                        tabLayout.getTabAt(1).setCustomView(R.layout.tab_twoway);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    private void setUpTabLayout() {
        // getTabAt returns null when the pager has fewer tabs; the resulting NullPointerException
        // is caught and only logged.
        try {
            tabLayout.getTabAt(0).setCustomView(R.layout.tab_oneway);
            tabLayout.getTabAt(1).setCustomView(R.layout.tab_twoway);
        } catch (NullPointerException err) {
            Log.d("IMEEXCEPTION", "Please initialize tab adapter with proper data");

        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Runs only on first creation; on a restore the pager's own saved page is left as it is.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // getActivity can be null once the fragment is detached, and the PIN is then not
        // forwarded.
        AirlineActivity commonActivity = (AirlineActivity) getActivity();
        if (commonActivity != null)
            commonActivity.onPinReceivedFromDialog(getPin(), getDataAssociatedWithPin());
    }

    public void getMobileFromContact(Bundle bundle, ResultListener resultListener) {
        // Opens a contact picker limited to phone-number entries. The hosting activity must
        // implement BaseTransactionWithLaterPinRequestOperations, and it receives the intent, the
        // bundle and resultListener.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestOperations) getActivity()).broadcastIntentForResult(resultListener, intent, bundle);
    }

}
