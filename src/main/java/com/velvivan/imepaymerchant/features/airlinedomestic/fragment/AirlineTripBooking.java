/*
 * Shows the flight search results for a domestic airline booking as one or two pages of flight
 * listings under a route header, and sends the chosen flights on to the details screen. The
 * fragment's arguments drive everything: their "return_type" decides whether a second, return page
 * exists, and their route, traveller and title strings are copied into the header and into the
 * bundle for the next screen. A picked departure either opens the details screen directly or, for
 * a round trip, unlocks paging and moves to the return page. A picked return is checked against
 * the departure's arrival time before both flights are passed on. Header text comes from the first
 * outbound and inbound flights held by AirlineResponse.getInstance(), and it is redrawn whenever
 * the visible page changes.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineActivity;
import com.velvivan.imepaymerchant.features.airlinedomestic.adapter.ViewPagerSlideAnimation;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.AirlineResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightDetails;
import com.velvivan.imepaymerchant.views.adapter.NestedFragmentViewPagerAdapter;
import com.velvivan.imepaymerchant.views.utils.CustomViewPager;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AirlineTripBooking extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener{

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
    @BindView(R.id.searchViewPager)
    CustomViewPager viewPager;
    @BindView(R.id.flightTabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_booking_arrow)
    ImageView ivBookingArrow;

    /**
     * Pages shown by the pager: index 0 is always the departure listing, and index 1 is the return
     * listing once one has been added.
     */
    private List<Fragment> fragmentsList;
    private FlightListingFragment flightDeparture,flightReturn;
    /**
     * The fragment arguments, read once in init; every header and navigation step reads its
     * strings from here.
     */
    private Bundle associatedBundle;
    private NestedFragmentViewPagerAdapter nestedFragmentViewPagerAdapter;
    private Animation fadeIn, fadeOut;
    /**
     * Null until a departure is picked; it is read when building the details bundle and by
     * isInValidReturnDate.
     */
    private FlightDetails departureFlightDetail;
    private FlightDetails arrivalFlightDetail;
    /**
     * Custom tab views whose text carries the first flight date of each direction; the one
     * coloured colorPrimary marks the active page.
     */
    private TextView departureTabView,returnTabView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_flight_booking_details, container, false);
        ButterKnife.bind(this, rootView);
        init();
        // This runs after init because it reads associatedBundle, departureTabView/returnTabView and fadeIn,
        // which init sets.
        setHeaderData(false);
        return rootView;
    }

    private void init() {

        // Loaded before any header redraw, because setHeaderData starts this animation on three
        // text views.
        fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_flight);
        fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);

        // Resets the stored "filter" value to an empty string each time this screen is built,
        // before the listings are created.
        IMEPAYApplication.getStorage().edit().putString("filter", "").apply();
        // Must be read before setViewPager, which calls requireNonNull on "return_type" and so
        // throws if that key is missing.
        associatedBundle = getArguments();

        ((AirlineActivity) getActivity()).showGPSIconInToolbar(true, R.drawable.baseline_filter_list_24px);

        // The pages and tab bindings are built here, before the tab views below exist; the click
        // handlers that use those views run only later. setHeaderData also relies on the tabs that
        // this call creates.
        setViewPager();

        // Created after setViewPager; in round-trip mode setHeaderData attaches them to tabs 0 and
        // 1 as custom views.
        departureTabView = new TextView(getContext());
        returnTabView = new TextView(getContext());

        departureTabView.setAllCaps(false);
        departureTabView.setTextColor(getResources().getColor(R.color.colorPrimary));
        returnTabView.setAllCaps(false);

        departureTabView.setGravity(Gravity.CENTER_HORIZONTAL);
        returnTabView.setGravity(Gravity.CENTER_HORIZONTAL);

        ((AirlineActivity) getActivity()).getGPSIcon().setOnClickListener(this);
        viewPagerListener();
    }

    /**
     * Fills the route header. With false it shows the outbound direction from the arguments and
     * the first outbound flight. With true it swaps the from and to codes and shows the first
     * inbound flight, which is how the return page presents the reversed route. Each list is
     * size-checked before its first element is read, so an empty list leaves the old text in
     * place.
     */
    private void setHeaderData(boolean isSecondScreen) {

        if (!isSecondScreen) {

            // Without arguments nothing is written, though the fade-in below still runs.
            if (associatedBundle != null && associatedBundle.size() > 0) {

                // Only the text "Round Trip", ignoring case, selects two tabs; any other value is
                // shown as the trip type instead. getTabAt(1) relies on setViewPager having added
                // the return page for this same value.
                if (Objects.requireNonNull(associatedBundle.getString("return_type")).equalsIgnoreCase("Round Trip")) {

                    tabLayout.setVisibility(View.VISIBLE);
                    tabLayout.getTabAt(0).setCustomView(departureTabView);
                    tabLayout.getTabAt(1).setCustomView(returnTabView);

                    tvFlightType.setVisibility(View.GONE);
                    ivBookingArrow.setImageResource(R.drawable.icn_ip_flightbooking_switchflight);
                    if (AirlineResponse.getInstance().getFlightList().getOutbound().size() > 0)
                        departureTabView.setText("Departure \n" + Utils.getCustomDateFormat(AirlineResponse.getInstance().getFlightList().getOutbound().get(0).getFlightDate()));
                    if (AirlineResponse.getInstance().getFlightList().getInbound().size() > 0)
                        returnTabView.setText("Return \n" + Utils.getCustomDateFormat(AirlineResponse.getInstance().getFlightList().getInbound().get(0).getFlightDate()));

                    // The date line shows both dates joined by " | " only when both directions
                    // have at least one flight; otherwise it keeps its previous text.
                    if (AirlineResponse.getInstance().getFlightList().getOutbound().size() > 0 && AirlineResponse.getInstance().getFlightList().getInbound().size() > 0)
                        tvFlightDate.setText(Utils.getCustomDateFormat(AirlineResponse.getInstance().getFlightList().getOutbound().get(0).getFlightDate()) + " | " + Utils.getCustomDateFormat(AirlineResponse.getInstance().getFlightList().getInbound().get(0).getFlightDate()));
                }

                else {
                    tabLayout.setVisibility(View.GONE);

                    if (AirlineResponse.getInstance().getFlightList().getOutbound().size() > 0)
                        tvFlightDate.setText(Utils.getCustomDateFormat(AirlineResponse.getInstance().getFlightList().getOutbound().get(0).getFlightDate()));

                    tvFlightType.setText(associatedBundle.getString("return_type"));
                    // The one-way arrow is turned half a turn; the round-trip branch leaves the
                    // rotation untouched.
                    ivBookingArrow.setRotation(180f);
                    ivBookingArrow.setImageResource(R.drawable.icn_ip_flightbooking_oneway_switchflight);
                }

                tvFlightFromCaps.setText(associatedBundle.getString("valueDataFrom"));
                tvFlightToCaps.setText(associatedBundle.getString("valueDataTo"));

                // For example, a "traveller_count" of "2" shows as "2 Traveller", and a missing
                // key shows "null Traveller".
                tvTotalTraveller.setText(associatedBundle.getString("traveller_count") + " Traveller");

                if (AirlineResponse.getInstance().getFlightList().getOutbound().size() > 0) {

                    tvFlightToDetails.setText(AirlineResponse.getInstance().getFlightList().getOutbound().get(0).getArrival());
                    tvFlightFromDetails.setText(AirlineResponse.getInstance().getFlightList().getOutbound().get(0).getDeparture());
                }
            }

        } else {

            // Reached only from page 1 and from the return pick, and both exist only in round-trip
            // mode.
            tvFlightType.setVisibility(View.GONE);

            tvFlightFromCaps.setText(associatedBundle.getString("valueDataTo"));
            tvFlightToCaps.setText(associatedBundle.getString("valueDataFrom"));

            // Here the inbound date comes first, the reverse of the page-0 order.
            if (AirlineResponse.getInstance().getFlightList().getInbound().size() > 0 && AirlineResponse.getInstance().getFlightList().getOutbound().size() > 0) {

                tvFlightDate.setText(Utils.getCustomDateFormat(AirlineResponse.getInstance().getFlightList().getInbound().get(0).getFlightDate()) + " | " + Utils.getCustomDateFormat(AirlineResponse.getInstance().getFlightList().getOutbound().get(0).getFlightDate()));
                tvFlightFromDetails.setText(AirlineResponse.getInstance().getFlightList().getInbound().get(0).getDeparture());
                tvFlightToDetails.setText(AirlineResponse.getInstance().getFlightList().getInbound().get(0).getArrival());
            }
        }

        tvFlightFromDetails.startAnimation(fadeIn);
        tvFlightToDetails.startAnimation(fadeIn);
        tvFlightDate.startAnimation(fadeIn);
    }

    /**
     * Builds the listing pages: always a departure listing constructed with "O", plus a return
     * listing ("R") when return_type is "Round Trip". It then binds the tabs and the pager to each
     * other.
     */
    private void setViewPager() {
        nestedFragmentViewPagerAdapter = new NestedFragmentViewPagerAdapter
                (getChildFragmentManager());

        flightDeparture = new FlightListingFragment("O");

        // The lambda's departureFlightDetail parameter shadows the field, hence the explicit this
        // on the next line.
        flightDeparture.setFlightClickListner((position, departureFlightDetail, flightType) -> {

            this.departureFlightDetail = departureFlightDetail;

            departureTabView.setTextColor(getResources().getColor(R.color.text_light_grey));
            returnTabView.setTextColor(getResources().getColor(R.color.colorPrimary));

            // For any pick that is not a round trip, the details screen opens straight away with
            // the outbound flight only; the bundle has no "parcelableInbound".
            if (!Objects.requireNonNull(associatedBundle.getString("return_type")).equalsIgnoreCase("Round Trip")) {

                Bundle bundle = new Bundle();
                bundle.putString("valueDataTo", associatedBundle.getString("valueDataTo"));
                bundle.putString("valueDataFrom", associatedBundle.getString("valueDataFrom"));
                bundle.putString("carrier_list", associatedBundle.getString("carrier_list"));
                bundle.putString("return_type", associatedBundle.getString("return_type"));
                bundle.putString("frag_title", associatedBundle.getString("frag_title"));
                bundle.putParcelable("parcelableOutbound", this.departureFlightDetail);

                ((AirlineActivity) Objects.requireNonNull(getActivity())).replaceFragment(R.layout.fragment_flight_details, associatedBundle.getString("frag_title"), bundle);

            } else {

                flightDeparture.setViewSelection(position);
                viewPager.disableScroll(false);

                // In round-trip mode the return page was already added in setViewPager, so this
                // guard stops a second copy being added.
                if (fragmentsList.size() < 2)
                    setupReturnFlightScreen();

                // Move to the return flight page once the departure is chosen
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This runs 500 ms after the selection and the scroll unlock above.
                        // Switching to page 1 fires onPageSelected(1), which redraws the header
                        // for the return direction.
                        viewPager.setCurrentItem(1, true);
                    }
                }, 500);
            }
        });

        // The list is created after the listener is attached, but the listener reads it only on a
        // later click.
        fragmentsList = new ArrayList<>();
        fragmentsList.add(flightDeparture);

        if (Objects.requireNonNull(associatedBundle.getString("return_type")).equalsIgnoreCase("Round Trip"))
            setupReturnFlightScreen();

        nestedFragmentViewPagerAdapter.addFragments(fragmentsList);
        // The limit equals the page count, 1 or 2, so with two pages the one not shown is kept
        // alive while the user moves between tabs.
        viewPager.setOffscreenPageLimit(fragmentsList.size());

        viewPager.setAdapter(nestedFragmentViewPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setTabLayout(tabLayout);

        // Swiping starts locked; only a round-trip departure pick passes false to unlock it.
        viewPager.disableScroll(true);
    }


    private void viewPagerListener() {

        // Only onPageSelected does work: page 0 redraws the outbound header and highlights the
        // departure tab, and page 1 does the same for the return header and tab. No other position
        // occurs, since there are at most two pages.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                switch (position) {

                    case 0:

                        setHeaderData(false);

                        departureTabView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        returnTabView.setTextColor(getResources().getColor(R.color.text_light_grey));
                        break;

                    case 1:

                        setHeaderData(true);

                        departureTabView.setTextColor(getResources().getColor(R.color.text_light_grey));
                        returnTabView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setPageTransformer(true, new ViewPagerSlideAnimation());
    }

    /**
     * Creates the return listing and appends it to the pages. A return pick is accepted only if
     * isInValidReturnDate is false; otherwise a toast is shown and no navigation happens.
     */
    private void setupReturnFlightScreen() {

        flightReturn = new FlightListingFragment("R");

        flightReturn.setFlightClickListner((position, arrivalFlightDetail, flightType) -> {

            this.arrivalFlightDetail = arrivalFlightDetail;

            if (isInValidReturnDate()) {

                Utils.showErrorToast(getContext(), getResources().getString(R.string.invalid_return_date));

            } else {

                setHeaderData(true);
                flightReturn.setViewSelection(position);

                Bundle bundle = new Bundle();
                bundle.putString("valueDataTo", associatedBundle.getString("valueDataTo"));
                bundle.putString("valueDataFrom", associatedBundle.getString("valueDataFrom"));
                // Both flights go to the details screen; departureFlightDetail here is the field
                // set by the departure click.
                bundle.putParcelable("parcelableOutbound", departureFlightDetail);
                bundle.putParcelable("parcelableInbound", this.arrivalFlightDetail);
                bundle.putString("carrier_list", associatedBundle.getString("carrier_list"));
                bundle.putString("return_type", associatedBundle.getString("return_type"));
                bundle.putString("frag_title", associatedBundle.getString("frag_title"));

                ((AirlineActivity) Objects.requireNonNull(getActivity())).replaceFragment(R.layout.fragment_flight_details, associatedBundle.getString("frag_title"), bundle);

            }
        });

        fragmentsList.add(flightReturn);
        nestedFragmentViewPagerAdapter.notifyDataSetChanged();
    }

    // True when the return flight departs no later than the outbound flight arrives
    private boolean isInValidReturnDate() {

        // Compares the outbound flight's arrival time with the return flight's departure time,
        // each joined to its flight date. For example, an outbound arriving at 10:30 and a return
        // departing at 10:30 on the same date give equal millis, so the pick is rejected; a 10:31
        // departure would pass.
        String date1 = departureFlightDetail.getFlightDate() + " " + departureFlightDetail.getArrivalTime();
        String date2 = arrivalFlightDetail.getFlightDate() + " " + arrivalFlightDetail.getDepartureTime();

        // The month abbreviation is matched using the English locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        try {
            // Both strings must match dd-MMM-yyyy HH:mm. If either fails to parse, the method
            // returns false, so the return pick goes through.
            cal1.setTime(sdf.parse(date1));
            cal2.setTime(sdf.parse(date2));

            return cal2.getTimeInMillis() <= cal1.getTimeInMillis();

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }


    @OnClick({R.id.layout_header})
    protected void onRootClick() {

    }

    @Override
    public void onClick(View v) {

        // Only the toolbar icon is handled; init registers this listener on that one view.
        switch (v.getId()) {

            case R.id.toolbarGPSIcon:

                AirlineTimeClassPickerFragment airlineTimeClassPickerFragment = new AirlineTimeClassPickerFragment();
                airlineTimeClassPickerFragment.show(getChildFragmentManager(), "Filters");
                // The dialog cannot be dismissed with back or an outside tap.
                airlineTimeClassPickerFragment.setCancelable(false);
                // When the filter dialog reports back, each listing page that exists is refreshed;
                // the return page is skipped when only the departure page exists.
                airlineTimeClassPickerFragment.setListner(() -> {
                        ((FlightListingFragment) fragmentsList.get(0)).refreshList();
                        if (fragmentsList.size() > 1)
                            ((FlightListingFragment) fragmentsList.get(1)).refreshList();
                });
                break;

        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
