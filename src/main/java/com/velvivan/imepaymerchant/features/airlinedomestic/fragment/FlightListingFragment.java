/*
 * Shows one leg's flight list from the shared AirlineResponse singleton in a RecyclerView and
 * reports taps to a listener. The leg is fixed at construction through the "tripType" argument,
 * which init reads back when the view is built, so the same leg is listed after re-creation.
 * onCreateView binds the views and calls init, which creates the Gson instance and the adapter.
 * setViewSelection and refreshList both use that adapter, so they must run only after the view
 * exists. refreshList reads saved filter JSON from app storage and passes the airlines, classes
 * and price sort to the adapter.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.airlinedomestic.adapter.AirlineScheduleAdapter;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.AirlineResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightDetails;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the adapter's item-click listener, so taps come back here and are forwarded together
 * with the leg type.
 */
public class FlightListingFragment extends BaseTransactionWithLaterPinRequestFragment implements AirlineScheduleAdapter.GenericRvItemClickListener {

    @BindView(R.id.rviewFlight)
    RecyclerView rviewFlightList;

    /**
     * Set in the constructor and again from the arguments in init; the value from init picks the
     * adapter's list and goes out with click callbacks.
     */
    private String tripType;
    private AirlineScheduleAdapter airlineAdapter=null;
    private Gson gson;
    /**
     * May stay null, in which case clicks are dropped.
     */
    private IFlightClickListner flightClickListner;

    /**
     * Used by the framework when it re-creates the fragment; tripType then comes from the
     * arguments.
     */
    public FlightListingFragment(){
    }

    /**
     * tripType decides which leg is listed: "O" (any case) means outbound; any other value means
     * inbound. It is kept in the arguments so a re-created fragment lists the same leg.
     */
    public FlightListingFragment(String tripType){
        this.tripType=tripType;
        Bundle arguments=new Bundle();
        arguments.putString("tripType",tripType);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_flight_listing,container,false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init(){
        tripType=getArguments().getString("tripType");
        gson=new Gson();
        if(tripType.equalsIgnoreCase("O")) {
            airlineAdapter = new AirlineScheduleAdapter(getContext(), AirlineResponse.getInstance().getFlightList().getOutbound(), this);
        }else{
            airlineAdapter = new AirlineScheduleAdapter(getContext(), AirlineResponse.getInstance().getFlightList().getInbound(), this);
        }
        LinearLayoutManager lLayoutManager = new LinearLayoutManager(getContext());
        rviewFlightList.setLayoutManager(lLayoutManager);
        rviewFlightList.setAdapter(airlineAdapter);
    }

    @Override
    public void onItemSelected(int position, FlightDetails item) {
        if(flightClickListner!=null){
            // Passing tripType along lets one listener serve both the outbound and the inbound
            // list.
            flightClickListner.onFlightClicked(position,item,tripType);
        }
    }

    public void setFlightClickListner(IFlightClickListner flightClickListner) {
        this.flightClickListner = flightClickListner;
    }

    public void setViewSelection(int position){
        // airlineAdapter is null until init has run, so this must not be called before the view is
        // created.
        airlineAdapter.setSelectedPosition(position);
    }

    //function managing filter changes call for refresh list
    public void refreshList(){
        super.onResume();

            // The stored filter is expected to be a JSON object with "airline" and "airlineClass"
            // arrays and an "airlinePrice" sort key.
            String currentFilterData = IMEPAYApplication.getStorage().getString("filter", "");
            List<String> filterAirlineArrayList ;
            List<String> filterAirlineClassList ;
            filterAirlineArrayList = new ArrayList<>();
            filterAirlineClassList = new ArrayList<>();
            // These are the fallbacks when parsing fails. For example, if the stored text is not a
            // JSON object with these keys, a JSONException skips the rest of the try block and the
            // adapter receives two empty lists and "LTH".
            String sortType="LTH";
            try {
                JSONObject filterData = new JSONObject(currentFilterData);
                JSONArray airlineJsonArray = filterData.getJSONArray("airline");
                JSONArray classesJsonArray = filterData.getJSONArray("airlineClass");
                // The sort key is read before the Gson conversions, so if a conversion throws, the
                // stored sort still applies while the lists stay empty.
                sortType = filterData.getString("airlinePrice");

                Type type = new TypeToken<List<String>>() {
                }.getType();

                filterAirlineArrayList = gson.fromJson(airlineJsonArray.toString(), type);
                filterAirlineClassList = gson.fromJson(classesJsonArray.toString(), type);
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Runs in finally, so the list is refreshed even when the filter cannot be read.
                airlineAdapter.applyFilter(filterAirlineArrayList, filterAirlineClassList, sortType);
            }



    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
    /**
     * Implemented by whatever host needs to know which flight was picked on which leg.
     */
    interface IFlightClickListner{
        void onFlightClicked(int position,FlightDetails item,String tripType);
    }
}
