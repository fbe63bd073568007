/*
 * Shows the search results for a round-trip domestic flight. It fills a header from the request
 * bundle and the first outbound flight held by AirlineResponse, and lists every outbound flight in
 * a RecyclerView. It also sets up a two-page ViewPager of AirlineTripBooking pages, with departure
 * first and return second, whose tabs are labelled with the outbound and inbound flight dates.
 * Tapping a flight in the list calls onItemSelected, which opens the flight-details screen in a
 * new activity with that flight as a parcelable. Views are bound in onViewCreated and released in
 * onDestroyView.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.adapter.AirlineScheduleAdapter;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.AirlineResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightDetails;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightRelatedDataResponse;
import com.velvivan.imepaymerchant.views.adapter.NestedFragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AirlineRoundTripSearchFragment extends BaseTransactionWithLaterPinRequestFragment implements AirlineScheduleAdapter.GenericRvItemClickListener {

    @BindView(R.id.tv_fight_from_caps)
    TextView tvFlightFromCaps;

    @BindView(R.id.tv_flight_from_details)
    TextView tvFlightFromDetails;

    @BindView(R.id.tv_flight_to_caps)
    TextView tvFlightToCaps;

    @BindView(R.id.tv_flight_to_details)
    TextView tvFlightToDetails;

    @BindView(R.id.tv_flight_date)
    TextView tvFlightDate;

    @BindView(R.id.tv_flight_type)
    TextView tvFlightType;

    @BindView(R.id.tv_total_traveller)
    TextView tvTotalTraveller;

    @BindView(R.id.rviewFlight)
    RecyclerView rviewFlightList;

    @BindView(R.id.searchViewPager)
    ViewPager viewPager;

    @BindView(R.id.flightTabLayout)
    TabLayout tabLayout;

    private FlightRelatedDataResponse flightRelatedDataResponse;
    /**
     * Holds the pager pages in tab order: index 0 is the departure page and index 1 is the return
     * page, the same indices that setUpTabLayout labels.
     */
    private List<Fragment> fragmentsList;

    private AirlineTripBooking flightDeparture;
    private AirlineTripBooking flightReturn;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view =layoutInflater.inflate(R.layout.fragment_flight_booking_details_round_trip, viewGroup, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before init(), because every init step reads the bound views; the
        // Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field through the binding's unbind; a second unbind on the same
        // binding throws IllegalStateException, so the reference is dropped afterwards.
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * setupViewPager must run before setUpTabLayout, because the tabs only exist after
     * tabLayout.setupWithViewPager; called earlier, getTabAt would return null and the labelling
     * would be skipped through its catch.
     */
    private void init() {
        setHeaderData();
        setupViewPager();
        setUpTabLayout();
        setRecyclerViewData();
        flightDeparture = null;
        flightReturn = null;
    }

    /**
     * When the fragment has no request data, the whole header is skipped and the labels keep their
     * layout defaults; otherwise the route codes come from the bundle and the details and date
     * come from the first outbound flight, so the outbound list must not be empty.
     */
    private void setHeaderData(){
        if(getDataAssociatedWithRequestedFragment() != null) {
            tvFlightFromCaps.setText(getDataAssociatedWithRequestedFragment().getString("from"));
            tvFlightFromDetails.setText(AirlineResponse.getInstance().getFlightList().getOutbound().get(0).getDeparture());
            tvFlightToCaps.setText(getDataAssociatedWithRequestedFragment().getString("to"));
            tvFlightToDetails.setText(AirlineResponse.getInstance().getFlightList().getOutbound().get(0).getArrival());
            tvFlightDate.setText(AirlineResponse.getInstance().getFlightList().getOutbound().get(0).getFlightDate());
            tvFlightType.setText(getDataAssociatedWithRequestedFragment().getString("return_type"));
            // Appends a fixed suffix to the count string, so a "traveller_count" of "2" is shown
            // as "2 Traveller".
            tvTotalTraveller.setText(getDataAssociatedWithRequestedFragment().getString("traveller_count") + " Traveller");
        }
    }

    /**
     * Reads request data without a null check, unlike setHeaderData, so it expects the request
     * bundle to be present.
     */
    private void setRecyclerViewData(){
        flightRelatedDataResponse = new Gson().fromJson(getDataAssociatedWithRequestedFragment().getString("carrier_list"), FlightRelatedDataResponse.class);
        // Passing this as the listener sends taps on outbound rows back to onItemSelected.
        AirlineScheduleAdapter airlineScheduleAdapter = new AirlineScheduleAdapter(getContext(), AirlineResponse.getInstance().getFlightList().getOutbound(), this);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(getContext());
        rviewFlightList.setLayoutManager(linearLayoutManagers);
        rviewFlightList.setAdapter(airlineScheduleAdapter);
        airlineScheduleAdapter.notifyDataSetChanged();
    }

    private void setupViewPager() {
        NestedFragmentViewPagerAdapter nestedFragmentViewPagerAdapter = new NestedFragmentViewPagerAdapter(getChildFragmentManager());
        flightDeparture = new AirlineTripBooking();
        flightReturn = new AirlineTripBooking();
        fragmentsList = new ArrayList<>();
        fragmentsList.add(flightDeparture);
        fragmentsList.add(flightReturn);

        nestedFragmentViewPagerAdapter.addFragments(fragmentsList);
        // Uses a limit equal to the page count (2), so both booking pages stay alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentsList.size());
        viewPager.setAdapter(nestedFragmentViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onAttachFragment( Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * Labels tab 0 with the first outbound flight's date and tab 1 with the first inbound flight's
     * date; a NullPointerException (missing tab, list or date) is only logged, leaving those tabs
     * unlabelled.
     */
    private void setUpTabLayout(){
        try {
            tabLayout.getTabAt(0).setText((AirlineResponse.getInstance().getFlightList().getOutbound().get(0).getFlightDate()).toString());
            tabLayout.getTabAt(1).setText((AirlineResponse.getInstance().getFlightList().getInbound().get(0).getFlightDate()).toString());
        }catch (NullPointerException e){
            Log.d("IMEEXCEPTION", "Please initialize tab adapter with proper data");
        }

    }

    /**
     * Selects the departure page only on a fresh creation; when the state is being restored, the
     * ViewPager keeps the page it restored.
     */
    private void performDefaultAction(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }


    /**
     * Null selections are ignored; otherwise the flight goes under the "parcelable" key, and the
     * request's "title" string becomes the title of the new activity showing
     * fragment_flight_details.
     */
    @Override
    public void onItemSelected(int position, FlightDetails flightDetails) {
        if(flightDetails != null){
            Bundle bundle = new Bundle();
            bundle.putParcelable("parcelable", flightDetails);
            requestFragmentInNewActivity(R.layout.fragment_flight_details, getDataAssociatedWithRequestedFragment().getString("title"), bundle);
        }
    }

}
