/*
 * Builds one filter page of the domestic airline search, chosen by the "filterType" argument. The
 * airline-name and refundable types fill a RecyclerView adapter with FilterEntity rows. Any other
 * type shows two price checkboxes instead, preset from the "airlinePrice" value in the stored
 * "filter" JSON. The host reads the result back through getFilteredList(), which delegates to the
 * adapter, and getSortingType(), which returns "LTH" or "HTL". The view binding calls
 * onAscending/onDescending when a checkbox is clicked, so those two methods keep both the checked
 * state and the sorting string current.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.AirlineActivity;
import com.velvivan.imepaymerchant.features.airlinedomestic.adapter.AirlineFilterAdapter;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.CarriersEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FilterEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AirlineFilterFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    @BindView(R.id.rv_filter_list)
    RecyclerView rvFilterList;
    /**
     * Set in setupFilterView() from the arguments and read again by setUpRecyclerView(), so both
     * methods depend on that call order in onCreateView.
     */
    private String type;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.tv_price_low_high)
    CheckBox lowHigh;
    @BindView(R.id.tv_price_high_low)
    CheckBox highLow;
    AirlineFilterAdapter airlineFilterAdapter;
    Bundle bundle = null;
    /**
     * Starts as "LTH" and only changes through onAscending() or onDescending(), so a page that
     * never touches the price boxes still reports "LTH".
     */
    private String sorting = "LTH";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_airline_filter_list, viewGroup, false);
        ButterKnife.bind(this, view);

        // Must run before setUpRecyclerView(): it assigns type, and it registers the checkbox
        // listeners that the preset in setUpRecyclerView relies on to uncheck the other box.
        setupFilterView();
        setUpRecyclerView();

        return view;
    }

    private void setupFilterView() {
        // The arguments must contain "filterType"; equalsIgnoreCase is then called on it directly.
        // A value that matches none of the three names changes no visibility here.
        type = getArguments().getString("filterType");

        if (type.equalsIgnoreCase(AirlineFilterType.AIRLINES_NAME.name())) {
            rvFilterList.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
        } else if (type.equalsIgnoreCase(AirlineFilterType.AIRLINE_REFUNDABLE.name())) {
            rvFilterList.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
        } else if (type.equalsIgnoreCase(AirlineFilterType.AIRLINE_PRICE.name())) {
            rvFilterList.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            // Registered only for the price page, so the mutual exclusion exists only where the
            // checkboxes are visible.
            checkBoxListener();
        }
    }

    // Keeps the two price sort options mutually exclusive
    private void checkBoxListener() {
        lowHigh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                highLow.setChecked(false);
            }
        });
        highLow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                lowHigh.setChecked(false);
            }
        });
    }

    private void setUpRecyclerView() {
        List<FilterEntity> list = new ArrayList<FilterEntity>();
        // The adapter is built for every type, including price. On the price page it simply
        // receives no data list.
        airlineFilterAdapter = new AirlineFilterAdapter(getContext(), type);


        System.out.println("filter type in airline filter adapter: " + type);
        if (type.equalsIgnoreCase(AirlineFilterType.AIRLINES_NAME.name())) {
            // Requires the host activity to be AirlineActivity with its flight data already
            // loaded. Each carrier becomes a row whose ID is the airline code and whose text is
            // the airline name.
            List<CarriersEntity> listAirline = ((AirlineActivity) getActivity()).flightRelatedDataResponse.getAirlineList();
            for (CarriersEntity carriersEntity : listAirline) {
                System.out.println("airline name in AirlineFilterFragment: " + carriersEntity.getAirlineName());
                FilterEntity filterEntity = new FilterEntity();
                filterEntity.setID(carriersEntity.getAirlineCode());
                filterEntity.setFilterText(carriersEntity.getAirlineName());
                list.add(filterEntity);
            }

            airlineFilterAdapter.setDateList(list);
        } else if (type.equalsIgnoreCase(AirlineFilterType.AIRLINE_REFUNDABLE.name())) {

            // Both refundable rows carry only display text and no ID.
            FilterEntity filterEntity1 = new FilterEntity();
            filterEntity1.setFilterText(getResources().getString(R.string.filter_refundable));

            FilterEntity filterEntity2 = new FilterEntity();
            filterEntity2.setFilterText(getResources().getString(R.string.filter_nonrefundable));

            list.add(filterEntity1);
            list.add(filterEntity2);

            airlineFilterAdapter.setDateList(list);
        } else {
            // Runs for every type other than the first two, not only AIRLINE_PRICE.
            String filterJson = IMEPAYApplication.getStorage().getString("filter", "");
            System.out.println("Filter Json = " + filterJson);
            try {
                JSONObject jsonObject = new JSONObject(filterJson);
                // Example: a stored {"airlinePrice":"LTH"} calls onAscending(), which sets sorting
                // to "LTH" and checks lowHigh. Any other value, such as "HTL", calls
                // onDescending().
                if (jsonObject.getString("airlinePrice").equalsIgnoreCase("LTH")) {
                    onAscending();
                } else onDescending();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println("Filter list  " + type + "==" + list.size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvFilterList.setLayoutManager(linearLayoutManager);
        rvFilterList.setAdapter(airlineFilterAdapter);
        rvFilterList.setNestedScrollingEnabled(false);
    }

    /**
     * Returns whatever selection the adapter tracks. The price page contributes through
     * getSortingType() instead.
     */
    public List<String> getFilteredList() {
        return airlineFilterAdapter.getFilterList();
    }

    /**
     * A click toggles the checkbox before this runs, and this then forces it checked again. A tap
     * on the already-checked box therefore leaves it checked rather than clearing both.
     */
    @OnClick(R.id.tv_price_high_low)
    protected void onDescending() {
        sorting = "HTL";
        highLow.setChecked(true);
    }

    @OnClick(R.id.tv_price_low_high)
    protected void onAscending() {
        sorting = "LTH";
        lowHigh.setChecked(true);
    }

    public String getSortingType() {
        return sorting;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    /**
     * The constant names are compared case-insensitively against the "filterType" argument string.
     */
    public enum AirlineFilterType {
        AIRLINES_NAME, AIRLINE_REFUNDABLE, AIRLINE_PRICE
    }
}
